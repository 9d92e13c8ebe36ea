/*
 * Small UI helpers: argument checks, the view model scope, and extensions on an RxJava Observer of
 * NavigationCommand. Each navigation extension wraps its request in one command and pushes it with
 * onNext, so whatever subscribes to the channel performs the move. The plain functions at the end
 * take the channel as their first argument plus a mask that forces defaults. The file annotations
 * let Java callers reach all of these as static members of UiExtensionsKt.
 */
@file:JvmName("UiExtensionsKt")
@file:JvmMultifileClass

package app.util

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass
import android.app.Activity
import app.navigation2.ActivityNavigation
import app.navigation2.BackPressed
import app.navigation2.ClearBackStack
import app.navigation2.CustomTabNavigation
import app.navigation2.FragmentNavigation
import app.navigation2.NavigationCommand
import app.navigation2.PopBackStack
import io.reactivex.rxjava3.core.Observer
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope

private const val DEFAULT_TOOLBAR_COLOR = android.R.color.white
private const val DEFAULT_SECONDARY_TOOLBAR_COLOR = android.R.color.darker_gray

fun checkArgument(expression: Boolean, errorMessage: String) {
    if (!expression) {
        throw IllegalArgumentException(errorMessage)
    }
}

/**
 * Zero passes; the value is returned so the check can be used inline.
 */
fun checkNotNegative(value: Int): Int {
    if (value < 0) throw IllegalArgumentException()
    return value
}

/**
 * The message is turned into a string, so a null message gives the text "null".
 */
inline fun <T> T?.requireNotNullWith(message: Any?): T {
    if (this == null) {
        throw NullPointerException(message.toString())
    }
    return this
}

/**
 * Sends ClearBackStack, the command DogUpdateStepViewModel.close uses when it is not closing after
 * a save.
 */
fun Observer<NavigationCommand>.navigateToStart() {
    onNext(ClearBackStack)
}

// The lifecycle library's viewModelScope: one scope per view model, made on first access and
// cancelled when the view model is cleared.
val ViewModel.viewModelScope: CoroutineScope
    get() = lifecycleViewModelScope

/**
 * Sends BackPressed; what that does is up to the channel's subscriber.
 */
fun Observer<NavigationCommand>.navigateToEnd() {
    onNext(BackPressed)
}

fun Observer<NavigationCommand>.navigateToFragment(fragment: KClass<out Fragment>, args: Bundle? = null, addToBackstack: Boolean = true) {
    onNext(FragmentNavigation(fragment.java, args, addToBackstack))
}

fun Observer<NavigationCommand>.navigateToClass(clazz: KClass<out Activity>, extras: Bundle? = null, flags: Int? = null) {
    onNext(ActivityNavigation(clazz.java, extras, flags))
}

/**
 * The color arguments are resource ids, white and dark gray by default.
 */
fun Observer<NavigationCommand>.navigateToUri(uri: String, toolbarColorRes: Int = DEFAULT_TOOLBAR_COLOR, secondaryToolbarColorRes: Int = DEFAULT_SECONDARY_TOOLBAR_COLOR) {
    onNext(CustomTabNavigation(uri, toolbarColorRes, secondaryToolbarColorRes))
}

fun Uri?.isMediaContentUri(): Boolean =
    this != null && ContentResolver.SCHEME_CONTENT == scheme && MediaStore.AUTHORITY == authority

/**
 * Sends PopBackStack, a different command from navigateToStart's ClearBackStack.
 */
fun Observer<NavigationCommand>.navigateToRoot() {
    onNext(PopBackStack)
}

/**
 * Names under which callers hand a command to the navigation channel; each is onNext.
 */
fun <T : Any> Observer<T>.send(value: T) = onNext(value)

fun <T : Any> Observer<T>.trySend(value: T) = onNext(value)

fun <T : Any> Observer<T>.post(value: T) = onNext(value)

fun <T : Any> Observer<T>.dispatch(value: T) = onNext(value)

/**
 * Same defaults as navigateToFragment, passed straight through.
 */
fun Observer<NavigationCommand>.navigateToFragmentWithDefaults(fragment: KClass<out Fragment>, args: Bundle? = null, addToBackstack: Boolean = true) =
    navigateToFragment(fragment, args, addToBackstack)

/*
 * Plain-function forms of the extensions above, in the shape of their Kotlin default-argument
 * calls: the channel comes first, and defaultsMask bit i set means the extension's parameter i
 * takes its default whatever is passed (bit 0 is the parameter after the channel).
 */
private fun Int.usesDefault(index: Int) = this and (1 shl index) != 0

/**
 * Example: mask 2 sends null args with addToBackstack as passed; mask 6 sends null args and true.
 */
fun navigateToFragmentWithDefaults(
    channel: Observer<NavigationCommand>,
    fragment: KClass<out Fragment>,
    args: Bundle? = null,
    addToBackstack: Boolean = true,
    defaultsMask: Int = 0,
) = channel.navigateToFragment(
    fragment,
    if (defaultsMask.usesDefault(1)) null else args,
    if (defaultsMask.usesDefault(2)) true else addToBackstack,
)

fun navigateToClass(
    channel: Observer<NavigationCommand>,
    clazz: KClass<out Activity>,
    extras: Bundle? = null,
    flags: Int? = null,
    defaultsMask: Int = 0,
) = channel.navigateToClass(
    clazz,
    if (defaultsMask.usesDefault(1)) null else extras,
    if (defaultsMask.usesDefault(2)) null else flags,
)

fun navigateToUri(
    channel: Observer<NavigationCommand>,
    uri: String,
    toolbarColorRes: Int,
    secondaryToolbarColorRes: Int,
    defaultsMask: Int,
) = channel.navigateToUri(
    uri,
    if (defaultsMask.usesDefault(1)) DEFAULT_TOOLBAR_COLOR else toolbarColorRes,
    if (defaultsMask.usesDefault(2)) DEFAULT_SECONDARY_TOOLBAR_COLOR else secondaryToolbarColorRes,
)

/**
 * The lower bound is checked first, so with min above max, 2.clampInt(5, 3) gives 5, and
 * 9.clampInt(0, 3) gives 3.
 */
inline fun Int.clampInt(min: Int, max: Int): Int = when {
    this < min -> min
    this > max -> max
    else -> this
}

// True when both sizes are set and fit within 512x384.
internal fun isValidSize(width: Int, height: Int): Boolean =
    (width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384)
