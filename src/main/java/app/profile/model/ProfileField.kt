package app.profile.model

import androidx.annotation.StringRes
import com.beltarex.bravoto.R

/**
 * The user field one edit form changes, with the label shown for it.
 */
enum class ProfileField(@StringRes val nameRes: Int) {
    FIRST_NAME(R.string.name),
    LAST_NAME(R.string.last_name),
    EMAIL(R.string.email),
    PHONE(R.string.phone_number),
    PHONE2(R.string.phone_number),
    LOCATION(R.string.profile_location),
}
