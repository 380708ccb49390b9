package app.item

/** h11: home's rows compare themselves with other rows under this name. */
typealias Item<VB> = app.viewitem.AbstractItem<VB>
