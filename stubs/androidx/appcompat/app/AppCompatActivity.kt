// Stand-in for androidx.appcompat's AppCompatActivity (not served by a registry here).
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity()
