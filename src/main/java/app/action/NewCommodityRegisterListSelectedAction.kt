/*
 * Action carrying one UserRegisterCommodity, compared by value through the data class.
 */
package app.action

import jp.cyrinix.code.model.barcode.UserRegisterCommodity

data class NewCommodityRegisterListSelectedAction(val userRegisterCommodity: UserRegisterCommodity) :
    Action()
