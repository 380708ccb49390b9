package network

import app.preference.PreferenceStore
import jp.cyrinix.code.model.CODE
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import stubs.server.Server

/** Points the app (its Application started by Robolectric) at the server stand-in. */
object ServerApp {
    /** Starts the stand-in and stores its address as the API endpoint screen's settings store does. */
    fun start() {
        // On a device System.loadLibrary loads OpenCV's native library; under Robolectric that call
        // does nothing, so the host loads it here.
        org.bytedeco.javacpp.Loader.load(org.bytedeco.opencv.opencv_java::class.java)
        // On a device the Firebase library's own provider (declared in the manifest) starts Firebase
        // before the app; Robolectric creates no content provider, so the host runs it here.
        if (com.google.firebase.FirebaseApp.getApps(org.robolectric.RuntimeEnvironment.getApplication()).isEmpty()) {
            org.robolectric.Robolectric.setupContentProvider(
                com.google.firebase.provider.FirebaseInitProvider::class.java, "jp.cyrinix.code.firebaseinitprovider",
            )
        }
        Server.start()
        CODE.setEndpoints(Server.url())
        // File uploads go to the uploader's own host unless its override setting names one.
        data.remote.RemoteServiceProvider.baseUrlOverride = Server.url()
        // Google's token endpoint (for the Google sign-in stand-in's codes) is answered there too.
        api.GoogleTokenApiProvider.baseUrl = Server.url()
    }

    /**
     * Signs a new user up and in on the stand-in; the access token is stored as the login stores it.
     * The user has agreed to the stand-in's terms (as the sign-up forms ask) unless [agreed] is false,
     * and has seen the topics (home's topics dialog, dismissed on an earlier visit) unless [topicsSeen] is false.
     */
    fun signIn(id: String, agreed: Boolean = true, topicsSeen: Boolean = true): String {
        val http = OkHttpClient()
        fun post(path: String, json: String, token: String = "") = http.newCall(
            Request.Builder().url(Server.url() + path).header("x-rni-access-token", token)
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.body!!.string() }
        post("v1/sign_up/google", """{"email":"$id@example.com","identifier":"$id"}""")
        val body = post("v1/sign_in/google", """{"identifier":"$id"}""")
        val token = JSONObject(body).getJSONObject("contents").getString("access_token")
        if (agreed) post("v1/my/terms_of_service/agree", "{}", token)
        if (topicsSeen) post("v1/my/topics/touch", "{}", token)
        GlobalContext.get().get<PreferenceStore>().setAccessToken(token)
        return token
    }
}
