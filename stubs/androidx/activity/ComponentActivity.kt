// Stand-in for androidx.activity's ComponentActivity (not served by a registry here): a plain framework Activity.
package androidx.activity

open class ComponentActivity : android.app.Activity()
