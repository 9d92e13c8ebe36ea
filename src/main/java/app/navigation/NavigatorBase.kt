package app.navigation

import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * Base of the observers that BaseActivity subscribes to its channels: each value goes to
 * [navigate], completion to [clear]. Being a Disposable, a subscription can be kept and disposed.
 */
abstract class NavigatorBase : DisposableObserver<Any>() {

    abstract fun navigate(value: Any)

    open fun clear() {
    }

    final override fun onNext(value: Any) {
        navigate(value)
    }

    final override fun onComplete() {
        clear()
    }
}
