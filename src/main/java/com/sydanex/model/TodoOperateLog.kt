/*
 * Holds one serializable log entry recording an operation on an object, with its value, amount,
 * unit, date, device id, sync counters and soft-delete flag.
 */
package com.sydanex.model

import kotlinx.serialization.Serializable

/**
 * All twenty fields default to null; amount and syncTimes are stored as strings, not numbers.
 */
@Serializable
data class TodoOperateLog (
    var operateLogId : String?=null,
    var objectId : String? = null, //操作的对象id
    var objectType : String? = null, //对象的类型
    var operateType : String? = null, //操作类型
    var unit : String? = null, //单位
    var amount : String? = null, //数量
    var logType : String? = null, //日志类型
    var adjustDate : String? = null, //调整日期
    var isSync : Int? = null, //是否同步
    var lastSyncTime : String? = null, //最后同步时间
    var syncTimes : String? = null, //同步次数
    var remark : String? = null,
    var ext1 : String? = null,
    var ext2 : String? = null,
    var userId : String? = null,
    var isDelete : Int? = null, //是否删除
    var createTime : String? = null,
    var updateTime : String? = null,
    var operateValue : String? = null, //操作的值
    var deviceId : String? = null
)
