/*
 * Sealed base for UI messages carrying literal text, a string resource id, or neither.
 */
package ui.base2

sealed class UiMessage(val message: String?, val messageId: Int?) {
}
