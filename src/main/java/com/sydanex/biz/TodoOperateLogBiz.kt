/*
 * Writes one operate-log row per call and returns the generated id, so callers can refer to the
 * row they just inserted.
 */
package com.sydanex.biz

import android.content.Context
import com.sydanex.db.TodoOperateLogDbDao
import com.sydanex.utils.TodoUtils

object TodoOperateLogBiz {
    /**
     * 新插入一条数据，生成id来作为主key插入数据库
     *
     * @param objectType   task
     * @param operateType  create,update,delete,operate
     * @param unit         minutes,counts
     * @param logType      日志类型，和objectId配置使用，默认general(普通)，task_connect_application:记录任务连接APP的操作
     * @param adjustDate   记录是调整哪天的
     */
    fun insertOperateLogToDb(
        context: Context,
        objectId: String,
        objectType: String,
        operateType: String,
        unit: String,
        amount: String,
        logType: String? = null,
        adjustDate: String? = null
    ): String {
        // A new id is generated on every call, so two identical operations still produce two
        // separate rows.
        val uuid: String = TodoUtils.generateId()
        // A null logType is stored as "general" and a null adjustDate as an empty string, so
        // neither column receives null from this path.
        TodoOperateLogDbDao.insert(
            context,
            uuid,
            objectId,
            objectType,
            operateType,
            unit,
            amount,
            logType ?: "general",
            adjustDate ?: ""
        )
        return uuid
    }
}
