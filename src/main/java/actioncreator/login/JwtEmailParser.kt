/*
 * Pulls the email claim out of a JWT's Base64url-encoded JSON payload.
 */
package actioncreator.login

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject

class JwtEmailParser : JwtEmailHelper {
    @Throws(JSONException::class)
    override fun extractEmail(token: String): String {
        val bodyEncoded = token.split(".")[1]
        val body = String(Base64.decode(bodyEncoded, Base64.URL_SAFE))
        // getString throws JSONException when the claim is absent.
        return JSONObject(body).getString("email")
    }
}
