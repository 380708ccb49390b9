/*
 * Action wrapping one TermOfServiceAgreement value; equality compares that agreement.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.term.TermOfServiceAgreement

data class NewHomeOpenTermAction(
    val agreement: TermOfServiceAgreement
) : Action()
