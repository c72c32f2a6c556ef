/*
 * Returns the stored device id, or "-1" when LocalStorage holds an empty value, reading the key
 * twice when it is set.
 */
package com.sydanex.utils

import android.content.Context

object DeviceUtils {
    fun getDeviceId(context: Context): String {
        if (LocalStorage.getString(
                context,
                "device-id-key"
            ) == ""
        ) {
            return "-1"
        }

        return LocalStorage.getString(context, "device-id-key")
    }

}
