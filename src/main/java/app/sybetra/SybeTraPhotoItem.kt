/*
 * A Groupie list item that shows one photo. Binding loads imageUrl through the shared
 * ImageLoaderProvider loader into photoView. The layout id comes from
 * SybeTraViewType.sybeTraPhoto, and diffing matches items by their URL alone.
 */
package app.sybetra

import android.net.Uri
import android.view.View
import app.image.ImageLoaderProvider
import binding.pager.PhotoBinding
import res.SybeTraViewType
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class SybeTraPhotoItem(private val imageUrl: String): BindableItem<PhotoBinding>() {

    override fun bind(viewBinding: PhotoBinding, position: Int) {
        // This runs on every bind, so a recycled view is reloaded with the URL of the item now
        // bound to it.
        ImageLoaderProvider.INSTANCE.loader.fromUri(Uri.parse(imageUrl)).into(viewBinding.photoView)
    }

    override fun initializeViewBinding(view: View): PhotoBinding {
        // Wraps the view passed in by Groupie in a PhotoBinding instead of inflating a new one.
        return PhotoBinding.bind(view)
    }

    override fun getLayout(): Int = SybeTraViewType.sybeTraPhoto

    /**
     * hasSameContentAs and isSameAs compare only imageUrl, so two items with equal URLs match and items of any other
     * type never do.
     */
    override fun hasSameContentAs(otherItem: Item<*>): Boolean {
        return if (otherItem is SybeTraPhotoItem) {
            imageUrl == otherItem.imageUrl
        } else {
            false
        }
    }

    override fun isSameAs(otherItem: Item<*>): Boolean {
        return if (otherItem is SybeTraPhotoItem) {
            imageUrl == otherItem.imageUrl
        } else false
    }
}
