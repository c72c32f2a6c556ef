package com.sydanex.model

import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so kotlinx.serialization treats each key as required, though
 * null is accepted. Times and lengths stay strings, so nothing here parses or range-checks them.
 */
@Serializable
data class TodoFocusLog(
    var focusLogId: String?,
    var taskId: String?,
    var targetTaskId: String?,
    var timeLabelId: String?,
    var timeLabelName: String?,
    var srcType: String?, // source type
    var startTime: String?, // begin time
    var finishTime: String?, // finish time
    var focusTimeLength: String?, // focus time length
    var sleepTimeLength: String?, // sleep time
    var focusComment: String?, // log contents
    var isSync: Int?,
    var lastSyncTime: String?,
    var syncTimes: String?,
    var ext1: String?, // reserved field
    var ext2: String?, // reserved field
    var userId: String?,
    var isDelete: Int?,
    var createTime: String?, // create time
    var updateTime: String?,
    var deviceId: String?,
    var focusMode: String?,
    var focusLevel: String?,
    var focusValue: String?,
    var breakTimesNum: String?,
    var focusType: String?,
    var operateAmount: String?,
)
