/*
 * Top-level published-version response holding the contents object with the Android entry.
 */
package jp.cyrinix.code.api.response.versions

data class PublishedVersionResponse (
    val contents: PublishedVersionContents
)
