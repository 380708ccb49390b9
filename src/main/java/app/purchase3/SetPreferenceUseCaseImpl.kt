/*
 * Marks the first-view popup as shown, so startup stops requesting it.
 */
package app.purchase3

import app.preference.PreferenceStore

class SetPreferenceUseCaseImpl(
    private val pref: PreferenceStore
) : Action {
    override fun execute() {
        pref.setHasShownPelriRenFirstViewPopup(true)
    }
}
