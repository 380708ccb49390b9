/*
 * A Gson-mapped name and value pair, with a helper that lists a URL's query parameters.
 */
package http.model

import com.google.gson.annotations.SerializedName

import okhttp3.HttpUrl

data class QueryString(
    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("value")
    val value: String,

    @field:SerializedName("comment")
    val comment: String? = null
) {
    companion object {
        fun fromUrl(url: HttpUrl): List<QueryString> {
            // Walks indexes 0 until querySize, so order and repeated names are kept. A URL without
            // a query gives an empty list, and a parameter with no value, such as ?a, gets an
            // empty string.
            return url.querySize.let { size ->
                (0 until size).map { i ->
                    QueryString(
                        url.queryParameterName(i),
                        url.queryParameterValue(i) ?: ""
                    )
                }
            }
        }
    }
}
