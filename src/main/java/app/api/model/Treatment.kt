/*
 * A dated vaccine or antiparasite entry, parcelled by hand field by field in the exact order
 * CREATOR reads back. Nullable id, renewalDate and additionalNotes are written as null and read
 * back as null. name and type are asserted non-null on read.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Date

data class Treatment(
    val id: String?,
    val name: String,
    val type: TreatmentType,
    val start: Date,
    val renewalDate: Date?,
    val additionalNotes: String?
): Parcelable, Serializable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Only the constant name is written, and TreatmentType.valueOf resolves it on read.
        parcel.writeString(type.name)
        parcel.writeSerializable(start)
        parcel.writeSerializable(renewalDate)
        parcel.writeString(additionalNotes)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Treatment> {
            override fun createFromParcel(parcel: Parcel): Treatment {
                return Treatment(
                    parcel.readString(),
                    parcel.readString()!!,
                    TreatmentType.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date?,
                    parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<Treatment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
