/*
 * Declares save and delete operations, each taking an msisdn string.
 */
package app.session2

interface NotificationsManager {
    fun save(msisdn: String)
    fun delete(msisdn: String)
}
