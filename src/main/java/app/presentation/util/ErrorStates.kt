@file:JvmName("ErrorStates")

package app.presentation.util

import app.model.ErrorState

/**
 * Kotlin form of PresentationUtilsKt.toErrorState, called as `exception.toErrorState()`.
 */
fun Throwable.toErrorState(): ErrorState = PresentationUtilsKt.toErrorState(this)
