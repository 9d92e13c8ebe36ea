package dogform

/**
 * Which field of the first create-dog step is edited: the name or the birthday. No field given
 * means both are shown, as when a new dog is created.
 */
enum class DateField {
    NAME,
    BIRTHDAY
}
