/*
 * Bundles a list of PrideMex purchases together with an integer offset.
 */
package jp.cyrinix.code.model.pridemex

data class PrideMexList(
    val purchases: List<PrideMex>,
    val offset: Int
)
