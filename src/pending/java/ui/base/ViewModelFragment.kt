package ui.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.CallSuper

abstract class ViewModelFragment<T : BaseViewModel> : BaseFragment() {
    lateinit var viewModel: T

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on every attach, before onCreate calls initialize on it.
        viewModel = createViewModel()
    }

    abstract fun createViewModel(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        // Re-bound on each start to the current activity's channels.
        viewModel.navigationChannel = getMNavigationChannel()
        viewModel.uiMessageChannel = baseActivity!!.uiMessageChannel
    }
}
