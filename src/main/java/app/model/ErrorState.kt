package app.model

import androidx.annotation.StringRes

data class ErrorState(
    val errorCode: ErrorType,
    @StringRes val errorResId: Int,
    val debugMessage: String? = null
) {
    /**
     * The "message" of the server's error body, under the name callers read.
     */
    val message: String? get() = debugMessage


    /**
     * Logs show this under its own label rather than ErrorState.
     */
    override fun toString(): String =
        "BravoToError(errorCode=$errorCode, errorResId=$errorResId, debugMessage=$debugMessage)"
}
