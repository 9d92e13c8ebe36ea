/*
 * Lists the ownership roles that a JSON record can carry.
 */
package app.http.model

import com.google.gson.annotations.SerializedName

/**
 * HttpOwnership upper-cases value to pick the matching Role.
 */
enum class OwnershipRole(val value: String) {
    @SerializedName("owner")
    OWNER("owner"),
    @SerializedName("sub_owner")
    SUB_OWNER("sub_owner"),
    @SerializedName("dog_sitter")
    DOG_SITTER("dog_sitter");
}
