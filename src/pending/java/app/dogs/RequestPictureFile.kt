package app.dogs

import android.net.Uri

/**[PictureEvent] for pic file selection action*/
data class RequestPictureFile(val uri: Uri) : PictureEvent()
