package network

import app.data.local.Session
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import stubs.server.Server

/** A Session pointing at the server stand-in, with the members the API clients read. */
class ServerSession(@JvmField var accessToken: String = "") : Session {
    override fun getAccessToken() = accessToken
    override fun getApiUrl() = Server.url()
    override fun getAndroidVersion() = "15"
    override fun getDisplayName() = Server.url()
    override fun getEmail() = accessToken
    override fun getToken() = "15"
    override fun getUserId() = ""
    override fun logout() {}
    override fun getRetryCount() = 0
    override fun isActive() = false
    override fun isVerified() = true

    companion object {
        /** Signs a new user up and in on the stand-in and returns the access token. */
        fun signUp(id: String): String {
            Server.start()
            val http = OkHttpClient()
            fun post(path: String, json: String) = http.newCall(
                Request.Builder().url(Server.url() + path)
                    .post(json.toRequestBody("application/json".toMediaType())).build()
            ).execute().use { it.body!!.string() }
            post("v1/sign_up/google", """{"email":"$id@example.com","identifier":"$id"}""")
            val body = post("v1/sign_in/google", """{"identifier":"$id"}""")
            return JSONObject(body).getJSONObject("contents").getString("access_token")
        }
    }
}
