package app.dogs.presentation

import androidx.fragment.app.Fragment

/**
 * Supplies the [Fragment] as the owner of its view model store.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so the view model lives in the fragment's own
     * store.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
