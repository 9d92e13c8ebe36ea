package text

private val GUID = Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")

/**
 * True for a whole 8-4-4-4-12 hexadecimal id (the id of an uploaded image), false for anything
 * else, e.g. an avatar name such as "avatar_3".
 */
fun String.isGuid(): Boolean = GUID.matches(this)
