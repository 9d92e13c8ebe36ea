package app.dogs

import android.net.Uri
import dorlanix.DogEvent

/**[DogEvent] for pic file selection action*/
data class RequestPictureFile(val uri: Uri) : DogEvent()
