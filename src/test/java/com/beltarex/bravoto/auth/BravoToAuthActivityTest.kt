package com.beltarex.bravoto.auth

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.auth.checkemail.CheckEmailFragment
import app.auth.requireotp.RequireOtpFragment
import app.binding.BaseFormBinding
import app.binding3.AbstractPasswordBinding
import app.login.request.LogInRequest
import app.navigation2.printUncaughtExceptions
import com.beltarex.bravoto.auth.login.data.LogInHttpApi
import com.google.android.material.textfield.TextInputLayout
import app.binding.FieldScreenBinding
import app.binding.ImageScreenBinding
import app.binding.FragmentMechaCheckEmailBinding
import app.binding.SignUpFormBinding
import app.session.SessionData
import app.session.SessionRepositoryImpl
import backend.BackendServer
import bravoto.login.ui.MechaLoginFragment
import com.beltarex.bravoto.R
import com.beltarex.bravoto.presentation.BravoToApp
import com.beltarex.bravoto.presentation.DeeplinkActivity
import com.beltarex.bravoto.presentation.MainActivity
import com.beltarex.bravoto.profile.data.UserHttpApi
import kotlinx.coroutines.runBlocking
import onboarding2.OnboardingPreferences
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The sign-in jobs through the auth screens, against the stand-in backend on the app's own
 * api_base_url port.
 */
@RunWith(RobolectricTestRunner::class)
class BravoToAuthActivityTest {

    /**
     * Started per test instance on the fixed port and stopped in tearDown, so each test starts
     * with no users or mails.
     */
    private val backend = BackendServer.start(18080)
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read builds a new repository over the app's storage; all of them see the
     * same stored session.
     */
    private val sessions get() = SessionRepositoryImpl(app)

    @Before
    fun printBackgroundFailures() {
        printUncaughtExceptions()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Waits up to 10 seconds, alternating 50 ms of fake main-looper time with 10 ms of real sleep
     * so background HTTP threads can post their results. A timeout is not an error here; the
     * assertion that follows fails instead.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The page goes into the auth_page extra before extras runs, so callers can add more extras.
     * The idle after setup lets the first fragment be attached before screen() is called.
     */
    private fun start(page: BravoToAuthPage, extras: Intent.() -> Unit = {}): BravoToAuthActivity {
        val intent = Intent(app, BravoToAuthActivity::class.java).putExtra("auth_page", page).apply(extras)
        return Robolectric.buildActivity(BravoToAuthActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * The !! fails the test at once if the container is still empty.
     */
    private fun BravoToAuthActivity.screen(): Fragment = supportFragmentManager.findFragmentById(R.id.container)!!

    /**
     * Finds the child fragment inside the given container and returns the binding of its root
     * view; both !! fail if the child or its binding is absent.
     */
    private fun <T : ViewDataBinding> Fragment.childBinding(containerId: Int): T =
        DataBindingUtil.getBinding(childFragmentManager.findFragmentById(containerId)!!.requireView())!!

    /** The texts of the snackbars on screen, the newest last. */
    private fun BravoToAuthActivity.snackbarTexts(): List<String> {
        // Depth-first walk from the decor view, collecting the text of every view carrying
        // Material's snackbar_text id.
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view.id == com.google.android.material.R.id.snackbar_text) found += (view as TextView).text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(window.decorView)
        return found
    }

    /**
     * Exact match against the resolved string, so a message with extra text would not count.
     */
    private fun BravoToAuthActivity.shows(message: Int): Boolean = app.getString(message) in snackbarTexts()

    /**
     * runBlocking waits for the stored value; null means no session is saved.
     */
    private fun storedSession(): SessionData? = runBlocking { sessions.getSession() }

    @Test
    fun logInWithEmailAndPasswordStoresTheSessionAndOpensTheApp() {
        backend.addUser("ann@example.com", "Secret-pass-1", true)
        val activity = start(BravoToAuthPage.LOGIN)
        val form = activity.screen().childBinding<BaseFormBinding>(R.id.email_form)

        // The malformed address is rejected with a field error after a single idle, without
        // waiting for the network.
        form.emailInput.setText("not-an-email")
        form.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.error_email_field), form.emailLayout.error)

        form.emailInput.setText("ann@example.com")
        form.passwordInput.setText("wrong")
        form.submitButton.performClick()
        // A wrong password reaches the backend, and the refusal appears as a snackbar; no session
        // may be saved.
        idleUntil { activity.shows(R.string.error_wrong_credentials) }
        assertTrue(activity.shows(R.string.error_wrong_credentials))
        assertNull(storedSession())

        form.passwordInput.setText("Secret-pass-1")
        form.submitButton.performClick()
        // Peeks so the intent stays queued for the assertion below, which takes it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("ann@example.com", storedSession()!!.email)
    }

    @Test
    fun signUpChecksTheEmailThenSignsUpAndOpensTheApp() {
        // Pre-registers the address used on the third submit, so the backend reports it as taken.
        backend.addUser("taken@example.com", "Secret-pass-1", true)
        val activity = start(BravoToAuthPage.SIGNUP)
        val form = activity.screen().childBinding<SignUpFormBinding>(R.id.pager)
        // The form's fields, in layout order: first name, last name, e-mail, password.
        form.emailEdit.setText("Ann")
        form.nameEdit.setText("Lee")
        form.passwordEdit.setText("taken@example.com")
        form.repeatPasswordEdit.setText("Password1")
        // The first submit is expected to stop on password strength, with the form's strength
        // level at 1, before any consent or e-mail check.
        form.submitButton.performClick()
        idleUntil { activity.shows(R.string.auth_password_error_strength) }
        assertTrue(activity.shows(R.string.auth_password_error_strength))
        assertEquals(1, form.viewModel.formState.value!!.level)

        // A password that passes the strength check moves the rejection on to the unchecked
        // privacy terms.
        form.repeatPasswordEdit.setText("Secret-pass-12")
        form.submitButton.performClick()
        idleUntil { activity.shows(R.string.auth_signup_unaccepted_privacy) }
        assertTrue(activity.shows(R.string.auth_signup_unaccepted_privacy))

        form.termsCheckBox.isChecked = true
        form.newsletterCheckBox.isChecked = true
        // With both boxes checked the form reaches the backend, which refuses the taken address;
        // the refusal is shown on the e-mail layout, not as a snackbar.
        form.submitButton.performClick()
        idleUntil { form.emailLayout.error != null }
        assertEquals(app.getString(R.string.auth_signup_email_already_registered), form.emailLayout.error)

        // A new address lets sign-up succeed: MainActivity is started, the session is stored, and
        // the backend's last mail to that address has the verify context.
        form.passwordEdit.setText("new@example.com")
        form.submitButton.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("new@example.com", storedSession()!!.email)
        assertEquals("verify", backend.lastMail("new@example.com").context())
    }

    @Test
    fun alreadyRegisteredLeadsToTheLogIn() {
        val activity = start(BravoToAuthPage.SIGNUP)
        // On the sign-up screen, this binding's actionButton is the way to the log-in fragment.
        DataBindingUtil.getBinding<ImageScreenBinding>(activity.screen().requireView())!!.actionButton.performClick()
        idleUntil { activity.screen() is MechaLoginFragment }
        assertTrue(activity.screen() is MechaLoginFragment)
    }

    @Test
    fun forgotPasswordMailsARecoveryLinkWhoseTokenLogsInAndLeadsToThePasswordChange() {
        backend.addUser("ann@example.com", "Secret-pass-1", true)
        val activity = start(BravoToAuthPage.LOGIN)
        // The navigateButton in the e-mail form opens the recovery screen synchronously, so one
        // idle is enough.
        activity.screen().childBinding<BaseFormBinding>(R.id.email_form).navigateButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val recovery = activity.screen()
        assertTrue(recovery is RequireOtpFragment)
        val form = recovery.childBinding<FieldScreenBinding>(R.id.container)
        form.emailLayout.editText!!.setText("ann@example.com")
        form.submitButton.performClick()
        // The request is sent in the background; the switch to CheckEmailFragment marks its
        // completion and the mail's arrival.
        idleUntil { activity.screen() is CheckEmailFragment }
        assertTrue(activity.screen() is CheckEmailFragment)
        val mail = backend.lastMail("ann@example.com")
        assertEquals("recover", mail.context())

        // Starts the auth activity as the mailed recovery link would, with the mail's token and a
        // redirect to the password change.
        val tokenLogin = start(BravoToAuthPage.AUTO_OTP_LOGIN) {
            putExtra("otpToken", mail.token())
            putExtra("redirect", BravoToAuthPage.MODIFY_PASSWORD)
        }
        // Logging in with the token stores ann's session and then starts the auth activity again
        // on MODIFY_PASSWORD.
        idleUntil { shadowOf(tokenLogin).peekNextStartedActivity() != null }
        val next = shadowOf(tokenLogin).nextStartedActivity
        assertEquals(BravoToAuthActivity::class.java.name, next.component!!.className)
        assertEquals(BravoToAuthPage.MODIFY_PASSWORD, next.getSerializableExtra("auth_page"))
        assertEquals("ann@example.com", storedSession()!!.email)

        // Builds the activity from the exact intent the app started, so the page comes from its
        // auth_page extra.
        val change = Robolectric.buildActivity(BravoToAuthActivity::class.java, next).setup().get()
        val page = DataBindingUtil.getBinding<AbstractPasswordBinding>(change.screen().requireView())!!
        page.root.findViewById<TextInputLayout>(R.id.password).editText!!.setText("New-secret-pass-9")
        page.actionButton.performClick()
        // Uses the app's own Retrofit, so requests go to the same base URL the app uses. The
        // password change completes asynchronously, so the wait retries the log-in until the new
        // password works; runCatching turns each refused attempt into a failure instead of an
        // exception.
        val logIn = (app as BravoToApp).appComponent.retrofitProvider.get().create(LogInHttpApi::class.java)
        idleUntil { runCatching { runBlocking { logIn.logIn(LogInRequest("ann@example.com", "New-secret-pass-9")) } }.isSuccess }
        assertTrue(runCatching { runBlocking { logIn.logIn(LogInRequest("ann@example.com", "New-secret-pass-9")) } }.isSuccess)
    }

    @Test
    fun checkEmailResendsTheVerificationAndAbortGoesBackToLogIn() {
        // The false creates an unverified account; the check in the next test that verified
        // becomes true relies on the same flag.
        val userId = backend.addUser("ann@example.com", "Secret-pass-1", false)
        runBlocking { sessions.saveSession(SessionData(backend.newSessionToken(userId), userId, "ann@example.com", false)) }
        val activity = start(BravoToAuthPage.CHECK_EMAIL) {
            putExtra("email", "ann@example.com")
            putExtra("context", "verify")
        }
        val screen = DataBindingUtil.getBinding<FragmentMechaCheckEmailBinding>(activity.screen().requireView())!!
        screen.resendButton.performClick()
        // Before the resend there is no mail, so the wait ends when the backend records one.
        idleUntil { backend.lastMail("ann@example.com") != null }
        assertEquals("verify", backend.lastMail("ann@example.com").context())

        // Aborting must clear the stored session and start the auth activity on the log-in page.
        screen.abortButton.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BravoToAuthActivity::class.java.name, next.component!!.className)
        assertEquals(BravoToAuthPage.LOGIN, next.getSerializableExtra("auth_page"))
        assertNull(storedSession())
    }

    @Test
    fun theMailedVerificationLinkOpensTheAppAndItsTokenVerifiesTheAccount() {
        val userId = backend.addUser("ann@example.com", "Secret-pass-1", false)
        runBlocking { sessions.saveSession(SessionData(backend.newSessionToken(userId), userId, "ann@example.com", false)) }
        // Marks onboarding as done so that MainActivity, when the link reaches it, goes on with
        // the link.
        OnboardingPreferences(app.getSharedPreferences("onboarding", 0)).setOnboardingCompleted(true)
        val checkEmail = start(BravoToAuthPage.CHECK_EMAIL) {
            putExtra("email", "ann@example.com")
            putExtra("context", "verify")
        }
        DataBindingUtil.getBinding<FragmentMechaCheckEmailBinding>(checkEmail.screen().requireView())!!.resendButton.performClick()
        idleUntil { backend.lastMail("ann@example.com") != null }

        val link = Intent(Intent.ACTION_VIEW, Uri.parse(backend.lastMail("ann@example.com").link()))
        // single() fails unless exactly one activity of the manifest answers the mailed link, and
        // that one must be DeeplinkActivity.
        assertEquals(DeeplinkActivity::class.java.name, app.packageManager.queryIntentActivities(link, 0).single().activityInfo.name)
        // DeeplinkActivity starts MainActivity; building MainActivity from that queued intent lets
        // it start the auth activity in turn.
        Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup()
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // generateSequence ends at the first null, so this drains the started intents until one
        // opens AUTO_OTP_LOGIN; first() throws if none does.
        val login = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.getSerializableExtra("auth_page") == BravoToAuthPage.AUTO_OTP_LOGIN }
        // A verification link carries no redirect, unlike the recovery one.
        assertNull(login.getSerializableExtra("redirect"))

        // Building the activity from the intent makes it send the token; the backend then marks
        // the user verified.
        Robolectric.buildActivity(BravoToAuthActivity::class.java, login).setup()
        idleUntil { backend.user(userId).verified }
        assertTrue(backend.user(userId).verified)
    }

    @Test
    fun aRefusedSessionIsClearedAndTheAuthScreenShows() {
        // The token was never issued by the backend, so the request below is refused.
        runBlocking { sessions.saveSession(SessionData("stale-token", "u1", "ann@example.com", true)) }
        val api = (app as BravoToApp).appComponent.retrofitProvider.get().create(UserHttpApi::class.java)

        // runCatching swallows the failed call; what matters is how the app's client reacts to the
        // refusal.
        runCatching { runBlocking { api.getUser() } }

        assertNull(storedSession())
        // The app, not a test activity, starts the auth screen, so the intent is read from the
        // application's shadow.
        assertEquals(BravoToAuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
