/*
 * Carries out NavigationCommand objects on one FragmentActivity: starting activities, replacing
 * container fragments, popping the back stack, forwarding back presses and opening Custom Tabs.
 * navigate casts its untyped argument, and a when over the sealed subtypes runs one action at
 * once, with nothing queued or returned. Fragment work needs the optional container id, and
 * back-stack changes first check whether the fragment manager's state is saved.
 */
package app.navigation2

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation.NavigatorBase
import timber.log.Timber
import ui.base.BaseFragment

class Navigator(
        private val activity : FragmentActivity,
        private val containerId : Int?,
): NavigatorBase() {

    /**
     * A null container is allowed, but it makes fragment replacement and the for-result command
     * silently do nothing.
     */
    init {
        if (containerId == null)
            Timber.w("Fragment container is null. No fragment navigation allowed.")
    }

    override fun onError(e: Throwable) {
        Timber.e(e, "Navigation error")
    }

    override fun navigate(navigationCommand: Any) {

        // A command of any other type throws ClassCastException here rather than being ignored.
        navigationCommand as NavigationCommand

        when (navigationCommand) {

            is ActivityNavigation -> {
                val intent = Intent(activity, navigationCommand.activityClass)

                navigationCommand.extras?.let {
                    intent.putExtras(it)
                }

                navigationCommand.flags?.let {
                    intent.addFlags(it)
                }
                activity.startActivity(intent)

            }

            is FragmentNavigation -> {
                if (containerId != null) {
                    // Reflective creation needs an accessible no-argument constructor; otherwise
                    // the call throws.
                    val fragment = navigationCommand.fragmentClass.newInstance()
                    fragment.arguments = navigationCommand.arguments
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    if (navigationCommand.addToBackStack)
                        transaction.addToBackStack(null)
                    transaction.replace(containerId, fragment)
                    // After onSaveInstanceState a plain commit throws IllegalStateException, so
                    // the transaction is committed with possible state loss instead.
                    if (activity.supportFragmentManager.isStateSaved)
                        transaction.commitAllowingStateLoss()
                    else
                        transaction.commit()
                }
            }

            is ForResultNavigation -> {
                val intent = Intent(activity, null)
                if (containerId != null) {
                    // Only a BaseFragment currently in the container starts the request, with
                    // request code 0.
                    val fragment = activity.supportFragmentManager.findFragmentById(containerId)
                    if (fragment is BaseFragment) {
                        fragment.startActivityForResult(intent, 0)
                    }
                }
            }

            is PopBackStack -> {
                // Popping after state is saved would throw, so the command is logged as an error
                // and dropped.
                if (activity.supportFragmentManager.isStateSaved) {
                    Timber.e(IllegalStateException("Can not perform this action after onSaveInstanceState"),
                            "popBackStack")
                } else {
                    activity.supportFragmentManager.popBackStack()
                }
            }

            is ClearBackStack -> {
                if (activity.supportFragmentManager.isStateSaved) {
                    Timber.e(IllegalStateException("Can not perform this action after onSaveInstanceState"),
                            "cleanBackStack")
                } else {
                    // A null name with the inclusive flag pops every entry on the back stack.
                    activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }

            is BackPressed -> {
                activity.onBackPressed()
            }

            is CustomTabNavigation -> {
                // toolbarColor and secondaryToolbarColor are color resource ids
                val defaultColors: Int = 0xff000000.toInt() or
                    // OR-ing in 0xff000000 forces full alpha: a resource color 0x80336699 becomes
                    // 0xff336699, while the secondary color keeps its own alpha.
                    ContextCompat.getColor(activity, navigationCommand.toolbarColor)
                val defaultSecondaryColors : Int = ContextCompat.getColor(activity, navigationCommand.secondaryToolbarColor)
                val uri = Uri.parse(navigationCommand.url)
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(defaultColors)
                builder.setSecondaryToolbarColor(defaultSecondaryColors)
                builder.setShareState(CustomTabsIntent.SHARE_STATE_DEFAULT)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(activity, uri)

            }
        }

    }

    /**
     * Nothing to release; navigate keeps no state between calls.
     */
    override fun clear() {
    }
}
