/*
 * Supplies a LogConfig on request through its single method.
 */
package app.logging

interface LogConfigProvider {
    fun getConfig(): LogConfig
}
