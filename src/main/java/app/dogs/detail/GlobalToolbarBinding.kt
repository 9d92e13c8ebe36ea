package app.dogs.detail

import android.content.Intent
import androidx.lifecycle.Observer
import com.beltarex.bravoto.R
import dorlanix.DogEvent
import dorlanix.ShareDog

/**
 * Handles the dog detail's share events: a ShareDog opens the system share sheet with the link.
 */
class GlobalToolbarBinding(private val fragment: ContentRouteFragment) : Observer<DogEvent> {

    override fun onChanged(value: DogEvent) {
        if (value is ShareDog) {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_link_format, value.link.toString()))
            sendIntent.type = "text/plain"
            fragment.startActivity(Intent.createChooser(sendIntent, null))
        }
    }
}
