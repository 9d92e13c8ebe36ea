/*
 * Walks the dog-creation wizard inside a fully set-up MainActivity on the app's own graph, against
 * a BackendServer on port 18080, tapping real views found by type. Setup saves a session, clears
 * the PartialDog draft, marks onboarding as done and builds the activity through a controller that
 * is kept for recreation. shown, await and pickRowAndContinue poll the fragment in main_container
 * until it is the expected step with a view. One test starts from the home tab's add-dog button
 * and goes through every step to the dog stored on the server. The others open the avatar step
 * directly to check the camera request across recreation, the chooser once permission is granted,
 * and a picture already set in the draft.
 */
package app.dogs.add

import app.navigation2.idleUntil
import app.navigation2.all
import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding4.UiDate
import app.dog.create.PartialDog
import app.dogs.create3.CoatActivity
import app.dogs.presentation.BasicInfoCompletedFragment
import app.dogs.presentation.BasicInfoCompletedViewModel
import app.dogs.sex.IntolerancesActivity
import androidx.databinding.DataBindingUtil
import app.dogs.viewmodel.HomeFragment
import app.main.MainFragment
import app.navigation2.printUncaughtExceptions
import app.util.navigateToFragmentWithDefaults
import app.ui.binding.BaseTabsBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.presentation.MainActivity
import onboarding2.OnboardingPreferences
import app.session.SessionData
import app.session.SessionRepositoryImpl
import app.tagpicker.ChipCodeActivity
import backend.BackendServer
import com.beltarex.bravoto.presentation.BravoToApp
import dogs.avatar.DogAvatarFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Creating a dog: the basic-info steps, screen by screen, end in POST me/dogs. */
@RunWith(RobolectricTestRunner::class)
class CreateDogWizardScreenTest {

    private val app get() = RuntimeEnvironment.getApplication() as BravoToApp
    /**
     * A fixed port, unlike the tests that start the server on port 0.
     */
    private val backend = BackendServer.start(18080)
    /**
     * The controller is kept so a test can call recreate() on it.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun signedIn() {
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        runBlocking { SessionRepositoryImpl(app).saveSession(SessionData(backend.newSessionToken(userId), userId, "ann@example.com", true)) }
        // The draft is static, so it is cleared before the activity exists.
        PartialDog.sharedInstance = null
        printUncaughtExceptions()
        // Set before the activity is built, so the flag is already in place when the activity
        // starts.
        OnboardingPreferences(app.getSharedPreferences("onboarding", 0)).setOnboardingCompleted(true)
        // setup() takes the activity up to resumed.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The fragment currently in main_container, or null if none.
     */
    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_container)

    /**
     * reified lets the check "is T" run at runtime. If the wait times out with another fragment
     * shown, the cast throws ClassCastException.
     */
    private inline fun <reified T : Fragment> await(): T {
        // Waits for the view too, since the callers use requireView().
        idleUntil { shown() is T && shown()!!.view != null }
        return shown() as T
    }

    /** Taps the first view of the list's row at [index] and the step's continue button. */
    private fun pickRowAndContinue(step: Fragment, index: Int, tap: (ViewGroup) -> View) {
        // single() fails if the step has no list or more than one.
        val list = step.requireView().all(RecyclerView::class.java).single()
        // Waits until the row at index is bound.
        idleUntil { list.childCount > index }
        tap(list.getChildAt(index) as ViewGroup).performClick()
        val button = step.requireView().all(Button::class.java).single()
        // Waits until the button is enabled after the pick before tapping it.
        idleUntil { button.isEnabled }
        button.performClick()
    }

    @Test
    fun aDogIsCreatedThroughTheBasicInfoSteps() {
        // From the home tab's "add a dog" button.
        val home = (shown() as MainFragment).childFragmentManager.findFragmentById(R.id.child_container) as HomeFragment
        // The button is reached through the data binding of HomeFragment, which sits in
        // MainFragment's child container.
        DataBindingUtil.getBinding<BaseTabsBinding>(home.requireView())!!.addDogButton.performClick()

        // 1: name and birth date (picked in the date dialog: today).
        val nameStep = await<BirthDateDialog>()
        // The destructuring relies on tree order: the birthday field comes before the name field.
        val (birthdayInput, nameInput) = nameStep.requireView().all(EditText::class.java)
        nameInput.setText("Rex")
        // Tapping the birthday field opens a DatePickerDialog, and its positive button accepts the
        // preset date.
        birthdayInput.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val continueButton = nameStep.requireView().all(Button::class.java).single()
        idleUntil { continueButton.isEnabled }
        // Continue is tapped only once it is enabled, which here follows the name and date being
        // filled in.
        continueButton.performClick()

        // 2: breed, 3: sex (male comes first), 4: coat colour, 5: a bundled avatar (row 0 is the
        // "add a photo" placeholder).
        pickRowAndContinue(await<ChipCodeActivity>(), 0) { it.getChildAt(0) }
        // Row 0 of the sex step is male, which the test checks later as "male".
        pickRowAndContinue(await<IntolerancesActivity>(), 0) { it.getChildAt(0) }
        // The coat step has no list: a text field and a button that is tapped without waiting.
        val coatStep = await<CoatActivity>()
        coatStep.requireView().all(EditText::class.java).single().setText("tan")
        coatStep.requireView().all(Button::class.java).single().performClick()
        // Row 1 is the first bundled avatar, which is stored below as "avatar_0". Its tappable
        // view is one level deeper than in the other lists.
        pickRowAndContinue(await<DogAvatarFragment>(), 1) { (it.getChildAt(0) as ViewGroup).getChildAt(0) }

        val completed = await<BasicInfoCompletedFragment>()
        val viewModel = completed.getViewModel<BasicInfoCompletedViewModel>()
        // The dog is created from the completed step, so the test polls until createdDog is set.
        idleUntil { viewModel.createdDog != null }
        val stored = backend.dog(viewModel.createdDog!!.id)
        assertEquals("Rex", stored.get("name").asString)
        assertEquals("male", stored.get("gender").asString)
        assertEquals("tan", stored.get("mantle").asString)
        assertEquals("avatar_0", stored.get("profile_picture").asString)
        // The breed is whatever row 0 of the breed list holds, so the test only checks that it is
        // not blank.
        assertTrue(stored.get("breed").asString.isNotBlank())
    }

    @Test
    fun theCameraIsAskedForOnceEvenWhenTheAvatarStepIsRecreated() {
        // Opens the avatar step directly, with no arguments.
        navigateToFragmentWithDefaults(activity.getNavigationChannel(), DogAvatarFragment::class, null)
        val list = await<DogAvatarFragment>().requireView().all(RecyclerView::class.java).single()
        idleUntil { list.childCount > 0 }
        // Row 0 is the "add a photo" placeholder.
        ((list.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Waits until the tap on the placeholder has asked for a permission.
        idleUntil { shadowOf(activity).lastRequestedPermission != null }

        // recreate() replaces the activity, so the reference is updated. The old activity's shadow
        // would still show the first request.
        activity = controller.recreate().get()
        await<DogAvatarFragment>()
        // The recreated activity has no request, so the restored step does not ask again.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun theCameraOnceAllowedOpensThePhotoChooser() {
        // Permission is granted up front, so the tap goes straight to the photo source.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        navigateToFragmentWithDefaults(activity.getNavigationChannel(), DogAvatarFragment::class, null)
        val list = await<DogAvatarFragment>().requireView().all(RecyclerView::class.java).single()
        idleUntil { list.childCount > 0 }
        ((list.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()

        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The photo is picked through a chooser intent started for a result.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun aPhotoUploadedBeforeIsKeptWithoutAnotherUpload() {
        val uploaded = "https://app.example/uploads/rex.jpg"
        PartialDog.sharedInstance = PartialDog().apply {
            name.value = "Rex"; sex.value = "male"; breed.value = "beagle"; color.value = "tan"
            // The draft's weight field already holds an uploaded picture's URL.
            birthDate.value = UiDate(Date(), "dd/MM/yyyy"); weight.value = uploaded
        }
        navigateToFragmentWithDefaults(activity.getNavigationChannel(), DogAvatarFragment::class, null)
        val button = await<DogAvatarFragment>().requireView().all(Button::class.java).single()
        // The button becomes enabled without any row picked, because the draft already has a
        // picture.
        idleUntil { button.isEnabled }
        button.performClick()

        val viewModel = await<BasicInfoCompletedFragment>().getViewModel<BasicInfoCompletedViewModel>()
        idleUntil { viewModel.createdDog != null }
        // The stored profile picture is the draft's value, unchanged.
        assertEquals(uploaded, backend.dog(viewModel.createdDog!!.id).get("profile_picture").asString)
    }
}
