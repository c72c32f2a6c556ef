package com.sydanex.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.config.Config
import com.sydanex.model.TodoTask
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.UserUtils
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * 任务数据库相关操作类
 *
 */
object TodoTaskDbDao {


    private fun cursorToTodoTask(cursor: Cursor): TodoTask {
        val taskId = cursor.getString(cursor.getColumnIndex("task_id")) // 主键 任务id
        val listId = cursor.getString(cursor.getColumnIndex("list_id")) // 列表id
        val parentTaskId = cursor.getString(cursor.getColumnIndex("parent_task_id")) // 父任务id
        val sectionId = cursor.getString(cursor.getColumnIndex("section_id")) // 分组id
        val timeLabelId = cursor.getString(cursor.getColumnIndex("time_label_id")) // 时间标签id
        val labelId = cursor.getString(cursor.getColumnIndex("label_id")) // 标签id
        val taskFlag = cursor.getString(cursor.getColumnIndex("task_flag")) // 任务标记
        val taskFlagBackgroundColor = cursor.getString(cursor.getColumnIndex("task_flag_background_color")) // 任务标记背景色
        val taskAssignedUserId = cursor.getString(cursor.getColumnIndex("task_assigned_user_id")) // 指派用户id
        val taskName = cursor.getString(cursor.getColumnIndex("task_name")) // 任务名称
        val taskDesc = cursor.getString(cursor.getColumnIndex("task_desc")) // 任务描述
        val taskAbnormalDesc = cursor.getString(cursor.getColumnIndex("task_abnormal_desc")) // 异常任务描述
        val taskIconName = cursor.getString(cursor.getColumnIndex("task_icon_name")) // 任务图标名
        val taskIconText = cursor.getString(cursor.getColumnIndex("task_icon_text")) // 任务图标自定义文字
        val taskIconColor = cursor.getString(cursor.getColumnIndex("task_icon_color")) // 任务图标颜色
        val taskThemeColor = cursor.getString(cursor.getColumnIndex("task_theme_color")) // 任务主题颜色
        val taskType = cursor.getString(cursor.getColumnIndex("task_type")) // 任务类型
        val taskPriorityLevel = cursor.getString(cursor.getColumnIndex("task_priority_level")) // 优先级
        val taskSrcType = cursor.getString(cursor.getColumnIndex("task_src_type")) // 任务来源类型
        val taskStatus = cursor.getString(cursor.getColumnIndex("task_status")) // 任务状态
        val taskShareUuid = cursor.getString(cursor.getColumnIndex("task_share_uuid")) // 协作共享uuid
        val taskCommentShowType = cursor.getString(cursor.getColumnIndex("task_comment_show_type")) // 任务评价显示方式
        val taskLineChartType = cursor.getString(cursor.getColumnIndex("task_line_chart_type")) // 任务折线图类型
        val taskProgressRatio = cursor.getString(cursor.getColumnIndex("task_progress_ratio")) // 任务进展占比
        val taskImageName = cursor.getString(cursor.getColumnIndex("task_image_name")) // 任务内容图片名
        // Only the stage index, the sub-task index and the is_* flags are read as Int. Every other
        // column stays a String, including numbers such as sync_times, task_progress_ratio,
        // percentages and coordinates, so any arithmetic on them needs a later conversion.
        val taskCurrentStageIndex = cursor.getInt(cursor.getColumnIndex("task_current_stage_index")) // 步骤任务当前步骤索引
        val subTaskIndex = cursor.getInt(cursor.getColumnIndex("sub_task_index")) // 子任务索引
        val isShowOnMain = cursor.getInt(cursor.getColumnIndex("is_show_on_main")) // 是否在主页展示
        val isShowOnTop = cursor.getInt(cursor.getColumnIndex("is_show_on_top")) // 是否置顶
        val isAutoArchive = cursor.getInt(cursor.getColumnIndex("is_auto_archive")) // 是否自动归档
        val isStar = cursor.getInt(cursor.getColumnIndex("is_star")) // 是否星标
        val isToday = cursor.getInt(cursor.getColumnIndex("is_today")) // 是否是当天
        val isSyncToSystemCalendar = cursor.getInt(cursor.getColumnIndex("is_sync_to_system_calendar")) // 是否同步到系统日历
        val isHaveTomatoClock = cursor.getInt(cursor.getColumnIndex("is_have_tomato_clock")) // 是否有番茄钟
        val isHaveCountClock = cursor.getInt(cursor.getColumnIndex("is_have_count_clock")) // 是否有计时器
        val isHaveSubTask = cursor.getInt(cursor.getColumnIndex("is_have_sub_task")) // 是否有子任务
        val isRemind = cursor.getInt(cursor.getColumnIndex("is_remind")) // 是否有提醒
        val isArchive = cursor.getInt(cursor.getColumnIndex("is_archive")) // 是否归档
        val isComplete = cursor.getInt(cursor.getColumnIndex("is_complete")) // 是否完成
        val startDate = cursor.getString(cursor.getColumnIndex("start_date")) // 开始日期
        val dueDate = cursor.getString(cursor.getColumnIndex("due_date")) // 截止日期
        val deferDate = cursor.getString(cursor.getColumnIndex("defer_date")) // 推迟日期
        val archiveDate = cursor.getString(cursor.getColumnIndex("archive_date")) // 归档日期
        val completeDate = cursor.getString(cursor.getColumnIndex("complete_date")) // 完成日期
        val isSync = cursor.getInt(cursor.getColumnIndex("is_sync")) // 是否已同步
        val lastSyncTime = cursor.getString(cursor.getColumnIndex("last_sync_time")) // 最后同步时间
        val syncTimes = cursor.getString(cursor.getColumnIndex("sync_times")) // 同步次数
        val remark = cursor.getString(cursor.getColumnIndex("remark")) // 备注
        val ext1 = cursor.getString(cursor.getColumnIndex("ext1")) // 扩展字段1
        val ext2 = cursor.getString(cursor.getColumnIndex("ext2")) // 扩展字段2
        val ext3 = cursor.getString(cursor.getColumnIndex("ext3")) // 扩展字段3
        val ext4 = cursor.getString(cursor.getColumnIndex("ext4")) // 扩展字段4
        val ext5 = cursor.getString(cursor.getColumnIndex("ext5")) // 扩展字段5
        val userId = cursor.getString(cursor.getColumnIndex("user_id")) // 用户id
        val isDelete = cursor.getInt(cursor.getColumnIndex("is_delete")) // 是否删除
        val createTime = cursor.getString(cursor.getColumnIndex("create_time")) // 创建时间
        val updateTime = cursor.getString(cursor.getColumnIndex("update_time")) // 更新时间
        val taskLevel = cursor.getString(cursor.getColumnIndex("task_level")) // 任务层次
        val isExpanded = cursor.getInt(cursor.getColumnIndex("is_expanded")) // 是否展开子任务
        val isLock = cursor.getInt(cursor.getColumnIndex("is_lock")) // 是否锁定
        val taskCurrentCompletePercentage = cursor.getString(cursor.getColumnIndex("task_current_complete_percentage")) // 当前完成百分比
        val taskTotalFocusTimeLength = cursor.getString(cursor.getColumnIndex("task_total_focus_time_length")) // 任务总专注时长
        val dayStartTime = cursor.getString(cursor.getColumnIndex("day_start_time")) // 任务开始的每日时间
        val dayEndTime = cursor.getString(cursor.getColumnIndex("day_end_time")) // 任务结束的每日时间
        val taskFocusTargetMinute = cursor.getString(cursor.getColumnIndex("task_focus_target_minute")) // 任务专注目标分钟数
        val isShowDatePercent = cursor.getInt(cursor.getColumnIndex("is_show_date_percent")) // 是否显示任务日期百分比
        val isRepeat = cursor.getInt(cursor.getColumnIndex("is_repeat")) // 是否是重复任务
        val isHide = cursor.getInt(cursor.getColumnIndex("is_hide")) // 是否隐藏
        val isObscure = cursor.getInt(cursor.getColumnIndex("is_obscure")) // 是否模糊显示
        val isHaveLabel = cursor.getInt(cursor.getColumnIndex("is_have_label")) // 是否有标签
        val isHaveImage = cursor.getInt(cursor.getColumnIndex("is_have_image")) // 是否有图片
        val targetType = cursor.getString(cursor.getColumnIndex("target_type")) // 目标类型
        val taskExecType = cursor.getString(cursor.getColumnIndex("task_exec_type")) // 任务执行类型
        val taskValue = cursor.getString(cursor.getColumnIndex("task_value")) // 任务值
        val taskLocationName = cursor.getString(cursor.getColumnIndex("task_location_name")) // 任务地点名称
        val taskLocationLongitude = cursor.getString(cursor.getColumnIndex("task_location_longitude")) // 任务经度
        val taskLocationLatitude = cursor.getString(cursor.getColumnIndex("task_location_latitude")) // 任务纬度
        val isFlagMarkdown = cursor.getInt(cursor.getColumnIndex("is_flag_markdown")) // 任务标记是否是markdown格式
        val isDescMarkdown = cursor.getInt(cursor.getColumnIndex("is_desc_markdown")) // 任务描述是否是markdown格式
        val teamId = cursor.getString(cursor.getColumnIndex("team_id")) // 小组id
        val simpleId = cursor.getString(cursor.getColumnIndex("simple_id")) // 简单id
        val isDayCanOver = cursor.getInt(cursor.getColumnIndex("is_day_can_over"))
        val isSuspend = cursor.getInt(cursor.getColumnIndex("is_suspend")) // 任务是否暂停
        val isNoToday = cursor.getInt(cursor.getColumnIndex("is_no_today"))
        val taskShowType = cursor.getString(cursor.getColumnIndex("task_show_type")) // 任务显示方式


        // 以下字段不在数据库中，使用默认值
        val taskIndex = 0
        val isSelected = false
        val isParentExpanded = true
        val lastTaskLevel = 0
        val currentDayStepTotalAmount = "0"
        val currentDayFinishTotalAmount = "0"
        val currentWeekStepTotalAmount = "0"
        val currentMonthStepTotalAmount = "0"
        val currentYearStepTotalAmount = "0"
        val targetCompletePercentage = 0.0
        val subTaskTotalNum = 0
        val subTaskCompleteNum = 0
        val todayTotalFocusTimeLength = 0
        val totalFocusTimeLength = 0
        val isLast = false

        return TodoTask(
                taskId,
                listId,
                parentTaskId,
                sectionId,
                timeLabelId,
                labelId,
                taskFlag,
                taskFlagBackgroundColor,
                taskAssignedUserId,
                taskName,
                taskDesc,
                taskAbnormalDesc,
                taskIconName,
                taskIconText,
                taskIconColor,
                taskThemeColor,
                taskType,
                taskPriorityLevel,
                taskSrcType,
                taskStatus,
                taskShareUuid,
                taskCommentShowType,
                taskLineChartType,
                taskProgressRatio,
                taskImageName,
                taskCurrentStageIndex,
                subTaskIndex,
                isShowOnMain,
                isShowOnTop,
                isAutoArchive,
                isStar,
                isToday,
                isSyncToSystemCalendar,
                isHaveTomatoClock,
                isHaveCountClock,
                isHaveSubTask,
                isRemind,
                isArchive,
                isComplete,
                startDate,
                dueDate,
                deferDate,
                archiveDate,
                completeDate,
                isSync,
                lastSyncTime,
                syncTimes,
                remark,
                ext1,
                ext2,
                ext3,
                ext4,
                ext5,
                userId,
                isDelete,
                createTime,
                updateTime,
                taskLevel,
                isExpanded,
                isLock,
                taskCurrentCompletePercentage,
                taskTotalFocusTimeLength,
                dayStartTime,
                dayEndTime,
                taskFocusTargetMinute,
                isShowDatePercent,
                isRepeat,
                isHide,
                isObscure,
                isHaveLabel,
                isHaveImage,
                targetType,
                taskExecType,
                taskValue,
                taskLocationName,
                taskLocationLongitude,
                taskLocationLatitude,
                isFlagMarkdown,
                isDescMarkdown,
                teamId,
                simpleId,
                isDayCanOver,
                isSuspend,
                isNoToday,
                taskShowType,
                taskIndex,
                isSelected,
                isParentExpanded,
                lastTaskLevel,
                currentDayStepTotalAmount,
                currentDayFinishTotalAmount,
                currentWeekStepTotalAmount,
                currentMonthStepTotalAmount,
                currentYearStepTotalAmount,
                targetCompletePercentage,
                subTaskTotalNum,
                subTaskCompleteNum,
                todayTotalFocusTimeLength,
                totalFocusTimeLength,
                null,
                null,
                null,
                null,
                null,
                null,
                isLast
        )
    }

    /**
     * 修改任务
     */
    fun update(context: Context, task: TodoTask) {
        // A fresh BaseDbDao is built with the configured database name and version on every call.
        // The handle it opens below is closed before the method returns.
        val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // One timestamp is taken before the SQL is built and is written into update_time, so the
        // logged statement and the stored row carry the same value.
        val currentDateTimeStr = DateTimeUtils.getCurrentDateStandardStr()
        // Overwrites every column that cursorToTodoTask reads, except task_id, user_id and
        // create_time, on the row whose task_id equals task.taskId. Int flags are placed into the
        // SQL text through string templates, while text columns use ? placeholders. The 53
        // placeholders are filled in the order they appear, so bindArgs must list its values in
        // exactly that order. The row is also marked unsynced. If no row has that id, nothing
        // changes and no error is raised.
        val sql = """
            update todo_task set
            list_id=?,
            parent_task_id=?,
            section_id=?,
            time_label_id=?,
            label_id=?,
            task_flag=?,
            task_flag_background_color=?,
            task_assigned_user_id=?,
            task_name=?,
            task_desc=?,
            task_abnormal_desc=?,
            task_icon_name=?,
            task_icon_text=?,
            task_icon_color=?,
            task_theme_color=?,
            task_type=?,
            task_priority_level=?,
            task_src_type=?,
            task_status=?,
            task_share_uuid=?,
            task_comment_show_type=?,
            task_line_chart_type=?,
            task_progress_ratio=?,
            task_image_name=?,
            task_current_stage_index=?,
            sub_task_index=${task.subTaskIndex},
            is_show_on_main=${task.isShowOnMain},
            is_show_on_top=${task.isShowOnTop},
            is_auto_archive=${task.isAutoArchive},
            is_star=${task.isStar},
            is_today=${task.isToday},
            is_sync_to_system_calendar=${task.isSyncToSystemCalendar},
            is_have_tomato_clock=${task.isHaveTomatoClock},
            is_have_count_clock=${task.isHaveCountClock},
            is_have_sub_task=${task.isHaveSubTask},
            is_remind=${task.isRemind},
            is_archive=${task.isArchive},
            is_complete=${task.isComplete},           
            start_date=?,
            due_date=?,
            defer_date=?,
            archive_date=?,
            complete_date=?,       
            is_sync=0,
            last_sync_time='',
            sync_times='0',
            remark=?,
            ext1=?,
            ext2=?,
            ext3=?,
            ext4=?,
            ext5=?,
            is_delete=?,
            update_time='$currentDateTimeStr',
            task_level=?,
            is_expanded=${task.isExpanded},           
            is_lock=${task.isLock},
            task_current_complete_percentage=?,
            task_total_focus_time_length=?,
            day_start_time=?,
            day_end_time=?,
            task_focus_target_minute=?,
            is_show_date_percent=${task.isShowDatePercent},
            is_repeat=${task.isRepeat},            
            is_hide=${task.isHide},
            is_obscure=${task.isObscure},
            is_have_label=${task.isHaveLabel},
            is_have_image=${task.isHaveImage},
            target_type=?,
            task_exec_type=?,
            task_value=?,
            task_location_name=?,
            task_location_longitude=?,
            task_location_latitude=?,
            is_flag_markdown=${task.isFlagMarkdown},
            is_desc_markdown=${task.isDescMarkdown},
            team_id=?,
            simple_id=?,
            is_day_can_over=${task.isDayCanOver},
            is_suspend=${task.isSuspend},
            is_no_today=${task.isNoToday},
            task_show_type=?
            where task_id=?
        """.trimIndent()
        // 绑定参数按文本写入，与拼接时的取值一致（null写为"null"）
        val bindArgs = arrayOf<Any?>(
                task.listId.toString(),
                task.parentTaskId.toString(),
                task.sectionId.toString(),
                task.timeLabelId.toString(),
                task.labelId.toString(),
                task.taskFlag.toString(),
                task.taskFlagBackgroundColor.toString(),
                task.taskAssignedUserId.toString(),
                task.taskName.toString(),
                task.taskDesc.toString(),
                task.taskAbnormalDesc.toString(),
                task.taskIconName.toString(),
                task.taskIconText.toString(),
                task.taskIconColor.toString(),
                task.taskThemeColor.toString(),
                task.taskType.toString(),
                task.taskPriorityLevel.toString(),
                task.taskSrcType.toString(),
                task.taskStatus.toString(),
                task.taskShareUuid.toString(),
                task.taskCommentShowType.toString(),
                task.taskLineChartType.toString(),
                task.taskProgressRatio.toString(),
                task.taskImageName.toString(),
                task.taskCurrentStageIndex.toString(),
                task.startDate.toString(),
                task.dueDate.toString(),
                task.deferDate.toString(),
                task.archiveDate.toString(),
                task.completeDate.toString(),
                task.remark.toString(),
                task.ext1.toString(),
                task.ext2.toString(),
                task.ext3.toString(),
                task.ext4.toString(),
                task.ext5.toString(),
                task.isDelete.toString(),
                task.taskLevel.toString(),
                task.taskCurrentCompletePercentage.toString(),
                task.taskTotalFocusTimeLength.toString(),
                task.dayStartTime.toString(),
                task.dayEndTime.toString(),
                task.taskFocusTargetMinute.toString(),
                task.targetType.toString(),
                task.taskExecType.toString(),
                task.taskValue.toString(),
                task.taskLocationName.toString(),
                task.taskLocationLongitude.toString(),
                task.taskLocationLatitude.toString(),
                task.teamId.toString(),
                task.simpleId.toString(),
                task.taskShowType.toString(),
                task.taskId.toString()
        )
        // The logged text shows the ? marks and the inlined flags, not the bound values.
        PrintUtils.printDbLog("todo_task update sql:${sql}")
        // openDb can return null. The ?. calls then skip both the statement and the close without
        // raising, so the update is not applied and the caller is not told.
        val dbWriter = baseDbDao.openDb()
        dbWriter?.execSQL(sql, bindArgs)
        dbWriter?.close()
    }

    /**
     * 归档
     */
    fun archive(context: Context, id: String) {
        val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val currentDateTimeStr = DateTimeUtils.getCurrentDateStandardStr()
        // Sets is_archive and stamps archive_date and update_time with the same timestamp. is_sync
        // and sync_times are reset here, but unlike update, last_sync_time is left as it is.
        // is_complete and task_status are not touched, so a task can be archived whether or not it
        // is finished.
        val sql = """
            update todo_task set
            is_archive=1,
            archive_date='$currentDateTimeStr',
            update_time='$currentDateTimeStr',
            is_sync=0,
            sync_times='0'
            where task_id=?
        """.trimIndent()
        PrintUtils.printDbLog("todo_task archive sql:${sql}")
        val dbWriter = baseDbDao.openDb()
        // The id is the only bound argument and fills the single placeholder in the where clause.
        dbWriter?.execSQL(sql, arrayOf<Any?>(id))
        dbWriter?.close()
    }


    /**
     * 完成
     */
    fun complete(context: Context, id: String, completeDate: LocalDateTime) {
        val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // complete_date comes from the caller's completeDate, while update_time is the current
        // time, so the two can differ. For example, a task marked done for yesterday gets
        // yesterday's complete_date and today's update_time. task_status and is_complete change
        // together in one statement.
        val sql = """
            update todo_task set
            task_status='complete',
            is_complete=1,
            complete_date='${DateTimeUtils.getDateStandardStr(completeDate)}',
            update_time='${DateTimeUtils.getCurrentDateStandardStr()}',
            is_sync=0,
            sync_times='0'
            where task_id=?
        """.trimIndent()
        PrintUtils.printDbLog("todo_task complete sql:${sql}")
        val dbWriter = baseDbDao.openDb()
        dbWriter?.execSQL(sql, arrayOf<Any?>(id))
        dbWriter?.close()
    }

    /**
     * 取消完成
     */
    fun unComplete(context: Context, id: String) {
        val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // Reverses complete. Status goes back to 'run' and is_complete to 0. complete_date becomes
        // an empty string rather than NULL, so cursorToTodoTask later reads it as "" and not null.
        val sql = """
            update todo_task set
            task_status='run',
            is_complete=0,
            complete_date='',
            update_time='${DateTimeUtils.getCurrentDateStandardStr()}',
            is_sync=0,
            sync_times='0'
            where task_id=?
        """.trimIndent()
        PrintUtils.printDbLog("todo_task unComplete sql:${sql}")
        val dbWriter = baseDbDao.openDb()
        dbWriter?.execSQL(sql, arrayOf<Any?>(id))
        dbWriter?.close()
    }


    /**
     * 获取任务详情
     */
    fun getTodoTask(context: Context, id: String): TodoTask? {
        // Stays null when no row matches or the database cannot be opened.
        var todoTask: TodoTask? = null
        val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // Matches on task_id alone, without the user_id and is_delete filters that the other reads
        // use, so a deleted row or another user's row is still returned.
        val sql = """
            select * 
            from todo_task
            where task_id=?
        """.trimIndent()
        PrintUtils.printDbLog("todo_task get task sql:${sql}")
        val dbReader = baseDbDao.openDb()
        val cursor = dbReader?.rawQuery(sql, arrayOf(id))
        // Only the first row is mapped. task_id is the key, so at most one row is expected.
        if (cursor != null && cursor.moveToFirst()) {
            todoTask = cursorToTodoTask(cursor)
        }
        cursor?.close()
        dbReader?.close()
        return todoTask
    }

    /**
     * 获取任务的父任务id
     */
    fun getTaskParentId(context: Context, taskId: String): String {
        // '-1' is returned when no row matches: the id is unknown, the task is deleted, or it
        // belongs to another user.
        var parentTaskId = "-1"
            val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
            val sql = """
            select parent_task_id
            from todo_task
            where task_id=? and is_delete=0 and user_id=?
        """.trimIndent()
            PrintUtils.printDbLog("todo_task get task parent id sql:${sql}")
            val dbReader = baseDbDao.openDb()
            // Arguments bind in placeholder order: the task id first, then the current user id.
            val cursor = dbReader?.rawQuery(sql, arrayOf(taskId, UserUtils.getUserId(context)))
        if (cursor != null && cursor.moveToFirst()) {
            // If the column holds NULL, "-1" is kept.
            parentTaskId = cursor.getString(cursor.getColumnIndex("parent_task_id")) ?: "-1"
        }
        PrintUtils.printDbLog("todo_task get task parent id result:${parentTaskId}")
        cursor?.close()
        dbReader?.close()
        return parentTaskId
    }



    /**
     * 获取列表任务总数量
     */
    fun getListTaskTotalNumber(context: Context, listId: String): Int {
        var number = 0
            val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
            val args = arrayListOf(UserUtils.getUserId(context))
            // Step tasks are never counted. The trailing spaces let the next fragment be appended
            // without a separator.
            var sql = " select count(1) from todo_task where user_id=? and is_delete=0 and task_type!='step'  "
            // listId selects the filter. 'all' counts every non-archived task of the user, and
            // 'archive' counts archived tasks from any list. Any other value is treated as a list
            // id; for example, 'L1' appends list_id=? and makes args [userId, 'L1'], matching the
            // two placeholders in order.
            sql += if (listId == "all") {
            "and is_archive=0 "
        } else if(listId == "archive") {
            "and is_archive=1 "
        } else {
            // The list id is added to args inside the branch, before the string that the if
            // expression yields, which keeps args aligned with the ? marks.
            args.add(listId)
            "and is_archive=0 and list_id=? "
        }
        PrintUtils.printDbLog("todo_task get list task total number sql:${sql}")
            val dbReader = baseDbDao.openDb()
            val cursor = dbReader?.rawQuery(sql, args.toTypedArray())
        if (cursor != null && cursor.moveToFirst()) {
            // count(1) always yields one row, so number stays 0 only when nothing matches or the
            // database could not be opened.
            number = cursor.getInt(0)
        }
        PrintUtils.printDbLog("todo_task get list task total number result:${number}")
        cursor?.close()
        dbReader?.close()
        return number
    }
    /**
     * 按类型获取列表任务总数量
     */
    fun getListTaskTotalNumberByType(context: Context, listId: String, taskType: String): Int {
        var number = 0
            val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
            val args = arrayListOf(UserUtils.getUserId(context))
            var sql = " select count(1) from todo_task where user_id=? and is_delete=0 "
        // task_type=? and task_type!='step' together mean that a taskType of 'step' always counts
        // 0. The type goes into args right after the user id, so it fills the second placeholder.
        sql += "and is_archive=0 and task_type=? and task_type!='step' "
        args.add(taskType)
        // Only 'all' widens the count to every list. Here 'archive' is treated as an ordinary list
        // id, and archived tasks are excluded in every case.
        if (listId != "all") {
            sql += "and list_id=? "
            args.add(listId)
        }
        PrintUtils.printDbLog("todo_task get list task total number by type sql:${sql}")
            val dbReader = baseDbDao.openDb()
            val cursor = dbReader?.rawQuery(sql, args.toTypedArray())
        if (cursor != null && cursor.moveToFirst()) {
            number = cursor.getInt(0)
        }
        PrintUtils.printDbLog("todo_task get list task total number by type result:${number}")
        cursor?.close()
        dbReader?.close()
        return number
    }

    /**
     * 获取列表任务完成总数量
     */
    fun getListTaskCompleteTotalNumber(context: Context, listId: String): Int {
        var number = 0
            val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
            val args = arrayListOf(UserUtils.getUserId(context))
            var sql = " select count(1) from todo_task where user_id=? and is_delete=0 "
        // Uses the same base filters as getListTaskTotalNumber for 'all' and for a list id, plus
        // is_complete=1. Any value other than 'all', 'archive' included, is taken as a list id.
        sql += "and is_archive=0 and is_complete=1 and task_type!='step' "
        if (listId != "all") {
            sql += "and list_id=? "
            args.add(listId)
        }
        PrintUtils.printDbLog("todo_task get list task complete total number sql:${sql}")
            val dbReader = baseDbDao.openDb()
            val cursor = dbReader?.rawQuery(sql, args.toTypedArray())
        if (cursor != null && cursor.moveToFirst()) {
            number = cursor.getInt(0)
        }
        PrintUtils.printDbLog("todo_task get list task complete total number result:${number}")
        cursor?.close()
        dbReader?.close()
        return number
    }

    /**
     * 获取子任务数量
     */
    fun getSubTotalNumber(context: Context, taskId: String): Int {
        var number = 0
            val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
            // Counts direct children only, and archived children are included, whereas
            // getSubTaskList leaves them out. A row whose parent_task_id equals its own task_id is
            // counted here, although the list methods skip it.
            var sql = " select count(1) from todo_task where user_id=? and is_delete=0 "
        sql += "and task_type!='step' and parent_task_id=? "
        PrintUtils.printDbLog("todo_task get sub total number sql:${sql}")
            val dbReader = baseDbDao.openDb()
            val cursor = dbReader?.rawQuery(sql, arrayOf(UserUtils.getUserId(context), taskId))
        if (cursor != null && cursor.moveToFirst()) {
            number = cursor.getInt(0)
        }
        PrintUtils.printDbLog("todo_task get sub total number result:${number}")
        cursor?.close()
        dbReader?.close()
        return number
    }

    /**
     * 获取子任务完成数量
     */
    fun getSubCompleteTotalNumber(context: Context, taskId: String): Int {
        var number = 0
            val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
            // Same filter as getSubTotalNumber plus is_complete=1, so the two counts cover the
            // same set of children and give a done-of-total pair, for example 2 of 5.
            var sql = " select count(1) from todo_task where user_id=? and is_delete=0 "
        sql += "and task_type!='step' and parent_task_id=? and is_complete=1 "
        PrintUtils.printDbLog("todo_task get complete total number sql:${sql}")
            val dbReader = baseDbDao.openDb()
            val cursor = dbReader?.rawQuery(sql, arrayOf(UserUtils.getUserId(context), taskId))
        if (cursor != null && cursor.moveToFirst()) {
            number = cursor.getInt(0)
        }
        PrintUtils.printDbLog("todo_task get complete total number result:${number}")
        cursor?.close()
        dbReader?.close()
        return number
    }

    /**
     * 获取子任务目标总比率
     */
    fun getTargetTotalRatio(context: Context, taskId: String): BigDecimal {
        var ratio: BigDecimal = BigDecimal(0)
        val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // Sums task_progress_ratio over the direct children and treats an empty string as 100. For
        // example, children with '30', '' and '20' give 30 + 100 + 20 = 150. A NULL ratio fails
        // the ='' test, casts to NULL and is left out of the sum. Unlike the child counts, step
        // tasks and archived children are included here.
        val sql = """
            SELECT sum(cast((case when task_progress_ratio='' then '100' else task_progress_ratio end) as numeric)) as total 
            FROM todo_task WHERE user_id=? and is_delete=0 
            and parent_task_id=? 
        """.trimIndent()
        PrintUtils.printDbLog("todo_task get target total ratio sql:${sql}")
        val dbReader = baseDbDao.openDb()
        val cursor = dbReader?.rawQuery(sql, arrayOf(UserUtils.getUserId(context), taskId))
        if (cursor != null && cursor.moveToFirst()) {
            // With no children, sum() yields NULL and getString returns null, so the result falls
            // back to 0. A real-valued sum arrives as text such as '150.0', which BigDecimal keeps
            // as 150.0.
            ratio = BigDecimal(cursor.getString(0) ?: "0")
        }
        PrintUtils.printDbLog("todo_task get target total ratio result:${ratio}")
        cursor?.close()
        dbReader?.close()
        return ratio
    }

    /**
     * 获取子任务
     */
    fun getSubTaskList(context: Context, taskId: String): ArrayList<TodoTask> {
        val userId = UserUtils.getUserId(context)
        val subTaskList = ArrayList<TodoTask>()
        val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // Selects the user's non-deleted, non-archived, non-step direct children of taskId,
        // ordered by sub_task_index ascending.
        var sql = " select * from todo_task where user_id=? and is_delete=0 "
        sql += "and task_type!='step' and parent_task_id=? and is_archive=0 "
        sql += "order by sub_task_index asc "
        PrintUtils.printDbLog("todo_task get sub task list sql:${sql}")
        val dbReader = baseDbDao.openDb()
        val cursor = dbReader?.rawQuery(sql, arrayOf(userId, taskId))
        if (cursor != null && cursor.moveToFirst()) {
            // In a do-while loop, continue jumps to the moveToNext condition, so a self-parent row
            // is dropped and reading goes on with the next row.
            do {
                val todoTask = cursorToTodoTask(cursor)
                // 任务的父任务是自身时跳过
                if (todoTask.taskId == taskId) {
                    continue
                }
                subTaskList.add(todoTask)
            } while (cursor.moveToNext())
        }
        PrintUtils.printDbLog("todo_task get sub task list result:${subTaskList.size}")
        cursor?.close()
        dbReader?.close()

        // taskAddAppendProperty runs only after the cursor and the database are closed. The
        // objects it returns, not the mapped ones, are what the caller receives, in the same
        // sub_task_index order.
        val todoTaskList = ArrayList<TodoTask>()
        for (todoTask in subTaskList) {
            todoTaskList.add(TodoTaskBiz.taskAddAppendProperty(context, todoTask))
        }
        return todoTaskList
    }

    /**
     * 获取子任务(简单)
     */
    fun getSubTaskListSimple(context: Context, taskId: String): ArrayList<TodoTask> {
        val userId = UserUtils.getUserId(context)
        val subTaskList = ArrayList<TodoTask>()
        val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // Same query as getSubTaskList, but the mapped tasks are returned without
        // taskAddAppendProperty, so the fields that cursorToTodoTask fills with defaults keep
        // those defaults.
        var sql = " select * from todo_task where user_id=? and is_delete=0 "
        sql += "and task_type!='step' and parent_task_id=? and is_archive=0 "
        sql += "order by sub_task_index asc "
        PrintUtils.printDbLog("todo_task get sub task list simple sql:${sql}")
        val dbReader = baseDbDao.openDb()
        val cursor = dbReader?.rawQuery(sql, arrayOf(userId, taskId))
        // Because the loop stops at a self-parent row, that row hides every child sorted after it.
        // With rows A, self, B in sub_task_index order, the result is [A], whereas getSubTaskList
        // returns [A, B].
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val todoTask = cursorToTodoTask(cursor)
                // 任务的父任务是自身时直接返回
                if (todoTask.taskId == taskId) {
                    // A self-parent row ends the read early. The list gathered so far is of the
                    // same kind as on the normal path, since this method never extends the tasks.
                    break
                }
                subTaskList.add(todoTask)
            } while (cursor.moveToNext())
        }
        PrintUtils.printDbLog("todo_task get sub task list simple result:${subTaskList.size}")
        cursor?.close()
        dbReader?.close()
        return subTaskList
    }

    /**
     * 获取子任务(包括归档任务)
     */
    fun getAllSubTaskListWithArchive(context: Context, taskId: String): ArrayList<TodoTask> {
        val userId = UserUtils.getUserId(context)
        val subTaskList = ArrayList<TodoTask>()
        val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // Identical to getSubTaskList except that is_archive is not filtered. Archived children
        // appear interleaved with active ones by sub_task_index.
        var sql = " select * from todo_task where user_id=? and is_delete=0 "
        sql += "and task_type!='step' and parent_task_id=? "
        sql += "order by sub_task_index asc "
        PrintUtils.printDbLog("todo_task get all sub task list with archive sql:${sql}")
        val dbReader = baseDbDao.openDb()
        val cursor = dbReader?.rawQuery(sql, arrayOf(userId, taskId))
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val todoTask = cursorToTodoTask(cursor)
                // 任务的父任务是自身时跳过
                if (todoTask.taskId == taskId) {
                    continue
                }
                subTaskList.add(todoTask)
            } while (cursor.moveToNext())
        }
        PrintUtils.printDbLog("todo_task get all sub task list with archive result:${subTaskList.size}")
        cursor?.close()
        dbReader?.close()

        // As in getSubTaskList, each child is extended after the database is closed, and the
        // extended objects are returned in query order.
        val todoTaskList = ArrayList<TodoTask>()
        for (todoTask in subTaskList) {
            todoTaskList.add(TodoTaskBiz.taskAddAppendProperty(context, todoTask))
        }
        return todoTaskList
    }

    /**
     * 获取指定类型的任务(全部)
     */
    fun getAllTaskListByType(context: Context, taskType: String): ArrayList<TodoTask> {
        val userId = UserUtils.getUserId(context)
        val subTaskList = ArrayList<TodoTask>()
        val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // Covers the user's non-archived tasks of one type across every list and nesting level.
        // There is no step exclusion, so 'step' returns step rows, and there is no self-parent
        // check.
        var sql = " select * from todo_task where user_id=? and is_delete=0 and is_archive=0 "
        sql += "and task_type=? "
        sql += "order by sub_task_index asc "
        PrintUtils.printDbLog("todo_task get all task list by type sql:${sql}")
        val dbReader = baseDbDao.openDb()
        val cursor = dbReader?.rawQuery(sql, arrayOf(userId, taskType))
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Tasks are returned as mapped, without taskAddAppendProperty, so their computed
                // fields keep the defaults set in cursorToTodoTask.
                val todoTask = cursorToTodoTask(cursor)
                subTaskList.add(todoTask)
            } while (cursor.moveToNext())
        }
        PrintUtils.printDbLog("todo_task get all task list by type result:${subTaskList.size}")
        cursor?.close()
        dbReader?.close()

        return subTaskList
    }


}
