/*
 * Callback that closes the configuration activity, letting it be passed as a plain action.
 */
package com.sydanex.todo.config

class FinishActivityAction(
    private val receiver: SingleTaskListConfigActivity
): () -> Unit  {

    override fun invoke() {
        receiver.finish()
    }

}
