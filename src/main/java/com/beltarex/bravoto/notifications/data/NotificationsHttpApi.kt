/*
 * Retrofit service for the user's notifications: a paged list, reading and replacing preferences,
 * and marking one as read, each a suspend call that Retrofit builds from the annotations.
 */
package com.beltarex.bravoto.notifications.data

import app.pagination2.DataResponse
import app.pagination2.RemotePaginatedList
import app.model.notification.HttpNotification
import app.model.notification.HttpNotificationSettings
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsHttpApi {

    @GET("notifications/mine")
    suspend fun getNotifications(@Query("page") page: Int): RemotePaginatedList<HttpNotification>

    @GET("notifications/mine/preferences")
    suspend fun getNotificationPreferences(): DataResponse<HttpNotificationSettings>

    /**
     * Sends the whole settings object as the body; no response body is read.
     */
    @PUT("notifications/mine/preferences")
    suspend fun setNotificationsPreferences(@Body notificationSettings: HttpNotificationSettings)

    @POST("notifications/{id}/read")
    suspend fun markAsRead(@Path("id") id: String)
}
