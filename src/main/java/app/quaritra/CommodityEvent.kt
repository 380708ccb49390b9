/*
 * Events the view sends: load the history, or delete one commodity by id.
 */
package app.quaritra

sealed class CommodityEvent {
    object Load : CommodityEvent()
    data class Delete(val commodityId : Long) : CommodityEvent()
}
