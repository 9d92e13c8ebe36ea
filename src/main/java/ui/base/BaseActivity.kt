/*
 * Owns two PublishSubject channels that its fragments and view models post to. Navigation commands
 * reach a Navigator that is subscribed in onCreate, subscribed again on each resume and disposed
 * on pause. UI messages reach the observers that subscribeToUiMessages adds, and these are kept
 * until onDestroy. Back and Up presses are offered to every BaseFragment before the default
 * handling runs.
 */
package ui.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation2.Navigator
import app.navigation2.NavigationCommand
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.base2.UiMessage
import ui.base2.UiMessageObserver

abstract class BaseActivity : AppCompatActivity() {
    lateinit var disposables: CompositeDisposable
    /**
     * The currently subscribed Navigator. When this is null or disposed, nothing listens, and the
     * PublishSubject drops any command sent in the meantime.
     */
    var resumeSubscription: Disposable? = null
    lateinit var navigationChannel: PublishSubject<NavigationCommand>
        @JvmName("navigationChannel") get
    lateinit var uiMessageChannel: PublishSubject<UiMessage>

    /**
     * Id of the view that fragment navigation replaces; null allows no fragment navigation.
     */
    open fun getScreenTitleRes(): Int? = null

    fun getNavigationChannel(): PublishSubject<NavigationCommand> = navigationChannel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = CompositeDisposable()
        navigationChannel = PublishSubject.create()
        uiMessageChannel = PublishSubject.create()

        navigationChannel.subscribe(Navigator(this, getScreenTitleRes()).also { resumeSubscription = it })
    }

    override fun onResume() {
        super.onResume()
        // The != false test is true when the value is null or disposed. The first resume after
        // onCreate finds a live navigator and skips this step. A resume after onPause, which nulls
        // the field, subscribes a fresh one.
        if (resumeSubscription?.isDisposed != false)
            navigationChannel.subscribe(Navigator(this, getScreenTitleRes()).also { resumeSubscription = it })
    }

    override fun onPause() {
        resumeSubscription?.dispose()
        resumeSubscription = null
        super.onPause()
    }
    fun subscribeToUiMessages(rootView: View?) {
        // A null rootView falls back to the content view. Each call subscribes one more observer,
        // and onDestroy disposes all of them.
        val observer = UiMessageObserver(this, rootView ?: window.decorView.findViewById(android.R.id.content))
        uiMessageChannel.subscribe(observer)
        disposables.add(observer)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Because map runs before any, every fragment is asked, even after one has consumed the
        // press. The default back runs only when none of them did.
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
