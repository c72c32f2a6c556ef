// Stand-in for androidx.core's ContextCompat (not served by a registry here): thin delegations to the framework.
package androidx.core.content

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import java.util.concurrent.Executor

object ContextCompat {
    @JvmStatic
    fun startActivity(context: Context, intent: Intent, options: Bundle?) = context.startActivity(intent, options)

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = context.getColor(id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)

    @JvmStatic
    fun getMainExecutor(context: Context): Executor = context.mainExecutor
}
