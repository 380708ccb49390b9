/*
 * Holds the Android entry of a published-version response, each setting kept as a string value.
 */
package jp.cyrinix.code.api.response.versions

data class PublishedVersionAndroid (
    val profileRequirement: String,
    val questionDependencies: String,
    val questionImages: String,
    val questionMovieForceWatch: String,
    val questionOptionDependencies: String,
    val questionOptionExclusivities: String,
    val required: String,
    val suggested: String
)
