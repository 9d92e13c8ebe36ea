/*
 * Roles a user can hold over a dog, each carrying a snake_case string.
 */
package app.api.model

enum class Role(val value: String) {
    OWNER("owner"),
    SUB_OWNER("sub_owner"),
    DOG_SITTER("dog_sitter"),
    GUEST("guest")
}
