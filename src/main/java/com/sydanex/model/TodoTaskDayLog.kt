/*
 * Holds one task's record for a single day, with counts and amounts stored as strings, the date
 * parts, sync and delete flags, and the owning user.
 */
package com.sydanex.model

import kotlinx.serialization.Serializable

/**
 * Every field is a nullable var with no default, so callers must pass all 22 values, null
 * included.
 */
@Serializable
data class TodoTaskDayLog(
    var taskDayLogId:String?,
    var taskId:String?,
    var dayOperateCount:String?,
    var dayTargetAmount:String?,
    var dayStepTotalAmount:String?,
    var dayFinishTotalAmount:String?,
    var year:String?,
    var month:String?,
    var day:String?,
    var ymd:String?,
    var isSync:Int?,
    var lastSyncTime:String?,
    var syncTimes:String?,
    var remark:String?,
    var ext1:String?,
    var ext2:String?,
    var userId:String?,
    var isDelete:Int?,
    var createTime:String?,
    var updateTime:String?,
    var todayStatus:String?,
    var isInPlanDay:Int?
)
