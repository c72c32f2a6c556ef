/*
 * Holds one serializable row pairing a task id with a list id, with order, sync and deletion
 * state.
 */
package com.sydanex.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so it can be built without arguments.
 */
@Serializable
data class TodoListTask (
    var listTaskId : String?=null,
    var listId : String? = null,
    var taskId : String? = null,
    var taskIndex : Int? = null,
    var isShow : Int? = null,
    var isSync : Int? = null, //是否同步
    var lastSyncTime : String? = null,
    var syncTimes : String? = null,
    var remark : String? = null,
    var ext1 : String? = null,
    var ext2 : String? = null,
    var userId : String? = null,
    var isDelete : Int? = null, //是否删除
    var createTime : String? = null,
    var updateTime : String? = null
)
