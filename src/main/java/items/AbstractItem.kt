package items

/** The rows home's campaign list mixes (Groupie's and the app's own) share this base. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias AbstractItem<T> = recycler.AdapterItem
