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
import app.coroutines.lifecycleScopeOf
import app.di.AppComponent
import app.dispatch.ObserverDispatcher
import com.beltarex.bravoto.databinding.FragmentMechaDogDetailInfoBinding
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
	 * Assigned in onAttach only when attached to an Activity; read by the view-model factory.
	 */
	lateinit var factory: Provider<DogDetailViewModel>

	override fun createViewModel(): BaseViewModel {
		// Scoped to this fragment's own ViewModelStore, so it survives configuration changes.
		return createViewModelLazy(
			DogDetailViewModel::class,
			ViewModelStoreProvider(FragmentProvider(this)),
			FactoryProvider(this),
		).value
	}

	private val dog by  lazy {
		// Throws if the fragment has no arguments; a missing DOG yields null.
		requireArguments().get("DOG") as Dog?
	}

	val ownershipId:String? by lazy {
		arguments?.get("OWNERSHIP_ID") as? String
	}

	private val role by lazy  {
		// Fails with message "ROLE" when the argument is missing or not a Role.
		requireNotNull(arguments?.get("ROLE") as? Role) { "ROLE" }
	}

	override fun onAttach(context: Context) {
		if (context is Activity) {
			val component = (context.applicationContext as BravoToDogComponentProvider)
				.searchDefaults("dogs") as AppComponent.PetsFeatureComponent
			factory = component.dogDetailViewModelProvider
		}
		super.onAttach(context)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		val binding = FragmentMechaDogDetailInfoBinding.inflate(inflater, container, false)

		binding.setItem(dog)
		binding.setListItem(viewModel as DogDetailViewModel)
		binding.lifecycleOwner = viewLifecycleOwner

		//todo refactor this
		(viewModel as DogDetailViewModel).role.value = role
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		lifecycleScopeOf(this).launch(exceptionHandler)
		{
			(viewModel as DogDetailViewModel).actions.observe(viewLifecycleOwner, ObserverDispatcher(this@DogInfoFragment))
		}
	}
}
