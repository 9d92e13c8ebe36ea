package com.beltarex.bravoto.auth

/**
 * Enum representing pages/fragments available in auth flows
 */
enum class BravoToAuthPage {
    /**
     * Sent as the "auth_page" extra to choose the first auth screen.
     */
    LOGIN,
    SIGNUP,
    AUTO_OTP_LOGIN,
    MODIFY_PASSWORD,
    CHECK_EMAIL,
}
