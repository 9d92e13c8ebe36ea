/*
 * Checks the toErrorState extension on a Retrofit HttpException. The error type and message come
 * from the JSON body's error.code and error.message, and the tests pin which string resource each
 * status and code pair gives. A separate case scores a password with evaluatePassword.
 */
package app.presentation.util

import app.model.ErrorType
import com.beltarex.bravoto.R
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ErrorStatesTest {

    /**
     * Wraps a Retrofit error response with the given status and raw body, in the form a failed
     * call throws it.
     */
    private fun httpError(status: Int, body: String) =
        HttpException(Response.error<Unit>(status, body.toResponseBody()))

    @Test
    fun readsTheErrorTypeFromTheBodyCode() {
        val state = httpError(403, """{"error":{"code":"user_not_verified","message":"verify first"}}""").toErrorState()

        assertEquals(ErrorType.USER_NOT_VERIFIED, state.errorCode)
        assertEquals(R.string.error_forbidden, state.errorResId)
        assertEquals("verify first", state.message)
    }

    @Test
    fun wrongCredentialsCodePicksItsMessage() {
        val state = httpError(400, """{"error":{"code":"login_wrong_credentials","message":"no"}}""").toErrorState()

        // This code maps to no ErrorType of its own, yet it still selects a specific message
        // resource.
        assertEquals(ErrorType.GENERIC_ERROR, state.errorCode)
        assertEquals(R.string.error_wrong_credentials, state.errorResId)
    }

    @Test
    fun aPasswordOfSymbolsOnlyIsScored() {
        // Two symbols with no digits and a length of 2, so both hasDigits and isLongerThan8 must
        // be false.
        val strength = PresentationUtilsKt.evaluatePassword("!!")

        assertEquals(false, strength.hasDigits)
        assertEquals(false, strength.isLongerThan8)
    }
}
