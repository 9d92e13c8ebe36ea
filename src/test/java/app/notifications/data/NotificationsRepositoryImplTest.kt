/*
 * Checks NotificationsRepositoryImpl against a BackendServer. One account, Ann, shares a dog, and
 * a second account, Bob, accepts the share through the ownership repository. The notification this
 * creates, and Ann's pending ids, are then read back through the repository and through
 * GetUserUseCase. The notifications repository and annUser share Ann's Retrofit, so both see the
 * same account. JUnit builds a fresh instance for each test, so each test starts its own server,
 * and tearDown stops it.
 */
package app.notifications.data

import app.api.model.DogCreate
import app.api.model.Gender
import app.dogs.data.DogRepositoryImpl
import app.dogs.data.OwnershipRepositoryImpl
import app.notifications.NotificationCategory
import app.notifications.NotificationSettings
import app.user.GetUserUseCase
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.DogHttpApi
import com.beltarex.bravoto.dogs.data.OwnershipHttpApi
import com.beltarex.bravoto.notifications.data.NotificationsHttpApi
import com.beltarex.bravoto.profile.data.UserHttpApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.data.UserRepositoryImpl
import routes.RouteConfig
import java.util.Date

// Robolectric for android.net.Uri (the share link).
@RunWith(RobolectricTestRunner::class)
class NotificationsRepositoryImplTest {

    private val backend = BackendServer.start(0)
    private val config = RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD)
    private val ann = backend.retrofitFor("ann@example.com")
    private val notifications = NotificationsRepositoryImpl(ann.create(NotificationsHttpApi::class.java))
    private val annUser = GetUserUseCase(UserRepositoryImpl(ann.create(UserHttpApi::class.java)))

    /** Ann shares a dog and Bob accepts it. */
    private fun bobAcceptsAnnsDog() = runBlocking {
        // The dog is created with Ann's client, so Ann is its owner and the one who receives a
        // notification once Bob accepts.
        val dogs = DogRepositoryImpl(config, ann.create(DogHttpApi::class.java))
        val id = dogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date(), "tan")).id
        // Bob needs the token from the share link to claim the dog. The !! fails the test at once
        // if the link carries no token parameter.
        val token = dogs.getDogShareLink(id).getQueryParameter("token")!!
        OwnershipRepositoryImpl(config, backend.retrofitFor("bob@example.com").create(OwnershipHttpApi::class.java))
            .createOwnership(id, token)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aReadNotificationLeavesThePendingIds() = runBlocking {
        bobAcceptsAnnsDog()
        val notification = notifications.getPage(0, null).items.single()
        assertEquals(NotificationCategory.INFO, notification.category)
        assertEquals("avatar_2", notification.imageId)
        // Before reading, Ann's pending ids hold exactly the id of the one notification. Marking
        // it read must empty that list and bring unreadNotifications to 0.
        assertEquals(listOf(notification.id), annUser.execute().pendingIds)

        notifications.markAsRead(notification.id)

        val user = annUser.execute()
        assertEquals(emptyList<String>(), user.pendingIds)
        assertEquals(0, user.unreadNotifications)
    }

    @Test
    fun aSwitchedOffEventCreatesNoNotification() = runBlocking {
        // Five flags in constructor order, with the second and fifth false. Under these settings
        // Bob's acceptance must create neither a notification nor a pending id.
        val settings = NotificationSettings(true, false, true, true, false)
        notifications.setNotificationsPreferences(settings)
        // Reading the settings back must give an equal object, which shows the write reached the
        // server before the event is triggered.
        assertEquals(settings, notifications.getNotificationPreferences())

        bobAcceptsAnnsDog()

        // Page 0 with no cursor is empty, so the acceptance produced nothing for Ann.
        assertEquals(0, notifications.getPage(0, null).items.size)
        assertEquals(emptyList<String>(), annUser.execute().pendingIds)
    }
}
