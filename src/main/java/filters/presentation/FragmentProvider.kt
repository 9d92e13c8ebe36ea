/*
 * Returns the same wrapped fragment on every call, acting as an owner producer.
 */
package filters.presentation

import androidx.fragment.app.Fragment

internal class FragmentProvider(val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
