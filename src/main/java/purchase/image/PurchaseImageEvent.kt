/*
 * Defines the one-shot outcomes the purchase image view model publishes to observers.
 */
package purchase.image

sealed class PurchaseImageEvent {

    object Updated : PurchaseImageEvent()

    object Deleted : PurchaseImageEvent()
}
