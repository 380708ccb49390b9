/*
 * Wraps a single Long id, the inner element of ForceSatisfyPostResponse contents.
 */
package jp.cyrinix.code.api.response.forcesatisfy

data class ForceSatisfyPostResponseContents constructor(
    val id: Long
)
