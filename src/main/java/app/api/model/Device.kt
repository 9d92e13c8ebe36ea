/*
 * A Parcelable and Serializable value for one device; its name and linkedAt may be null.
 */
package app.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.Date

@Parcelize
data class Device (
    val id: String,
    val code: String,
    val type: DeviceType,
    val name: String?,
    val linkedAt: Date?,
) : Serializable, Parcelable
