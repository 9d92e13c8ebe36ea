package app.model

import androidx.annotation.StringRes

data class ErrorState(
    val errorCode: ErrorType,
    @StringRes val errorResId: Int,
    val debugMessage: String? = null
) {
    /**
     * Logs show this under its own label rather than ErrorState.
     */
    override fun toString(): String =
        "BravoToError(errorCode=$errorCode, errorResId=$errorResId, debugMessage=$debugMessage)"
}
