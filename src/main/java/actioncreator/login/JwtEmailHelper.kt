package actioncreator.login

/**
 * Reads the e-mail address from the claims of an Apple id token (a JWT); JwtEmailParser is the
 * implementation.
 */
interface JwtEmailHelper {
    fun extractEmail(token: String): String
}
