package app.deeplink

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hand-over of links with a "code" to a screen that is waiting for one: while such a screen
 * listens it puts true into deeplinkListenerActive, and DeeplinkActivity emits the link into
 * deeplinkFlow instead of opening MainActivity.
 */
object AppConstants {
    val deeplinkListenerActive = MutableSharedFlow<Boolean>(replay = 1)
    val deeplinkFlow = MutableSharedFlow<Uri>()
}
