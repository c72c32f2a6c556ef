package com.sydanex.todo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sydanex.utils.PrintUtils

/**
 * The launcher's callback once a widget asked for from the widget gallery is pinned.
 */
class AppWidgetPinnedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PrintUtils.printSimple("app widget pinned")
    }
}
