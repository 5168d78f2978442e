package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One notification type's channels (1 = on, 0 = off): item of NotificationSettingModel.data and of the saved list.
 */
class NotificationModel {
    @SerializedName("notification_type")
    @Expose
    var notification_type: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("app_push")
    @Expose
    var app_push: Int? = null

    @SerializedName("email")
    @Expose
    var email: Int? = null

    @SerializedName("sms")
    @Expose
    var sms: Int? = null
}
