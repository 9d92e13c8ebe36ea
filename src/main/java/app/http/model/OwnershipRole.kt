package app.http.model

import be.b_2

/**
 * HttpOwnership.toModel uppercases value to look up a Role constant, so keep them matching.
 */
enum class OwnershipRole(val value: String) {
    @b_2("owner")
    OWNER("owner"),
    @b_2("sub_owner")
    SUB_OWNER("sub_owner"),
    @b_2("dog_sitter")
    DOG_SITTER("dog_sitter");
}
