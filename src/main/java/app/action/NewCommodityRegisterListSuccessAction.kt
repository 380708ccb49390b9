/*
 * Action carrying a list of UserRegisterCommodity, and the constructor accepts an empty list as
 * is.
 */
package app.action

import jp.cyrinix.code.model.barcode.UserRegisterCommodity

data class NewCommodityRegisterListSuccessAction(val items: List<UserRegisterCommodity>) : Action()
