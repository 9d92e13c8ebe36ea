/*
 * Holds five boolean notification preferences as LiveData for two-way binding. Construction
 * launches a load from GetNotificationPreferencesUseCase's repository. isLoading is true while
 * that load runs, and savePreferences writes the current values back through
 * SetNotificationsPreferencesUseCase.
 */
package notifications.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.avatar.Dispatchers.exceptionHandler
import app.notifications.NotificationSettings
import app.notifications.domain.GetNotificationPreferencesUseCase
import app.notifications.domain.SetNotificationsPreferencesUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class SettingsViewModel(
    private val getNotificationPreferences: GetNotificationPreferencesUseCase,
    private val setNotificationsPreferences: SetNotificationsPreferencesUseCase
) : BaseViewModel() {
    /**
     * The five switches map in order to missingReportCreated, subOwnerAccept, subOwnerReject,
     * subOwnerRevoked and subOwnerRequested.
     */
    val firstPreference = MutableLiveData<Boolean>()
    val secondPreference = MutableLiveData<Boolean>()
    val thirdPreference = MutableLiveData<Boolean>()
    val fourthPreference = MutableLiveData<Boolean>()
    val fifthPreference = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>(false)

    init {
        viewModelScope.launch(exceptionHandler) {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            isLoading.value = true
            getNotificationPreferences.repository.getNotificationPreferences().also { preferences ->
                firstPreference.value = preferences.missingReportCreated
                secondPreference.value = preferences.subOwnerAccept
                thirdPreference.value = preferences.subOwnerReject
                fourthPreference.value = preferences.subOwnerRevoked
                fifthPreference.value = preferences.subOwnerRequested
                isLoading.value = false
            }
        }
    }

    fun savePreferences() {
        // value is Boolean?, so the comparison with true treats null as not loading.
        if (isLoading.value == true) return
        viewModelScope.launch(exceptionHandler) {
            // The LiveData values are read after this 100 ms pause, not at call time.
            delay(100)
            // Each !! throws NullPointerException if that preference has no value yet; inside the
            // launched coroutine the exception reaches exceptionHandler instead of the caller.
            setNotificationsPreferences.repository.setNotificationsPreferences(
                NotificationSettings(
                    missingReportCreated = firstPreference.value!!,
                    subOwnerAccept = secondPreference.value!!,
                    subOwnerReject = thirdPreference.value!!,
                    subOwnerRevoked = fourthPreference.value!!,
                    subOwnerRequested = fifthPreference.value!!
                )
            )
        }
    }
}
