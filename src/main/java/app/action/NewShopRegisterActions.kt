package app.action

// The shop registration's progress actions (NewShopRegisterViewModel) and the names its action
// creator (ShopRegisterActionCreator) dispatches them under.

/** A shop lookup by phone number is running. */
object NewShopRegisterShowBusyAction : Action()

object NewShopRegisterHideBusyAction : Action()

/** The entered shop is being checked against the server's. */
object NewShopRegisterShowProgressAction : Action()

object NewShopRegisterHideProgressAction : Action()

/** A new shop is being created. */
object NewShopRegisterShowDialogAction : Action()

object NewShopRegisterHideDialogAction : Action()

object NewShopRegisterCloseAction : Action()

/** No shop has the phone number looked up. */
object NewShopRegisterNotFoundAction : Action()

typealias NewShopRegisterSearchStartAction = NewShopRegisterShowBusyAction
typealias NewShopRegisterSearchEndAction = NewShopRegisterHideBusyAction
typealias NewShopRegisterCheckStartAction = NewShopRegisterShowProgressAction
typealias NewShopRegisterCheckEndAction = NewShopRegisterHideProgressAction
typealias NewShopRegisterCreateStartAction = NewShopRegisterShowDialogAction
typealias NewShopRegisterCreateEndAction = NewShopRegisterHideDialogAction
