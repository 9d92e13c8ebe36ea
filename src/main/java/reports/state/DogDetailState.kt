package reports.state

import app.avatar.Dispatchers.isAvatarName
import app.dogs.PictureSource
import app.report.model.Report

/**
 * A loaded report as its detail screen shows it: the first picture is either an avatar name
 * (shown as its drawable, placeholder) or a picture url (imageUrl), never both.
 */
class DogDetailState(val report: Report) {
    private val pictureKey: String? = report.pictures.firstOrNull()
    val imageUrl: String? = if (isAvatarName(pictureKey)) null else pictureKey
    val placeholder: Int? = if (pictureKey != null && isAvatarName(pictureKey)) PictureSource.valueOf(pictureKey).drawableRes else null
}
