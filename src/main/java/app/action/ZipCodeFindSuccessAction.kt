/*
 * Carries a list of StreetAddress; data class equality compares the lists element by element.
 */
package app.action

import jp.cyrinix.code.model.master.StreetAddress

data class ZipCodeFindSuccessAction(
    val addresses: List<StreetAddress>
) : Action()
