package ui.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.navigation2.NavigationCommand

abstract class BaseFragment : Fragment() {
    var baseActivity: BaseActivity? = null

    lateinit var disposables: io.reactivex.rxjava3.disposables.CompositeDisposable

    /**
     * Valid only while attached; baseActivity is null before onAttach and after onDetach.
     */
    fun getMNavigationChannel(): io.reactivex.rxjava3.core.Observer<NavigationCommand> =
        baseActivity!!.navigationChannel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host other than BaseActivity fails attachment with RuntimeException.
        if (getActivity() !is BaseActivity) throw RuntimeException("$context parent activity must be DuckActivity")
        baseActivity = getActivity() as BaseActivity
    }

    override fun onDetach() {
        baseActivity = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    open fun childrenHandleBack(): Boolean {
        // Recurses through nested BaseFragments; every child is asked, none skipped, as in
        // BaseActivity.
        return childFragmentManager.fragments.filterIsInstance<BaseFragment>()
            .map { it.childrenHandleBack() }
            .any { it }
    }

    /**
     * These helpers do nothing when detached, since baseActivity is null then.
     */
    fun setTitleRes(@StringRes titleRes: Int) = baseActivity?.run {
        supportActionBar?.p(titleRes)
    }

    fun setTitle2(title: String) = baseActivity?.run {
        supportActionBar?.q(title)
    }

    fun setToolbar(toolbar: Toolbar?) = baseActivity?.setSupportActionBar(toolbar)

    fun setHomeEnabled(
            homeAsUpEnabled: Boolean
                      ) {
        baseActivity?.supportActionBar?.n(homeAsUpEnabled)
        baseActivity?.supportActionBar?.m(homeAsUpEnabled)
    }
}
