package app.dogs.detail

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.avatar.Dispatchers
import app.util.navigateToFragmentWithDefaults
import app.util.viewModelScope
import com.beltarex.bravoto.R
import dorlanix.DogEvent
import dorlanix.ReportFound
import dorlanix.ReportMissing
import dorlanix.ShareDog
import dortato.report.DortaToReportInfoFragment
import kotlinx.coroutines.launch

/**
 * Handles the dog detail's events: a ShareDog opens the system share sheet with the link, a
 * ReportMissing opens the missing report's first step (the owner's ownership, or a guest's dog),
 * and a ReportFound flags the dog as found.
 */
class GlobalToolbarBinding(private val fragment: ContentRouteFragment) : Observer<DogEvent> {

    override fun onChanged(value: DogEvent) {
        val viewModel = ContentRouteFragment.getViewModel(fragment)
        when (value) {
            is ShareDog -> {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_link_format, value.link.toString()))
                sendIntent.type = "text/plain"
                fragment.startActivity(Intent.createChooser(sendIntent, null))
            }
            is ReportMissing -> {
                // Cleared first: the page comes back to this screen, whose new view observes again.
                viewModel.shareUri.value = DogEvent()
                fragment.navigationChannel.navigateToFragmentWithDefaults(
                    DortaToReportInfoFragment::class,
                    if (viewModel.dogId == null) bundleOf("ownership_id" to viewModel.ownershipId) else bundleOf("dog_id" to value.dogId)
                )
            }
            is ReportFound -> viewModel.dogLiveData.value?.let {
                viewModel.viewModelScope.launch(Dispatchers.exceptionHandler, block = FlagDogAsFoundCoroutine(viewModel, it))
            }
        }
    }
}
