/*
 * Requires a BaseActivity host and keeps a reference to it from onAttach to onDetach. Through that
 * reference it borrows the activity's navigation channel and forwards title, toolbar and
 * home-button changes to the activity's action bar. It owns a CompositeDisposable from onCreate to
 * onDestroy and takes part in the recursive back handling that BaseActivity starts.
 */
package ui.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.navigation2.NavigationCommand
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseFragment : Fragment() {
    /**
     * This is null before onAttach and after onDetach. During that time the action-bar helpers do
     * nothing, but navigationChannel throws on its !! access.
     */
    var baseActivity: BaseActivity? = null

    lateinit var disposables: CompositeDisposable

    val navigationChannel: Observer<NavigationCommand>
        get() = baseActivity!!.navigationChannel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check is made on the hosting activity, so any host other than a BaseActivity fails
        // at attach time.
        if (getActivity() !is BaseActivity) throw RuntimeException("$context parent activity must be DuckActivity")
        baseActivity = getActivity() as BaseActivity
    }

    override fun onDetach() {
        baseActivity = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = CompositeDisposable()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    open fun childrenHandleBack(): Boolean {
        // Recurses through nested BaseFragments; every child is asked, none skipped, as in
        // BaseActivity. This fragment's own handler runs only when no child consumed.
        return childFragmentManager.fragments.filterIsInstance<BaseFragment>()
            .map { it.childrenHandleBack() }
            .any { it } || collapseSheetIfExpanded()
    }

    /**
     * Back handling of this fragment itself: a fragment showing an expanded bottom sheet collapses
     * it and returns true, consuming the back press.
     */
    open fun collapseSheetIfExpanded(): Boolean = false

    fun setTitleRes(@StringRes titleRes: Int) = baseActivity?.run {
        supportActionBar?.setTitle(titleRes)
    }

    fun setTitle(@StringRes titleRes: Int) = setTitleRes(titleRes)

    fun setTitle(title: String) = baseActivity?.run {
        supportActionBar?.setTitle(title)
    }

    fun setToolbar(toolbar: Toolbar?) = baseActivity?.setSupportActionBar(toolbar)

    fun setupToolbar(toolbar: Toolbar?) = setToolbar(toolbar)

    fun setHomeEnabled(
            homeAsUpEnabled: Boolean
                      ) {
        // Both calls are made so that the Up arrow is shown and responds. BaseActivity routes a
        // click on it to onBackPressed.
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(homeAsUpEnabled)
        baseActivity?.supportActionBar?.setHomeButtonEnabled(homeAsUpEnabled)
    }

    fun setBackButtonVisible(visible: Boolean) = setHomeEnabled(visible)
}
