package app.item

/** Home's rows compare themselves with other rows under this name. */
typealias Item<VB> = app.viewitem.AbstractItem<VB>
