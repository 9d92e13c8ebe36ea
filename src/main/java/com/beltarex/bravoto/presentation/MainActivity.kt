/*
 * Hosts the app's main screen after onboarding and routes what the launching intent asks for.
 * onCreate either sends a first-time user to onboarding and finishes, or sets the layout and then
 * handles the intent. A recover request has its deep link parsed at once; any other request gets
 * the start fragment instead. Either way, any tapped notification is then marked as read. onCreate
 * then checks for NFC, starting a foreground service when an adapter exists, and starts four
 * request collectors on lifecycleScope. The intent is shared state: onNewIntent replaces it,
 * onResume parses it again, and handleDeepLink and handleNotification strip the data and extras
 * they use so a later pass does not act on them again.
 */
package com.beltarex.bravoto.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.nfc.NfcManager
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.coroutines.defaultExceptionHandler
import app.deeplink.DeepLinkParser
import app.logging.AppLogger
import app.main.CheckUserVerificationCoroutine
import app.main.FlagRequestsCollector
import app.main.MainFragment
import app.main.NavigationRequestsCollector
import app.main.OwnershipRequestsCollector
import app.main.ReportRequestsCollector
import app.navigation.ActivityLink
import app.navigation.FragmentLink
import app.nfc.NoNfcConfirmListener
import app.notifications.BravoToNotifications
import app.presentation.util.toErrorState
import app.session2.BravoToSession
import app.user.GetUserUseCase
import app.util.navigateToClass
import app.util.navigateToFragmentWithDefaults
import com.beltarex.bravoto.R
import com.beltarex.bravoto.onboarding.presentation.BravoToOnboardingActivity
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import notifications.ui.NotificationsFragment
import onboarding.ColorGradient
import onboarding.OnboardingState
import ui.base.BaseActivity

class MainActivity : BaseActivity() {

    /**
     * Returns the id of the content container; showStartFragment looks that view up to decide
     * whether to add the start fragment.
     */
    override fun getScreenTitleRes() = R.id.main_container

    /**
     * Every injected field here is lateinit and is set by the inject call in onCreate, so none may
     * be read before that call runs.
     */
    @Inject
    lateinit var bravotoSession: BravoToSession
    @Inject
    lateinit var bravotoNotifications: BravoToNotifications
    @Inject
    lateinit var bravotoOnboarding: OnboardingState
    @Inject
    lateinit var getMeUseCase: GetUserUseCase

    @Inject
    lateinit var deepLinkParser: DeepLinkParser

    /**
     * Turns an uncaught coroutine failure into an error state only to log it with that state's
     * message; nothing is shown to the user and the exception is not rethrown.
     */
    private class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorState = exception.toErrorState()
            AppLogger.error( exception, errorState.message)
        }

    }

    /**
     * Registered under CoroutineExceptionHandler.Key so a coroutine treats it as its handler; in
     * this class only the mark-as-read launch uses it, while the other launches use
     * defaultExceptionHandler.
     */
    val exceptionHandler: CoroutineExceptionHandler =
        CoroutineErrorHandler(CoroutineExceptionHandler.Key)


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so views created or restored from here on use it.
        setTheme(R.style.AppTheme)

        (application as BravoToApp).appComponent.injectMainActivity(this)
        // Injection on the line above runs first, so the lateinit fields are already set if
        // fragments restored during super.onCreate reach into the activity.
        super.onCreate(savedInstanceState)

        val isOnboardingComplete = bravotoOnboarding.isOnboardingCompletedUseCase.execute()
        if (!isOnboardingComplete) {
            // Show onboarding on first start of the application
            val colorsProgression = ColorGradient(
                getColor(R.color.colorPrimary),
                getColor(R.color.colorSecondary),
                getColor(R.color.colorTertiary)
            )
            // The three theme colors are passed to the onboarding activity as one ColorGradient
            // under the colors_progression key.
            val args = bundleOf(
                "colors_progression" to colorsProgression
            )
            navigateToClass(getNavigationChannel(), BravoToOnboardingActivity::class, args)
            // finish() does not stop this method, so the NFC check and the request collectors
            // below would still run for this instance without the return.
            finish()
            return
        } else {
            val data = this.intent.data
            // A recover request is one whose data path or uri extra contains recover, for example
            // a data path of /account/recover; a missing data, path or extra counts as false.
            val isRecoverRequest =
                (data?.path?.contains("recover") ?: false) || (this.intent.getStringExtra("uri")
                    ?.contains("recover") ?: false)
            // A recover request skips the start fragment and parses the link at once;
            // handleDeepLink clears the data and the uri extra, so the later call in onResume
            // finds nothing to parse.
            if (isRecoverRequest) {
                DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_main)
                this.subscribeToUiMessages(null)
                handleDeepLink(this.intent)
                handleNotification(this.intent)
            } else {
                // Otherwise the start fragment comes first and the deep link stays on the intent
                // for onResume to parse.
                DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_main)
                this.subscribeToUiMessages(null)
                showStartFragment(savedInstanceState)
                handleNotification(this.intent)
            }
        }
        // Both branches above reach this point, since only the onboarding branch returns.
        val nfcManager = getSystemService(Context.NFC_SERVICE) as NfcManager

        if (nfcManager.defaultAdapter == null) {//No NFC available
            val noNfcConfirmedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE)
            // A missing key and a null result both count as not confirmed, so the dialog appears
            // on each start until true is stored under NoNFCConfirmed.
            val noNfcConfirmed = noNfcConfirmedPreferences?.getBoolean("NoNFCConfirmed", false)
            if (noNfcConfirmed != true) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.no_nfc_title)
                builder.setMessage(R.string.no_nfc_message)
                builder.setPositiveButton(R.string.btn_confirm,
                    NoNfcConfirmListener(this)
                )
                builder.show()
            }
        } else {
            val warningIntent = Intent(this, BravoToForegroundService::class.java)
            // From Android O the service must be started with startForegroundService, and the
            // service then has to call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(warningIntent)
            } else {
                startService(warningIntent)
            }
        }
        // Each collector gets its own coroutine so they run side by side; lifecycleScope cancels
        // all four when the activity is destroyed.
        lifecycleScope.launch(defaultExceptionHandler) {
            NavigationRequestsCollector(this@MainActivity).collect()
        }
        lifecycleScope.launch(defaultExceptionHandler) {
            ReportRequestsCollector(this@MainActivity).collect()
        }
        lifecycleScope.launch(defaultExceptionHandler) {
            OwnershipRequestsCollector(this@MainActivity).collect()
        }
        lifecycleScope.launch(defaultExceptionHandler) {
            FlagRequestsCollector(this@MainActivity).collect()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets the onResume that follows parse the new link;
        // handleNotification is not run for it.
        this.intent = intent
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but handleDeepLink clears the data it handles, so each link is
        // acted on once per intent.
        handleDeepLink(intent)

        // A new verification check is launched on each resume.
        lifecycleScope.launch(defaultExceptionHandler) {
            CheckUserVerificationCoroutine(this@MainActivity).run()
        }
    }

    fun showStartFragment(savedInstanceState: Bundle?) {
        val contentArea = findViewById<View>(getScreenTitleRes())
        // If the container is not in the layout, no start fragment is added.
        if (contentArea != null) {
            // After recreation the fragment manager restores its own back stack, so MainFragment
            // is only added on a fresh start, as the root that clearing the back stack returns to.
            if (savedInstanceState == null) {
                navigateToFragmentWithDefaults(getNavigationChannel(), MainFragment::class, addToBackstack = false)
            }
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hide the keyboard on every touch while a view has focus.
        currentFocus?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun handleDeepLink(intent: Intent) {
        // A null data URI never matches. This branch does not return, so the same URI still goes
        // on to the parser below.
        if (intent.data?.toString() == "https://portal.example") {
            // The user is fetched inside the coroutine so the notifications screen opens with
            // their current pendingIds.
            lifecycleScope.launch(defaultExceptionHandler) {
                val user = getMeUseCase.execute()
                
                val route = FragmentLink(
                    fragmentClass = NotificationsFragment::class,
                    arguments = bundleOf(
                        "pendingIds" to user.pendingIds
                    )
                )
                
                navigateToFragmentWithDefaults(
                    getNavigationChannel(),
                    route.fragmentClass,
                    route.arguments
                )
            }
        }
        // A uri extra is used only when no data is set, and removing it keeps later calls from
        // parsing it again.
        if (intent.hasExtra("uri") && intent.data == null) {
            intent.data = Uri.parse(intent.getStringExtra("uri"))
            intent.removeExtra("uri")
        }
        val uriStr = intent.dataString ?: return
        // Clearing the data before parsing means later calls from onResume or handleNotification
        // do not see this link again.
        intent.data = null

        // The catch covers only code that runs here; launch returns at once, so failures inside
        // deepLinkParser.parse go to defaultExceptionHandler instead.
        try {
            AppLogger.log("Started with deep link URI: $uriStr")
            val uri = Uri.parse(uriStr)
            
            // Launch coroutine to handle the deep link parsing asynchronously
            lifecycleScope.launch(defaultExceptionHandler) {
                val link = deepLinkParser.parse(uri)
                when (link) {
                    is FragmentLink -> navigateToFragmentWithDefaults(
                        getNavigationChannel(),
                        link.fragmentClass,
                        link.arguments
                    )
                    is ActivityLink -> navigateToClass(
                        getNavigationChannel(),
                        link.activityClass,
                        link.extras
                    )
                    // A link the parser does not recognise is ignored.
                    null -> {}
                }
            }
        } catch (iae: IllegalArgumentException) {
            AppLogger.log("Illegal URI $uriStr")
        }
    }

    fun handleNotification(intent: Intent) {
        // Check if there is a notification ID that needs to be marked as read
        intent.getStringExtra("notification_id")?.let { notificationId ->
            intent.removeExtra("notification_id")
            
            // Mark the notification as read
            lifecycleScope.launch(exceptionHandler) {
                // The extra is already removed, so when no user is signed in the notification
                // stays unread and is not retried.
                if (bravotoSession.isSignedIn()) {
                    val markAsReadUseCase = bravotoNotifications.markNotificationAsReadUseCase
                    markAsReadUseCase.markAsRead(notificationId)
                }
            }
        }

        // In the non-recover path this branch handles the portal link and clears the data, so
        // onResume's handleDeepLink returns early unless a uri extra is present.
        if (intent.data?.toString() == "https://portal.example") {
            intent.data = null
            lifecycleScope.launch(defaultExceptionHandler) {
                val user = getMeUseCase.execute()

                val route = FragmentLink(
                    fragmentClass = NotificationsFragment::class,
                    arguments = bundleOf(
                        "pendingIds" to user.pendingIds
                    )
                )

                navigateToFragmentWithDefaults(
                    getNavigationChannel(),
                    route.fragmentClass,
                    route.arguments
                )
            }
        } else {
            // Any value of the show extra, even an empty one, opens the notifications screen; the
            // extra is removed first so it acts only once.
            intent.getStringExtra("show")?.let {
                intent.removeExtra("show")
                lifecycleScope.launch(defaultExceptionHandler) {
                    val user = getMeUseCase.execute()
                    
                    val route = FragmentLink(
                        fragmentClass = NotificationsFragment::class,
                        arguments = bundleOf(
                            "pendingIds" to user.pendingIds
                        )
                    )
                    
                    navigateToFragmentWithDefaults(
                        getNavigationChannel(),
                        route.fragmentClass,
                        route.arguments
                    )
                }
            }
        }
    }

    companion object {
        const val FLAGS_NONE = 0
    }
}
