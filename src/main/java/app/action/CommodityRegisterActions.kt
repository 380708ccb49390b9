package app.action

/** The new-commodity register's loading, list and confirm steps (see CommodityRegisterViewModel). */
object CommodityRegisterShowLoadingAction : Action()

object CommodityRegisterHideLoadingAction : Action()

object CommodityRegisterListReceivedAction : Action()

object CommodityRegisterConfirmedAction : Action()
