package com.sydanex.model

import kotlinx.serialization.Serializable

/**
 * 待办清单
 */
@Serializable
data class TodoList(
    var listId: String?,
    var groupId: String?,
    var listIndex: Int?,
    var listName: String?,
    var listIconName: String?,
    var listType: String?,
    var listSortType: String?,
    var listShowType: String?,
    var listShareUuid: String?,
    var listBackgroundImage: String?,
    var listBackgroundImageType: String?,
    var listIconColor: String?,
    var listThemeColor: String?,
    var listThemeName: String?,
    var isArchive: Int?,
    var isFavorite: Int?,
    var isExpanded: Int?,
    var isShowPercentage: Int?,
    var isShowTaskIcon: Int?,
    var isShowArchived: Int?,
    var isShowCompleted: Int?,
    var isShowDayCompletedHabit: Int?,
    var isShowStartup: Int?,
    var isSendMail: Int?,
    var isSendMessage: Int?,
    var isSendSms: Int?,
    var isSendWx: Int?,
    var isSendSlack: Int?,
    var isSendDiscord: Int?,
    var isSendFacebook: Int?,
    var isSendTwitter: Int?,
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
    var listIconText: String?,
    var taskTotalNum: Int?,
    var isVisible: Boolean?,
    var isSelected: Boolean?
)
