/*
 * Toast message given only by a string resource id, never literal text.
 */
package ui.base2

class ToastMessage(messageId: Int) : UiMessage(null, messageId)
