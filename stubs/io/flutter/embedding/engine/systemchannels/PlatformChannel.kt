// Stand-in for the Flutter embedding's platform channel (io.flutter.embedding.engine.systemchannels), which no
// registry serves: the Dart side's clipboard read is answered through the private platformMessageHandler.
package io.flutter.embedding.engine.systemchannels

import android.content.ClipboardManager
import android.content.Context

class PlatformChannel(context: Context) {
    interface PlatformMessageHandler {
        fun getClipboardData(format: String?): CharSequence?
    }

    private var platformMessageHandler: PlatformMessageHandler? = object : PlatformMessageHandler {
        override fun getClipboardData(format: String?): CharSequence? {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            return clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)
        }
    }

    /** The Dart side's Clipboard.getData("text/plain"). */
    fun getClipboardDataFromDart(): CharSequence? = platformMessageHandler?.getClipboardData("text/plain")
}
