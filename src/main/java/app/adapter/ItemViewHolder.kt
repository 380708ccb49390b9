package app.adapter

import androidx.viewbinding.ViewBinding

/** The view binding of a row's view, as an [AbstractItem] gets it when its row is unbound. */
class ItemViewHolder<VB : ViewBinding>(val binding: VB)
