package actioncreator.login

import android.util.Base64
import org.json.JSONObject

/**
 * Reads the e-mail address from the claims of an Apple id token (a JWT); null when the token has
 * none or cannot be read.
 */
class JwtEmailHelper {
    fun extractEmail(idToken: String): String? {
        val payload = idToken.split(".").getOrNull(1) ?: return null
        return runCatching {
            val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
            JSONObject(json).optString("email").takeIf { it.isNotEmpty() }
        }.getOrNull()
    }
}
