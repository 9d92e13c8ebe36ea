package ui.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.navigation2.Navigator
import app.navigation2.NavigationCommand
import ui.base2.UiMessage
import ui.base2.UiMessageObserver

abstract class BaseActivity : androidx.appcompat.app.AppCompatActivity() {
    lateinit var disposables: io.reactivex.rxjava3.disposables.CompositeDisposable
    var resumeSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    lateinit var navigationChannel: io.reactivex.rxjava3.subjects.PublishSubject<NavigationCommand>
    lateinit var uiMessageChannel: io.reactivex.rxjava3.subjects.PublishSubject<UiMessage>

    open val screenTitleRes: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        navigationChannel = io.reactivex.rxjava3.subjects.PublishSubject()
        uiMessageChannel = io.reactivex.rxjava3.subjects.PublishSubject()

        // Stored as resumeSubscription so the first onResume does not subscribe a second
        // Navigator.
        navigationChannel.f(Navigator(this, screenTitleRes).also { resumeSubscription = it })
    }

    override fun onResume() {
        super.onResume()
        // True when the subscription is null or disposed, which is the state onPause leaves.
        if (resumeSubscription?.isDisposed != false)
            navigationChannel.f(Navigator(this, screenTitleRes).also { resumeSubscription = it })
    }

    override fun onPause() {
        // Stops navigation handling while paused; onResume subscribes a new Navigator.
        resumeSubscription?.dispose()
        resumeSubscription = null
        super.onPause()
    }
    fun subscribeToUiMessages(rootView: View?) {
        val observer = UiMessageObserver(this, rootView ?: window.decorView.findViewById(android.R.id.content))
        uiMessageChannel.f(observer)
        // Released in onDestroy, not onPause.
        disposables.add(observer)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // map runs every fragment's handler before any, so none is skipped once one consumes.
        val consume = supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
            .map { it.childrenHandleBack() }
            .any { it }
        if (!consume) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

}
