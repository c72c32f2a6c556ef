package com.sydanex.todo.setting

import android.app.Activity

/**
 * Lets the activity's finish() be passed as a no-argument callback.
 * Callback that closes the settings activity when invoked.
 */
class FinishActivityAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
