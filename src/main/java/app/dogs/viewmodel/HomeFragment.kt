/*
 * Builds the home screen: a two-tab pager of DogsListFragment pages, one for OWNER and one for
 * SUB_OWNER and DOG_SITTER, plus an add-dog button, a notifications button and an unread badge.
 * Each button launches a coroutine on the fragment's lifecycle scope. The add button navigates to
 * BirthDateDialog, and the notifications button emits true on LoginState.isLoggedIn. The badge
 * follows BadgeFlows.unreadCount for as long as the view exists.
 */
package app.dogs.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.api.model.Role
import app.avatar.Dispatchers
import app.badge.BadgeFlows
import app.dispatch.ObserverDispatcher
import app.ui.binding.BaseTabsBinding
import kotlinx.coroutines.launch
import ui.base.BaseFragment

class HomeFragment : BaseFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BaseTabsBinding.inflate(inflater, container, false)

        binding.addDogButton.setOnClickListener {
            // This uses the fragment's scope rather than the view's, so the launched work is
            // cancelled only when the fragment itself is destroyed.
            lifecycleScope.launch(Dispatchers.exceptionHandler) {
                NavigateCoroutine(this@HomeFragment).run()
            }
        }
        binding.notificationsButton.setOnClickListener {
            lifecycleScope.launch(Dispatchers.exceptionHandler) {
                RefreshSignalCoroutine().run()
            }
        }

        // The unread count replays its last value, so the badge shows the current count as soon as
        // the view is built. Null hides the badge and clears its text.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.exceptionHandler) {
            // Example: a count of 0 is not null, so the badge stays visible and shows 0.
            BadgeFlows.unreadCount.collect { badgeCounts ->
                if (badgeCounts != null) {
                    binding.badgeView.visibility = View.VISIBLE
                    binding.badgeView.text = badgeCounts.toString()
                } else {
                    binding.badgeView.visibility = View.GONE
                    binding.badgeView.text = ""
                }
            }
        }


        val mineFragment = DogsListFragment().apply {
            // Each page gets its roles in its arguments before it attaches, because
            // DogsListFragment reads them in onAttach.
            arguments = bundleOf("roles" to listOf(Role.OWNER))
        }

        val accessFragment = DogsListFragment().apply {
            arguments = bundleOf("roles" to listOf(Role.SUB_OWNER, Role.DOG_SITTER))
        }

        // The pages are created anew on each onCreateView and given to the adapter as fixed
        // instances.
        val pagerAdapter = ContainerPagerAdapter(
            listOf(
                mineFragment,
                accessFragment
            ),
            childFragmentManager,
            lifecycle
        )

        binding.viewPager.adapter = pagerAdapter

        // Labels the tabs "My dogs" and "Shared dogs".
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager, ObserverDispatcher(this)
        ).attach()

        return binding.root
    }

    /**
     * Serves the given fragment instances by position instead of creating new ones. The page count
     * is the list size, which is two here.
     */
    class ContainerPagerAdapter(
        private val fragments: List<Fragment>,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }


    }

    companion object {
        /**
         * Position 0 is the OWNER list in the pager built above.
         */
        const val DEFAULT_TAB = 0
    }



}
