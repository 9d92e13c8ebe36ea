package app.notifications.domain

import app.notifications.repository.NotificationsRepository

/**
 * Callers save the preferences through repository.setNotificationsPreferences(...).
 */
class SetNotificationsPreferencesUseCase(val repository: NotificationsRepository)
