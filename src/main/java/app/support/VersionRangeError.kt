/*
 * Error subclass that carries only the message it is given.
 */
package app.support

class VersionRangeError(message: String) : Error(message) {
}
