/*
 * Holds the profile screen state: the refreshing flag, the current user, whether a session exists,
 * and fixed values read from Config. userState and authenticated are lazy, so the first read of
 * each starts a coroutine that fills it. refresh reads the session, loads the user on IO only when
 * logged in, and then publishes both. Failures in coroutines launched with exceptionHandler are
 * logged and shown as a snackbar.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.Config
import app.presentation.util.toErrorState
import app.session2.BravoToSession
import app.user.model.User
import app.util.navigateToClass
import com.beltarex.bravoto.R
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import ui.base.BaseViewModel
import ui.base.navigationEvents
import ui.base2.SnackbarMessage
import app.user.GetUserUseCase

class SettingsViewModel(
  private val session: BravoToSession,
  private val getUserUseCase: GetUserUseCase,
  val privacyPolicyUrl: String,
  val tosUrl: String,
  private val config: Config,
  context: Context
) : BaseViewModel() {
  /**
   * No initial value, so it is null until the first refresh.
   */
  val refreshing = MutableLiveData<Boolean>()

  val userState: MutableLiveData<User?> by lazy {
    MutableLiveData<User?>().apply {
      // Dispatched (not run in place), since refresh sets userState, which is still being made here.
      viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
        refresh()
      }
    }
  }

  /**
   * Filled asynchronously, and again by every refresh.
   */
  val authenticated: LiveData<Boolean> by lazy {
    MutableLiveData<Boolean>().apply {
      viewModelScope.launch(exceptionHandler) {
        value = session.hasSession()
      }
    }
  }

  /**
   * These take one snapshot of config at construction, so later config changes do not appear here.
   */
  val appName = MutableLiveData<String>(
    config.appVersion
  )

  val navigationEvent = MutableLiveData<KClass<out Activity>?>(
    config.postLogOutRoute
  )

  val showPoweredBy = MutableLiveData<Boolean>(
    config.hasTos
  )
  /**
   * Resolved once here, so a later locale change does not reach this text.
   */
  val poweredByText = context.getString(R.string.profile_powered_by)

  suspend fun refresh() {
    refreshing.value = true
    var user: User? = null
    // The session is read here rather than from authenticated, whose first check may still be
    // running; the result also updates authenticated, so a log-in or log-out shows on refresh.
    val loggedIn = session.hasSession()
    (authenticated as MutableLiveData<Boolean>).value = loggedIn
    if (loggedIn) {
      withContext(Dispatchers.IO) {
        user = getUserUseCase.execute()
      }
    }
    refreshing.value = false
    // If userState has not been read yet, this first read builds it and queues one more refresh.
    // For example, when logged out, user stays null and authenticated becomes false.
    userState.value = user
  }

  fun doLogOut() {
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        session.clearSession()
      }
      // Runs only after clearSession returns. The !! throws if config has no post-log-out route.
      navigationEvents.navigateToClass(config.postLogOutRoute!!, flags = Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
  }


  private val exceptionHandler =
    CoroutineExceptionHandler { context, ex ->
      val errorState = ex.toErrorState()
      AppLogger.log(ex, errorState.debugMessage)
      sendUiMessage(
        SnackbarMessage(
          errorState.errorResId, SnackbarMessage.Severity.ERROR
        )
      )
      // Resetting the flag here stops the spinner when refresh throws, for example from
      // getUserUseCase.execute, before reaching its own reset.
      refreshing.value = false
    }
}
