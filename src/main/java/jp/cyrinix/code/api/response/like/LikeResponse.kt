/*
 * Holds a list of like entries as a plain class, so unlike its data-class siblings it has no
 * generated equals or copy.
 */
package jp.cyrinix.code.api.response.like

class LikeResponse(
    val contents: List<LikeResponseContents>
)
