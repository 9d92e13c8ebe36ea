/*
 * Account identity parcelled as four strings in fixed order: id, email, firstName, then lastName.
 * Only lastName may be null. The first three reads assert non-null, which holds for parcels
 * written by writeToParcel.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable

data class User(
    val id: String,
    val email: String,
    val firstName: String,
    val lastName: String?
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<User> {
            // Builds the User directly in an expression body, reading the four strings in write
            // order.
            override fun createFromParcel(parcel: Parcel) = User(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
