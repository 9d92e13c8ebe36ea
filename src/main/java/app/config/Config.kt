/*
 * Immutable app settings: a version string, an optional Activity class for after logout, and the
 * hasTos flag.
 */
package app.config

import android.app.Activity
import kotlin.reflect.KClass

data class Config(val appVersion: String, val postLogOutRoute: KClass<out Activity>?, val hasTos: Boolean)
