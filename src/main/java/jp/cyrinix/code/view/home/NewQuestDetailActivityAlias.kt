/*
 * Sealed class with an empty companion object and no other members.
 */
package jp.cyrinix.code.view.home

sealed class NewQuestDetailActivityAlias {
    companion object
}
