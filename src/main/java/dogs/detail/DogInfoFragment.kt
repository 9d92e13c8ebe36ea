/*
 * Shows one dog's details and handles the delete and unlink actions for it. onAttach takes a
 * view-model provider from the application's dog component. createViewModel then builds the view
 * model from that provider, so factory must be set first. onCreateView binds the dog and the role.
 * onViewCreated sends view-model actions to ObserverDispatcher, while deleteDog and
 * deleteOwnership run their coroutines on lifecycleScope.
 */
package dogs.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.api.model.Dog
import app.api.model.Role
import app.avatar.Dispatchers.exceptionHandler
import androidx.lifecycle.lifecycleScope
import app.dispatch.ObserverDispatcher
import app.ui.binding.DetailBinding
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import kotlinx.coroutines.launch
import javax.inject.Provider
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

/***
 * doglist application fragment logic
 */
class DogInfoFragment : ViewModelFragment() {
	/**
	 * Set only in onAttach when the context is an Activity. Reading it while unset throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var factory: Provider<DogDetailViewModel>

	override fun createViewModel(): BaseViewModel {
		// Resolves at once. The view model is kept in this fragment's own store and built through
		// FactoryProvider.
		return createViewModelLazy(
			DogDetailViewModel::class,
			ViewModelStoreProvider(FragmentProvider(this)),
			factoryProducer = FactoryProvider(this),
		).value
	}

	/**
	 * Throws if the fragment has no arguments. A missing DOG entry gives null.
	 */
	private val dog by  lazy {
		requireArguments().get("DOG") as Dog?
	}

	/**
	 * Null when the arguments, the entry or a String value is absent.
	 */
	val ownershipId:String? by lazy {
		arguments?.get("OWNERSHIP_ID") as? String
	}

	/**
	 * Throws IllegalArgumentException with the message ROLE when the entry is absent or is not a
	 * Role.
	 */
	private val role by lazy  {
		requireNotNull(arguments?.get("ROLE") as? Role) { "ROLE" }
	}

	override fun onAttach(context: Context) {
		if (context is Activity) {
			val component = (context.applicationContext as BravoToDogComponentProvider)
				.provideDogComponent("dogs")
			factory = component.dogDetailViewModelProvider
		}
		super.onAttach(context)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		val binding = DetailBinding.inflate(inflater, container, false)

		binding.setDog(dog)
		binding.setViewModel(viewModel as DogDetailViewModel)
		binding.lifecycleOwner = viewLifecycleOwner

		//todo refactor this
		(viewModel as DogDetailViewModel).role.value = role
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Deletes the dog once its removal is confirmed.
	 */
	fun deleteDog(action: DorlaNix) {
		// Runs until it finishes or lifecycleScope is cancelled. Failures go to exceptionHandler.
		lifecycleScope.launch(exceptionHandler) { DeleteDogCoroutine(this@DogInfoFragment, action) }
	}

	/**
	 * Ends this user's ownership once the unlink is confirmed.
	 */
	fun deleteOwnership() {
		lifecycleScope.launch(exceptionHandler) { DeleteOwnershipCoroutine(this@DogInfoFragment) }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
		lifecycleScope.launch(exceptionHandler)
		{
			(viewModel as DogDetailViewModel).actions.observe(viewLifecycleOwner, ObserverDispatcher(this@DogInfoFragment))
		}
	}
}
