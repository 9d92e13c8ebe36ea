package app.dogs.detail2

import android.view.View
import androidx.core.os.bundleOf
import app.api.model.TreatmentType
import app.util.navigateToFragmentWithDefaults
import ui.calendar.CalendarFragment

/**
 * Opens what a booklet tile shows for the fragment's dog: 0 the vaccines, 1 the antiparasites,
 * 2 the health calendar. Without a dog the click does nothing.
 */
class DogBookletClickListener(
    private val fragment: DogBookletFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val healthCardId = fragment.dog?.healthCard?.id ?: return
        when (index) {
            0 -> fragment.navigationChannel.navigateToFragmentWithDefaults(
                DogTreatmentsFragment::class,
                DogTreatmentsFragment.createArguments(healthCardId, TreatmentType.vaccine)
            )
            1 -> fragment.navigationChannel.navigateToFragmentWithDefaults(
                DogTreatmentsFragment::class,
                DogTreatmentsFragment.createArguments(healthCardId, TreatmentType.antiparasite)
            )
            else -> fragment.navigationChannel.navigateToFragmentWithDefaults(
                CalendarFragment::class,
                bundleOf("healthCardID" to healthCardId)
            )
        }
    }
}
