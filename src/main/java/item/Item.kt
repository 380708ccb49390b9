package item

/** The list row type the purchase row of the category expenses list compares with; the app's [listitem.Item]. */
typealias Item<VB> = listitem.Item<VB>
