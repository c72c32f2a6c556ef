/*
 * Reads the stored user id from the LocalStorage key "user-id-key", returning "-1" when the stored
 * value is an empty string.
 */
package com.sydanex.common

import android.content.Context

object UserUtils {

    fun getUserId(context: Context): String {
        val localStorageUserId =
            LocalStorage.getString(context, "user-id-key")
        return if (localStorageUserId == "") {
            "-1"
        } else {
            localStorageUserId
        }
    }

}
