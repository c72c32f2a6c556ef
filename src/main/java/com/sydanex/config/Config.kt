package com.sydanex.config

import com.sydanex.model.TodoTask

import java.time.LocalDateTime

/**
 * Global Config
 */
object Config {

    const val PAGE_IS_DEBUG_COLOR = false
    const val IS_PRINT_SIMPLE_LOG_INFO = true
    const val IS_PRINT_DB_LOG_INFO = false
    const val IS_PRINT_TASK_DAY_LOG_INFO = false

    const val TODO_IS_SYNC_DATA = false
    const val TODO_IS_ADJUST_DATE = false

    const val USER_ID_KEY = "user-id-key"
    const val DEVICE_ID_KEY = "device-id-key"

    /**
     * Starts empty. Because it is a var, any value that code assigns is seen by every reader in
     * the process.
     */
    var USER_ID:String = ""
    var TODO_IS_THEME_DARK_MODE:Boolean = false
    const val TODO_CALENDAR_WEEK_START_DAY_KEY:String = "todo-calendar-week-start-day-common-key"
    const val TODO_IS_HIDE_TODAY_FINISH_KEY:String = "todo-is-hide-today-finish-key"
    //模板清单显示key
    const val TODO_TASK_LIST_SHOW_TEMPLATE_KEY:String = "todo-task-list-show-template-key"

    /**
     * Evaluated once, when Config is first accessed, so it keeps that moment and does not follow
     * the clock afterward.
     */
    val TODO_MAIN_CALENDAR_SELECT_DATE:LocalDateTime = LocalDateTime.now()
    const val TODO_BACKGROUND_ALPHA_SPLIT:Float = 0.7F

    const val TODO_DECIMAL_DIGIT:Int = 20
    const val TODO_DECIMAL_DIGIT_PROGRESS:Int = 2

    /**
     * A single shared list: changing it in place or assigning a new list are both visible to all
     * callers.
     */
    var TODO_TASK_LIST_APPEND_PROPERTY_CACHE:MutableList<TodoTask> = mutableListOf()
    var CURRENT_TODO_LIST_THEME_COLOR:String = Config.DEFAULT_TODO_LIST_THEME_COLOR_STRING

    const val APP_NAME:String = "todo"
    const val LOG_TAG:String = "${APP_NAME}-android"
    const val DB_NAME:String = "mini_${APP_NAME}.db"
    const val DB_VERSION:Int = 11

    const val DEFAULT_TODO_LIST_THEME_COLOR_STRING: String = "#FF7AB8B5" // float灰绿
    const val DEFAULT_TODO_LIST_THEME_COLOR_STRING_4: String = "#FF9D88C0" // 紫色
    const val DEFAULT_TODO_LIST_THEME_COLOR_STRING_5: String = "#FF528CEE" // 蓝色
    const val DEFAULT_TODO_LIST_THEME_COLOR_STRING_6: String = "#FFE899A8" // 粉色
    const val DEFAULT_TODO_LIST_THEME_COLOR_STRING_7: String = "#FFEC7968" // 深红色
    const val DEFAULT_TODO_LIST_THEME_COLOR_STRING_8: String = "#FF3E71AE" // 深蓝
    const val DEFAULT_TODO_LIST_THEME_COLOR_STRING_9: String = "#FF444444" // 暗黑
    const val DEFAULT_TODO_LIST_THEME_COLOR_STRING_10: String = "#FF4CA793" // 灰绿
    const val DEFAULT_TODO_LIST_THEME_COLOR_STRING_11: String = "#FFA3B9E8" // 浅蓝
    const val DEFAULT_TODO_LIST_THEME_COLOR_STRING_12: String = "#FF70ADD5" // 太空蓝
    const val DEFAULT_TODO_LIST_THEME_COLOR_STRING_13: String = "#FF7A96A8" // 深蓝灰

    //APP Widget
    const val APP_WIDGET_RELOAD_SRC_TYPE_KEY: String = "ReloadAppWidgetSrcTypeKey"

    const val APP_WIDGET_IS_RE_CONFIG_KEY:String = "app-widget-is-re-config-key"
    const val APP_WIDGET_ACTION_TASK_ID_KEY:String = "app-widget-action-task-id-key"
    const val APP_WIDGET_CONFIG_ERROR_MESSAGE_KEY:String = "app-widget-config-error-message-key"
    const val APP_WIDGET_ERROR_MESSAGE_KEY:String = "app-widget-error-message-key"
    //App Widget任务样式key
    const val WIDGET_TASK_DISPLAY_STYLE_KEY:String = "widget-task-display-style-key"
    //夜间模式key
    const val WIDGET_NIGHT_MODE_KEY:String = "widget-night-mode-key"
}
