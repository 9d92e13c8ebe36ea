/*
 * Enumerates the two log methods, EMAIL and PHONE.
 */
package app.auth2

enum class LogMethod {
    EMAIL, PHONE
}
