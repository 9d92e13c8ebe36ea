/*
 * Links a user to a dog with a role and a creation date, and parcels it by hand. Fields go out as
 * id, role name, dog, user, then date, and createFromParcel reads them in that same order. Dog is
 * rebuilt through kotlinx.parcelize's parcelableCreator and User through its own CREATOR.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.util.Date

data class Ownership(
    val id: String,
    val role: Role,
    val dog: Dog,
    val user: User,
    val createdAt: Date
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The role travels as its constant name rather than its value string, so Role.valueOf on
        // read must see the same name.
        parcel.writeString(role.name)
        dog.writeToParcel(parcel, flags)
        user.writeToParcel(parcel, flags)
        // The date is written with Java serialization and cast back to Date on read.
        parcel.writeSerializable(createdAt)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Ownership> {
            override fun createFromParcel(parcel: Parcel): Ownership {
                return Ownership(
                    parcel.readString()!!,
                    Role.valueOf(parcel.readString()!!),
                    parcelableCreator<Dog>().createFromParcel(parcel),
                    User.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as Date,
                )
            }

            override fun newArray(size: Int): Array<Ownership?> {
                return arrayOfNulls(size)
            }
        }
    }
}
