/*
 * Implements PreferenceProvider with no members, only holding the injected PreferenceStore as
 * pref.
 */
package app.repository

import app.preference.PreferenceStore

class PreferenceProviderImpl(
    val pref: PreferenceStore
) : PreferenceProvider {
}
