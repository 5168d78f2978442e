/*
 * Gson model of one page of notifications: data.totalPage and data.notificationList, each
 * Notification with id, title, message, read flag, linked order id and creation time.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationsListModel {
    /**
     * Keeps the JSON key's name as the property name, like CompleteProfileModel.
     */
    @SerializedName("session_expire")
    @Expose
    var session_expire: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        @SerializedName("total_page")
        @Expose
        var totalPage: Int? = null

        @SerializedName("notification_list")
        @Expose
        var notificationList: List<Notification>? = null

        class Notification {
            @SerializedName("id")
            @Expose
            var id: Int? = null

            @SerializedName("title")
            @Expose
            var title: String? = null

            @SerializedName("message")
            @Expose
            var message: String? = null

            /**
             * An Int, not a Boolean, so code tests it against numbers.
             */
            @SerializedName("is_read")
            @Expose
            var isRead: Int? = null

            /**
             * Nullable Int; null when the response omits it.
             */
            @SerializedName("order_id")
            @Expose
            var orderId: Int? = null

            @SerializedName("created_at")
            @Expose
            var createdAt: String? = null
        }
    }
}
