/*
 * Holds one task record as a flat set of mutable, nullable properties that kotlinx.serialization
 * encodes and decodes as one object, with nested objects for progress, count, habit, countdown,
 * repeat and remind settings. Most yes/no flags are stored as Int? and dates and times as String?,
 * so callers must agree on the values they use; the class itself checks none of them. Fields named
 * for selection, expansion and last level, and the daily, weekly, monthly and yearly totals, pass
 * through serialization and copy() the same way as the stored fields.
 */
package com.sydanex.model

import kotlinx.serialization.Serializable

/**
 * No constructor parameter has a default, so the generated serializer treats every property as
 * required. Decoding input that lacks one fails unless the Json instance is configured otherwise.
 * Each nested type must itself be serializable for this to compile. As a data class, equals,
 * hashCode and copy cover every parameter, including isSelected and isLast. Because all of them
 * are var, changing one after the object is placed in a hash-based set or map changes its hash
 * code.
 */
@Serializable
data class TodoTask(
        var taskId: String?,
        var listId: String?,
        var parentTaskId: String?,
        var sectionId: String?,
        var timeLabelId: String?,
        var labelId: String?,
        var taskFlag: String?,
        var taskFlagBackgroundColor: String?,
        var taskAssignedUserId: String?,
        var taskName: String?,
        var taskDesc: String?,
        var taskAbnormalDesc: String?,
        var taskIconName: String?,
        var taskIconText: String?,
        var taskIconColor: String?,
        var taskThemeColor: String?,
        var taskType: String?,
        var taskPriorityLevel: String?,
        var taskSrcType: String?,
        var taskStatus: String?,
        var taskShareUuid: String?,
        var taskCommentShowType: String?,
        var taskLineChartType: String?,
        var taskProgressRatio: String?,
        var taskImageName: String?,
        var taskCurrentStageIndex: Int?,
        var subTaskIndex: Int?,
        var isShowOnMain: Int?,
        var isShowOnTop: Int?,
        var isAutoArchive: Int?,
        var isStar: Int?,
        var isToday: Int?,
        var isSyncToSystemCalendar: Int?,
        var isHaveTomatoClock: Int?,
        var isHaveCountClock: Int?,
        var isHaveSubTask: Int?,
        var isRemind: Int?,
        var isArchive: Int?,
        var isComplete: Int?,
        var startDate: String?,
        var dueDate: String?,
        var deferDate: String?,
        var archiveDate: String?,
        var completeDate: String?,
        var isSync: Int?,
        var lastSyncTime: String?,
        var syncTimes: String?,
        var remark: String?,
        var ext1: String?,
        var ext2: String?,
        var ext3: String?,
        var ext4: String?,
        var ext5: String?,
        var userId: String?,
        var isDelete: Int?,
        var createTime: String?,
        var updateTime: String?,
        var taskLevel: String?,
        var isExpanded: Int?,
        var isLock: Int?,
        var taskCurrentCompletePercentage: String?,
        var taskTotalFocusTimeLength: String?,
        var dayStartTime: String?,
        var dayEndTime: String?,
        var taskFocusTargetMinute: String?,
        var isShowDatePercent: Int?,
        var isRepeat: Int?,
        var isHide: Int?,
        var isObscure: Int?,
        var isHaveLabel: Int?,
        var isHaveImage: Int?,
        var targetType: String?,
        var taskExecType: String?,
        var taskValue: String?,
        var taskLocationName: String?,
        var taskLocationLongitude: String?,
        var taskLocationLatitude: String?,
        var isFlagMarkdown: Int?,
        var isDescMarkdown: Int?,
        var teamId: String?,
        var simpleId: String?,
        var isDayCanOver: Int?,
        var isSuspend: Int?,
        var isNoToday: Int?,
        var taskShowType: String?,
        var taskIndex: Int?,

        var isSelected:Boolean?,
        var isParentExpanded:Boolean?,
        var lastTaskLevel:Int?,

        var currentDayStepTotalAmount: String?,// 统计 每天 当前
        var currentDayFinishTotalAmount: String?,// 统计 每天 当前
        var currentWeekStepTotalAmount: String?,// 统计 每周 当前
        var currentMonthStepTotalAmount: String?,// 统计 每月 当前
        var currentYearStepTotalAmount: String?,// 统计 每年 当前

        var targetCompletePercentage: Double?,
        var subTaskTotalNum:Int?,
        var subTaskCompleteNum:Int?,
        var todayTotalFocusTimeLength:Int?,
        var totalFocusTimeLength:Int?,

        //  任务 进度条
        var todoProgress:TodoProgress?,

        //  任务 计数器
        var todoCount:TodoCount?,

        //  任务 习惯
        var todoHabit:TodoHabit?,

        //  任务 倒计时
        var todoCountdown:TodoCountdown?,

        //  任务 重复
        var todoTaskRepeat:TodoTaskRepeat?,

        //  任务 提醒
        var todoTaskRemind:TodoTaskRemind?,

        var isLast: Boolean?
)
