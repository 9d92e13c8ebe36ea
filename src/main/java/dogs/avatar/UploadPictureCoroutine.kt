/*
 * Shrinks the selected photo, rotates it 90 degrees if wider than tall, compresses it to JPEG at
 * quality 30 and uploads it under the URI's last path segment; the returned URL goes into the
 * draft's weight before continueStep. It needs a selected item with such a URI, or it throws.
 */
package dogs.avatar

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.ByteArrayOutputStream
import java.io.InputStream

suspend fun DogAvatarViewModel.uploadPicture(inputStream: InputStream) {
    val uploadDogPicture = this.uploadDogPicture
    val imageUri = this.selectedItem.value!!.imageUri
    val lastPathSegment = imageUri!!.lastPathSegment!!
    val bitmap: Bitmap = BitmapFactory.decodeStream(inputStream)
    // Downscale so the longer side is at most 1024 px
    val scale = Math.min(1.0, 1024.0 / Math.max(bitmap.width, bitmap.height))
    var copy = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    if (copy.width > copy.height) {
        val matrix = Matrix()
        matrix.postRotate(90.0f)
        copy = Bitmap.createBitmap(copy, 0, 0, copy.width, copy.height, matrix, true)
    }
    val byteArrayOutputStream = ByteArrayOutputStream()
    copy.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream)
    val uploadedUri = uploadDogPicture.repository.uploadDogPhoto(lastPathSegment, byteArrayOutputStream.toByteArray())
    requirePartialDog().weight.value = uploadedUri.toString()
    continueStep()
}
