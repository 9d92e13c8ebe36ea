/*
 * Login screen settings in one value: sign-in methods, logo, sign-up switch, post-login route,
 * style and terms requirement.
 */
package app.login

import android.app.Activity
import app.auth2.LogMethod
import kotlin.reflect.KClass

data class Config(val logInMethods: List<LogMethod>,
                  val logoResId: Int, var signUpEnabled: Boolean,
                  val postLogInRoute: KClass<out Activity>,
                  var styleResId: Int?,
                  val tosAcceptanceRequired: Boolean)
