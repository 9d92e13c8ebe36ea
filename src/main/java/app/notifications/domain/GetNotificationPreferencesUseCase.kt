package app.notifications.domain

import app.notifications.repository.NotificationsRepository

/**
 * Callers read the preferences through repository.getNotificationPreferences().
 */
class GetNotificationPreferencesUseCase(val repository: NotificationsRepository)
