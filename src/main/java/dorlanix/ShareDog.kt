/*
 * A DogEvent that carries the Uri link to share for a dog.
 */
package dorlanix

import android.net.Uri

data class ShareDog(val link: Uri) : DogEvent()
