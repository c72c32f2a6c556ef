package com.sydanex.model

import kotlinx.serialization.Serializable

/**
 * Every field is a constructor parameter without a default, so kotlinx.serialization expects each
 * key in the input, even when its value is null. Amounts and day totals are strings; only the
 * completed-day counters and flags are Int.
 */
@Serializable
data class TodoHabit (
    var habitId: String?,                // 习惯主键id
    var taskId: String?,                // 习惯主题id
    var dayStageLabelId: String?,       // 阶段性标签id
    var habitType: String?,             // 习惯类型
    var habitTotalDay: String?,         // 习惯总天数
    var dayTotalAmount: String?,        // 每日目标总量
    var habitStartAmount: String?,      // 习惯起始数量
    var habitFinishAmount: String?,     // 习惯完成数量
    var unit: String?,                  // 单位量词
    var step: String?,                  // 每次递进个数
    var isSync: Int?,                   // 同步状态
    var lastSyncTime: String?,          // 最后同步时间
    var syncTimes: String?,             // 同步次数
    var ext1: String?,                  // 预留字段
    var ext2: String?,                  // 预留字段
    var ext3: String?,                  // 预留字段
    var userId: String?,                // 用户id
    var isDelete: Int?,                 // 删除标记
    var createTime: String?,            // 创建时间
    var updateTime: String?,            // 更新时间
    var totalCompletedDays: Int?,       // 总完成天数
    var currentTotalCompletedDays: Int?,// 当前总完成天数
    var weekCompletedDays: Int?,        // 周内完成天数
    var monthCompletedDays: Int?,       // 月内完成天数
)
