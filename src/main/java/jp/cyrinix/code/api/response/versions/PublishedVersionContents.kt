/*
 * Wraps the Android entry under the explicitly named JSON key.
 */
package jp.cyrinix.code.api.response.versions

import com.google.gson.annotations.SerializedName

data class PublishedVersionContents (
    @SerializedName("Android")
    val Android: PublishedVersionAndroid
)
