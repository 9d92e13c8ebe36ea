/*
 * Base view model whose two outgoing channels are lateinit and are set from outside, by
 * ViewModelFragment.onStart. Its disposables exist only after initialize runs. Calling
 * sendUiMessage before the channels are set, or onCleared before initialize, throws
 * UninitializedPropertyAccessException. The companion launch runs a coroutine in the model's
 * viewModelScope, so that coroutine is cancelled when the model is cleared.
 */
package ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationCommand
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.base2.UiMessage
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class BaseViewModel : ViewModel() {

    lateinit var disposables: CompositeDisposable
    lateinit var uiMessageChannel: Observer<UiMessage>
    lateinit var navigationChannel: Observer<NavigationCommand>

    /**
     * An override that skips super leaves disposables unset, and onCleared then throws.
     */
    open fun initialize() {
        disposables = CompositeDisposable()
    }

    fun sendUiMessage(message: UiMessage) {
        uiMessageChannel.onNext(message)
    }

    public override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        @JvmStatic
        fun launch(
                viewModel: BaseViewModel,
                context: CoroutineContext = EmptyCoroutineContext,
                start: CoroutineStart = CoroutineStart.DEFAULT,
                block: suspend CoroutineScope.() -> Unit
                  ): Job = viewModel.viewModelScope.launch(context, start, block)
    }
}

/**
 * The navigation channel under the name some view models use; a view model that declares its own
 * navigationEvents keeps that one.
 */
val BaseViewModel.navigationEvents: Observer<NavigationCommand>
    get() = navigationChannel
