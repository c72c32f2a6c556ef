/*
 * Mutable, kotlinx-serializable data holder whose fields are all nullable; amounts and timestamps
 * are kept as strings and flags as integers.
 */
package com.sydanex.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when a key is missing, though explicit nulls are
 * accepted.
 */
@Serializable
data class TodoCount(
    var countId: String?,
    var taskId: String?,
    var countType: String?,
    var countPeriod: String?,
    var startAmount: String?,
    var currentAmount: String?,
    var totalAmount: String?,
    var targetAmount: String?,
    var unit: String?,
    var step: String?,
    var isLoop: Int?,
    var isSync: Int?,
    var lastSyncTime: String?,
    var syncTimes: String?,
    var remark: String?,
    var ext1: String?,
    var ext2: String?,
    var ext3: String?,
    var userId: String?,
    var isDelete: Int?,
    var createTime: String?,
    var updateTime: String?
)
