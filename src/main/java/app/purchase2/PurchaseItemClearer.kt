/*
 * Declares a single non-suspending clear() call with no arguments and no result.
 */
package app.purchase2

interface PurchaseItemClearer {
    fun clear()
}
