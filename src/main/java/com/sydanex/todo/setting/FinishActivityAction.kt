package com.sydanex.todo.setting

/**
 * Lets the activity's finish() be passed as a no-argument callback.
 */
class FinishActivityAction(private val activity: MainTaskListSettingActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
