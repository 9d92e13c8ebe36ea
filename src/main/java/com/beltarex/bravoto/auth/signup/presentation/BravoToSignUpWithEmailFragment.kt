/*
 * Shows the email sign-up form by inflating SignUpBinding and wiring it to a
 * SignUpWithEmailViewModel. onAttach takes the view model provider from the hosting
 * BravoToAuthActivity's component. createViewModel then hands that provider to a factory whose
 * store is the parent fragment, so other children of that parent that ask for the same class share
 * one instance.
 */
package com.beltarex.bravoto.auth.signup.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.SignUpBinding
import ui.base.BaseViewModel
import ui.base.ViewModelFragment
import com.beltarex.bravoto.auth.BravoToAuthActivity
import javax.inject.Provider
import app.auth.signup.SignUpWithEmailViewModel

class BravoToSignUpWithEmailFragment : ViewModelFragment() {

    /**
     * Filled in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProvider: Provider<SignUpWithEmailViewModel>

    // The view model is scoped to the parent fragment and built by the injected provider
    override fun createViewModel(): BaseViewModel {
        return viewModels<SignUpWithEmailViewModel>(
            ownerProducer = { requireParentFragment() },
            factoryProducer = {
                object : ViewModelProvider.Factory {
                    /**
                     * modelClass is ignored, so the cast holds only while this factory is asked
                     * for SignUpWithEmailViewModel.
                     */
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        viewModelProvider.get() as T
                }
            }
        ).value
    }

    override fun onAttach(context: Context) {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        val activity = this.activity as BravoToAuthActivity
        val component = activity.component
        viewModelProvider = component.signUpViewModelProvider
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SignUpBinding.inflate(inflater, container, false)
        // Bound to the parent fragment's lifecycle, the same owner that holds the view model.
        binding.lifecycleOwner = requireParentFragment()
        binding.viewModel = viewModel as SignUpWithEmailViewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
