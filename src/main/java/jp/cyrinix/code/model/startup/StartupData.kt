/*
 * Immutable value holding one integer counter; data class supplies equality and copying.
 */
package jp.cyrinix.code.model.startup

data class StartupData(
    val openedCounter: Int
)
