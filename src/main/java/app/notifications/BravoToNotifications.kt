package app.notifications

import app.notifications.domain.MarkNotificationAsReadUseCase

/**
 * The notification use cases the main screen needs.
 */
class BravoToNotifications(val markNotificationAsReadUseCase: MarkNotificationAsReadUseCase)
