/*
 * Holds one immutable state value. Every field has a default, so a no-argument constructor call
 * gives the starting state, and copy can change single fields.
 */
package app.purchase

import jp.cyrinix.code.model.barcode.ExtMatterEffect

data class PelriRenV3State(
    val light: Boolean = false,
    val progress: Boolean = false,
    val recommendedKeywords: List<String> = listOf(),
    val fetchKeywordsState: FetchKeywordsState = FetchKeywordsState.STABLE,
    val clickGuard: Boolean = false,
    val showPopupForScan: Boolean = false,
    val showPopupForKeyword: Boolean = false,
    val extMatterEffect: ExtMatterEffect = ExtMatterEffect(
        null,
        false
    )
)
