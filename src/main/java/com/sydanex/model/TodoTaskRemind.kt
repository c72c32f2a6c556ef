package com.sydanex.model

import kotlinx.serialization.Serializable

//相关提醒

@Serializable
data class TodoTaskRemind(
    var taskRemindId: String?,
    var objectId:String?,
    var objectType:String?,
    var remindType:String?,

    //提醒设备类型
    var remindDeviceType:String?,

    //提醒时展示的类型
    var remindShowType:String?,
    var remindLocationType:String?,
    //提醒频道
    var remindChannelType:String?,

    var remindDateType:String?,
    var remindDateNum:String?,
    var remindDate:String?,
    var remindTime:String?,
    var remindSoundIndex:String?,
    var remindSoundName:String?,
    var remindTimeLength:String?,
    var remindQq:String?,
    var remindWeChat:String?,
    var remindWeCom:String?,
    var remindDingDing:String?,
  //微信小程序
    var remindXiaoChengXu: String?,
//微信公众号
    var remindGongZhongHao: String?,
    var remindEmail: String?,
    var remindSms: String?,
    var remindPush: String?,
    var remindTwitter: String?,
    var remindFacebook: String?,
    var remindSlack: String?,
var remindDiscord:String?,
    var isRemindContinue: Int?,
    var isSync: Int?,
    var lastSyncTime: String?,
    var syncTimes: String?,
    var ext1: String?,
    var ext2: String?,
    var userId: String?,
    var isDelete: Int?,
    var createTime: String?,
    var updateTime: String?,
)
