/*
 * Gson wrapper whose nullable data is read from the JSON "data" key; it is open so other classes
 * can extend it.
 */
package app.pagination2

import com.google.gson.annotations.SerializedName

open class DataResponse<DataType> {
    @SerializedName("data")
    var data: DataType? = null
}
