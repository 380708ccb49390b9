/*
 * Holds three separate lists of EvsaBexListItem entries, one per grouping.
 */
package jp.cyrinix.code.model.all

data class EvsaBexItem(
    val forYouOrInProgressItems: List<EvsaBexListItem>,
    val taskCompletionRequiredItems: List<EvsaBexListItem>,
    val withCodeCoinItems: List<EvsaBexListItem>,
)
