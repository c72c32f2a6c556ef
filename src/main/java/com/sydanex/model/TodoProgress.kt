package com.sydanex.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization rejects JSON missing any key, even nullable
 * ones, unless the decoder is configured otherwise. Amounts are strings and need parsing.
 */
@Serializable
data class TodoProgress(
    // 进度ID
    var progressId: String?,
    // 计划任务ID
    var taskId: String?,
    // 进度类型：COUNT，TIME
    var progressType: String?,
    // 开始数量/时长
    var startAmount: String?,
    // 总数量/时长
    var totalAmount: String?,
    // 当前数量/时长
    var currentAmount: String?,
    // 计量单位
    var unit: String?,
    // 自定义步进
    var step: String?,
    // 每日目标数量
    var dayTargetStepAmount: String?,
    // 是否可以超出目标（0=否 1=是）
    var isCanOver: Int?,
    // 是否同步 (0=未同步 1=已同步)
    var isSync: Int?,
    // 最后同步时间
    var lastSyncTime: String?,
    // 重试次数
    var syncTimes: String?,
    // 备用字段1
    var ext1: String?,
    // 备用字段2
    var ext2: String?,
    // 备用字段3
    var ext3: String?,
    // 用户id
    var userId: String?,
    // 状态 0=未删除 1=已删除
    var isDelete: Int?,
    // 创建时间
    var createTime: String?,
    // 变更时间
    var updateTime: String?,
)
