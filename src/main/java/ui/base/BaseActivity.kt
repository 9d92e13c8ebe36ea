package ui.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.navigation2.Navigator
import app.navigation2.NavigationCommand
import ui.base2.UiMessage
import ui.base2.UiMessageObserver

abstract class BaseActivity : e.d_2() {
    lateinit var disposables: me.a_2
    var resumeSubscription: me.b_2? = null
    lateinit var navigationChannel: re.a_2<NavigationCommand>
    lateinit var uiMessageChannel: re.a_2<UiMessage>

    open val screenTitleRes: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = me.a_2()
        navigationChannel = re.a_2()
        uiMessageChannel = re.a_2()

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
