/*
 * Holds one repeat record for a task as a serializable data class, combining repeat pattern
 * fields, amount and day progress counters, completion tallies, and sync, ownership and deletion
 * fields. Every property is nullable and mutable. Most numbers are stored as strings and the
 * is-prefixed fields as Int, so callers must parse and check the values themselves.
 */
package com.sydanex.model

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding requires every key to be present, though each value may
 * be null. Encoding or decoding fails unless a contextual serializer for BigDecimal is registered.
 */
@Serializable
data class TodoTaskRepeat(
    var taskRepeatId : String?,
    var taskId : String?,
    var repeatType : String?,
    var repeatWeekDays : String?,
    var repeatMonthDays : String?,
    var repeatYearDays : String?,
    var repeatWeekDayNum : String?,
    var repeatMonthDayNum : String?,
    var repeatYearDayNum : String?,
    var repeatPeriodNum : String?,
    var repeatFixType : String?,
    var repeatFixNum : String?,
    var repeatFixSubType : String?,
    var repeatWeekIndex : String?,
    var repeatWeekNum : String?,
    var repeatMonthIndex : String?,
    var repeatOneDayNum : String?,
    var repeatFinishType : String?,
    var repeatFinishNum : String?,
    var repeatCustomType : String?,
    var startAmount : String?,
    var currentAmount : String?,
    var totalAmount : String?,
    var targetAmount : String?,
    var currentDay : String?,
    var totalDay : String?,
    var unit : String?,
    var step : String?,
    var isCanOver : Int?,
    var isHaveHoliday : Int?,
    var isHaveWeekend : Int?,
    var isHaveMonthLastDay : Int?,
    var isLunar : Int?,
    var isSync : Int?,
    var lastSyncTime : String?,
    var syncTimes : String?,
    var ext1 : String?,
    var ext2 : String?,
    var userId : String?,
    var isDelete : Int?,
    var createTime : String?,
    var updateTime : String?,
    var startCalcNextType : String?,
    var totalCompletedDays : Int?,
    var weekCompletedDays : Int?,
    var monthCompletedDays : Int?,
    // BigDecimal has no built-in serializer; it is resolved from the serializers module
    @Contextual
    var totalCompleteTimes : BigDecimal?
)
