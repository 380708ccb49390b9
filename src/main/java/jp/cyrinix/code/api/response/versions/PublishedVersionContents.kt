package jp.cyrinix.code.api.response.versions

import serialization.SerializedName

data class PublishedVersionContents (
    @SerializedName("Android")
    val Android: PublishedVersionAndroid
)
