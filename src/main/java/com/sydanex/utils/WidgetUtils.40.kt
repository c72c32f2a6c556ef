package com.sydanex.utils

/**
 * Empty singleton; Kotlin creates its single instance on first access.
 */
object WidgetUtils {
}
