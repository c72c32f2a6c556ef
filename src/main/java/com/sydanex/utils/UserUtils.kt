/*
 * Returns the stored user id, or "-1" when storage holds an empty string for it.
 */
package com.sydanex.utils

import android.content.Context

object UserUtils {

    fun getUserId(context: Context): String {
        val userId = LocalStorage.getString(context, "user-id-key")
        if (userId == "") {
            return "-1"
        }
        return userId
    }

}
