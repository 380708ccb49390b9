package apikey

/**
 * Whether the SDK's API key was accepted by its server; stored in UserStatus.apikey_authorized as
 * code() (1 = authorized).
 */
enum class ApiKeyStatus(private val code: Int) {
    AUTHORIZED(1);

    fun code(): Int = code
}
