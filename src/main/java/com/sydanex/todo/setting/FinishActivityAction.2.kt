package com.sydanex.todo.setting

/**
 * Callback that closes the settings activity when invoked.
 */
class FinishActivityAction(private val activity: SingleTaskListSettingActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
