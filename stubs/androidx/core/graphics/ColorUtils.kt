// Stand-in for androidx.core's ColorUtils (not served by a registry here): replaces a colour int's alpha byte.
package androidx.core.graphics

object ColorUtils {
    @JvmStatic
    fun setAlphaComponent(color: Int, alpha: Int): Int {
        require(alpha in 0..255) { "alpha must be between 0 and 255." }
        return (color and 0x00ffffff) or (alpha shl 24)
    }
}
