package http.model

import b5.c_2

import okhttp3.HttpUrl

data class QueryString(
    @field:c_2("name")
    val name: String,

    @field:c_2("value")
    val value: String,

    @field:c_2("comment")
    val comment: String? = null
) {
    companion object {
        /**
         * Gives one entry per query parameter in URL order, keeping duplicate names; a name with
         * no value gets an empty string.
         */
        fun fromUrl(url: HttpUrl): List<QueryString> {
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
