package app.util

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.CloseableCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.reflect.KClass
import android.app.Activity
import app.list.DogListAdapter
import app.list.LiveItems
import app.navigation2.ActivityNavigation
import app.navigation2.BackPressed
import app.navigation2.ClearBackStack
import app.navigation2.CustomTabNavigation
import app.navigation2.FragmentNavigation
import app.navigation2.NavigationCommand
import app.navigation2.PopBackStack

/**
 * Same tag key the lifecycle library uses, so this scope and the library's viewModelScope are one
 * instance.
 */
private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

fun checkArgument(expression: Boolean, errorMessage: String) {
    if (!expression) {
        throw IllegalArgumentException(errorMessage)
    }
}

fun checkNotNegative(value: Int): Int {
    // Zero passes; only values below zero are rejected.
    if (value < 0) throw IllegalArgumentException()
    return value
}

/**
 * A null message gives the text "null" in the exception.
 */
inline fun <T> T?.requireNotNullWith(message: Any?): T {
    if (this == null) {
        throw NullPointerException(message.toString())
    }
    return this
}

fun io.reactivex.rxjava3.core.Observer<NavigationCommand>.navigateToStart() {
    d(ClearBackStack)
}

/**
 * The adapter is built once; later calls keep it unless forceRefresh is true. Without
 * lifecycleOwner, the view's context must be a LifecycleOwner or the cast throws
 * ClassCastException.
 */
fun <T, V> setupRecyclerAdapter(view: RecyclerView, liveItems: LiveItems<T>, totalCount: Int?, value: V, customItemColor: String?, forceRefresh: Boolean?, lifecycleOwner: LifecycleOwner?) {
    if (view.adapter == null || forceRefresh == true) {
        val owner = lifecycleOwner ?: view.context as LifecycleOwner
        view.adapter = DogListAdapter(liveItems, owner, value, totalCount)
    }
}

// Reuses the scope stored on the view model, creating it on first access.
val ViewModel.viewModelScope: CoroutineScope
    get() {
        val scope: CoroutineScope? = this.getTag(JOB_KEY)
        if (scope != null) {
            return scope
        }
        // If another caller stored a scope first, that one is returned, so a single scope
        // survives; the ViewModel closes it when cleared. Main.immediate runs without a redispatch
        // when already on the main thread.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

fun io.reactivex.rxjava3.core.Observer<NavigationCommand>.navigateToEnd() {
    d(BackPressed)
}

fun io.reactivex.rxjava3.core.Observer<NavigationCommand>.navigateToFragment(fragment: KClass<out Fragment>, args: Bundle? = null, addToBackstack: Boolean = true) {
    d(FragmentNavigation(fragment.java, args, addToBackstack))
}

fun io.reactivex.rxjava3.core.Observer<NavigationCommand>.navigateToClass(clazz: KClass<out Activity>, extras: Bundle? = null, flags: Int? = null) {
    d(ActivityNavigation(clazz.java, extras, flags))
}

fun io.reactivex.rxjava3.core.Observer<NavigationCommand>.navigateToUri(uri: String, toolbarColorRes: Int = android.R.color.white, secondaryToolbarColorRes: Int = android.R.color.darker_gray) {
    d(CustomTabNavigation(uri, toolbarColorRes, secondaryToolbarColorRes))
}

/**
 * Null gives false; only content URIs of the MediaStore authority match.
 */
fun Uri?.isMediaContentUri(): Boolean =
    this != null && ContentResolver.SCHEME_CONTENT == scheme && MediaStore.AUTHORITY == authority

fun io.reactivex.rxjava3.core.Observer<NavigationCommand>.navigateToRoot() {
    d(PopBackStack)
}

/**
 * With min 0 and max 3, 5 gives 3 and -2 gives 0.
 */
inline fun Int.clampInt(min: Int, max: Int): Int = when {
    this < min -> min
    this > max -> max
    else -> this
}

// True when both sizes are set and fit within 512x384.
internal fun isValidSize(width: Int, height: Int): Boolean =
    (width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384)
