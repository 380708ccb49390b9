package api

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Makes the client of Google's OAuth token endpoint, whose answer names its fields in snake case. */
object GoogleTokenApiProvider {
    /** Where the token endpoint is; runs and tests point it at the server stand-in. */
    var baseUrl: String = "https://www.googleapis.com/"

    fun createGoogleTokenApi(): GoogleTokenApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                )
            )
            .build()
            .create(GoogleTokenApi::class.java)
}
