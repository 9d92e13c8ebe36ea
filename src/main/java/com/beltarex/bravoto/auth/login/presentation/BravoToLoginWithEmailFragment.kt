package com.beltarex.bravoto.auth.login.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.beltarex.bravoto.auth.BravoToAuthActivity
import app.binding.BaseFormBinding
import javax.inject.Provider
import bravoto.login.ui.BravoToLoginViewModel
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

/**
 * Fragment that shows the login with email screen
 */
class BravoToLoginWithEmailFragment : ViewModelFragment() {
    lateinit var viewModelFactory: Provider<BravoToLoginViewModel>

    // The view model is scoped to the parent fragment
    override fun createViewModel(): BaseViewModel = viewModels<BravoToLoginViewModel>(
        ownerProducer = { requireParentFragment() },
    ) {
        // The factory runs only when the parent's store has no model yet, so siblings share one
        // instance and viewModelFactory must already be set.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelFactory.get() as T
        }
    }.value

    /**
     * The factory is assigned before super.onAttach so it is ready before any view model is
     * created; the host must be BravoToAuthActivity or the cast throws.
     */
    override fun onAttach(context: Context) {
        val component = (activity as BravoToAuthActivity).component
        viewModelFactory = component.loginViewModelProvider
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = BaseFormBinding.inflate(
            inflater,
            container,
            false,
        ).apply {
            // The binding observes with this fragment's view lifecycle, so it stops with the view.
            lifecycleOwner = viewLifecycleOwner
            viewModel = getViewModel<BravoToLoginViewModel>()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
