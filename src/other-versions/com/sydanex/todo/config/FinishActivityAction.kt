/*
 * Closes the given configuration activity when invoked as a callback.
 */
package com.sydanex.todo.config

class FinishActivityAction(private val activity: MainTaskListConfigActivity) : () -> Unit {
   override fun invoke() {
      activity.finish()
   }
}
