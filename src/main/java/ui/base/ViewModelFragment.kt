package ui.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.CallSuper

abstract class ViewModelFragment : BaseFragment() {
    lateinit var viewModel: BaseViewModel
        @JvmName("viewModel") get

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on every attach, before onCreate calls initialize on it.
        viewModel = createViewModel()
    }

    abstract fun createViewModel(): BaseViewModel

    fun getViewModel(): BaseViewModel = viewModel

    /**
     * The view model as the subclass's own type; the cast is unchecked, so a wrong type fails
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedViewModel")
    fun <T : BaseViewModel> getViewModel(): T = viewModel as T

    fun requestViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        // Re-bound on each start to the current activity's channels.
        viewModel.navigationChannel = navigationChannel
        viewModel.uiMessageChannel = baseActivity!!.uiMessageChannel
    }
}
