/*
 * Chooses which auth screen to open from the "auth_page" intent extra and the login config, then
 * sends that fragment to the navigation channel as the first screen. The component comes from the
 * application context and supplies the config, whose theme is applied before the activity creates
 * its views. Fragments hosted here read that component, so it must be set first. Every touch also
 * hides the soft keyboard while a view has focus.
 */
package com.beltarex.bravoto.auth

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.auth.checkemail.CheckEmailFragment
import app.otp.BravoToAutoLogInOtpFragment
import app.util2.ModifyPwdFragment
import app.auth.signup.SignUpCredentialsFragment
import app.login.Config
import app.navigation.FragmentLink
import app.util.navigateToFragment
import com.beltarex.bravoto.R
import app.binding.ActivityAuthBinding
import app.di.AppComponent
import com.beltarex.bravoto.auth.di.BravoToAuthComponentProvider
import bravoto.login.ui.MechaLoginFragment
import ui.base.BaseActivity

/**
 * Activity to handle the authentication.
 */
class BravoToAuthActivity : BaseActivity() {
    lateinit var component: AppComponent.SettingsFeatureComponent
    lateinit var config: Config

    /**
     * Read once on first use; it is null when the extra is missing or is not a BravoToAuthPage,
     * and null then falls back to the config-based choice below.
     */
    private val authPage by lazy {
        intent.extras?.getSerializable("auth_page") as? BravoToAuthPage
    }

    override fun getScreenTitleRes() = R.id.container
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The keyboard is hidden before the event is passed on, so a tap anywhere closes it, and
        // the touch is still delivered as usual.
        if (currentFocus != null) {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is set before super.onCreate because fragments restored there read it
        // through component in onAttach.
        component = (applicationContext as BravoToAuthComponentProvider).getConfig()
        config = component.logInConfig.get()
        // The theme is set before super.onCreate and setContentView so the layout inflates with
        // it; a null styleResId keeps the manifest theme.
        config.styleResId?.let { setTheme(it) }
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityAuthBinding>(this, R.layout.activity_auth)
        subscribeToUiMessages(binding.vUiMessage)

        val link = when (authPage) {
            // With no page requested, signUpEnabled decides: true opens sign-up, false opens
            // login.
            null -> if (config.signUpEnabled) {
                FragmentLink(
                    fragmentClass = SignUpCredentialsFragment::class,
                )
            } else {
                FragmentLink(
                    fragmentClass = MechaLoginFragment::class,
                )
            }
            BravoToAuthPage.SIGNUP -> FragmentLink(
                fragmentClass = SignUpCredentialsFragment::class,
            )
            BravoToAuthPage.LOGIN -> FragmentLink(
                fragmentClass = MechaLoginFragment::class,
            )
            // This gives null when there are no extras or no "otpToken" key, and then no fragment
            // is opened; the optional "redirect" page is forwarded to the OTP fragment.
            BravoToAuthPage.AUTO_OTP_LOGIN -> intent.extras?.run {
                if (containsKey("otpToken")) {
                    FragmentLink(
                        fragmentClass = BravoToAutoLogInOtpFragment::class,
                        arguments = bundleOf(
                            "otpToken" to getString("otpToken"),
                            "redirect" to getSerializable("redirect") as? BravoToAuthPage,
                        ),
                    )
                } else null
            }
            BravoToAuthPage.MODIFY_PASSWORD -> FragmentLink(
                fragmentClass = ModifyPwdFragment::class,
            )
            // Only the extras bundle itself is required; a missing "email" or "context" is passed
            // on as null.
            BravoToAuthPage.CHECK_EMAIL -> intent.extras?.run {
                FragmentLink(
                    fragmentClass = CheckEmailFragment::class,
                    arguments = bundleOf(
                        "email" to getString("email", null),
                        "context" to getString("context", null),
                    ),
                )
            }
        }
        // The start screen is not added to the back stack, so pressing back from it leaves the
        // activity instead of showing an empty container.
        link?.run {
            navigationChannel.navigateToFragment(
                fragment = fragmentClass,
                args = arguments,
                addToBackstack = false,
            )
        }
    }
}
