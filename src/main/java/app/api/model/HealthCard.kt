/*
 * Holds a card id with two lists of treatments and parcels it by hand, with CREATOR reading it
 * back. Each list is written as its size followed by each Treatment's own parcel form. Reads must
 * mirror writes in exact order: id, vaccine count, vaccines, antiparasite count, antiparasites.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class HealthCard(
    val id: String,
    val vaccines: List<Treatment>,
    val antiparasites: List<Treatment>
): Parcelable, Serializable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The count goes first so the reader knows how many Treatment records to consume; e.g. two
        // vaccines and no antiparasites gives id, 2, two records, 0.
        parcel.writeInt(vaccines.size)
        vaccines.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(antiparasites.size)
        antiparasites.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<HealthCard> {
            override fun createFromParcel(parcel: Parcel): HealthCard {
                // id is always written non-null, so this assertion holds for parcels made by
                // writeToParcel.
                val id = parcel.readString()!!
                val listVSize = parcel.readInt()
                var listV: ArrayList<Treatment> = arrayListOf()
                repeat(listVSize) {
                    listV.add(Treatment.CREATOR.createFromParcel(parcel))
                }
                val listSize = parcel.readInt()
                var list: ArrayList<Treatment> = arrayListOf()
                repeat(listSize) {
                    list.add(Treatment.CREATOR.createFromParcel(parcel))
                }
                return HealthCard(id, listV, list)
            }

            override fun newArray(size: Int): Array<HealthCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
