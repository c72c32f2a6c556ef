/*
 * Holds one countdown record linked to a task and user, with sync, deletion, lunar and display
 * settings kept as nullable strings or integers.
 */
package com.sydanex.model

import kotlinx.serialization.Serializable

/**
 * With no default values, every property is required when decoding, even though each may hold
 * null.
 */
@Serializable
data class TodoCountdown (
    var countdownId: String?,
    var taskId: String?,
    var countdownType: String?,
    var countdownDate: String?,
    var dateFormat: String?,
    var textColor: String?,
    var isSync: Int?,
    var lastSyncTime: String?,
    var syncTimes: String?,
    var ext1: String?,
    var ext2: String?,
    var ext3: String?,
    var userId: String?,
    var isDelete: Int?,
    var createTime: String?,
    var updateTime: String?,
    var isLunar: Int?,
    var showType: String?,
)
