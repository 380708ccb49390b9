/*
 * A row showing a single image loaded from a URL string, using a bundled fallback image when there
 * is no URL. Two rows are the same item when their URLs match.
 */
package app.epoxy

import android.view.View
import app.binding3.ConstraintGuidelineImageBinding
import app.image.ImageSources
import app.res2.LayoutIds
import app.res2.MenuIds
import items.Item
import items.binding.AbstractItem

class ImageDetailItem(
    private val url: String,
) : AbstractItem<ConstraintGuidelineImageBinding>(0L) {
    override fun getLayoutRes() = MenuIds.item_image_detail

    override fun createBinding(view: View) = ConstraintGuidelineImageBinding.bind(view)

    override fun isItemTheSame(item: Item<*>): Boolean {
        return item is ImageDetailItem &&
                url == item.url
    }

    override fun bindView(binding: ConstraintGuidelineImageBinding, position: Int) {
        // An empty url shows the no_image resource and never starts a load. Any other value is
        // loaded as a URI, with a placeholder shown until it arrives.
        when {
            (url.length == 0) -> ImageSources.instance
                .fromResource(LayoutIds.no_image)
                .into(binding.imageView)
            else -> ImageSources.instance
                .fromUriString(url)
                .placeholder(LayoutIds.image_placeholder)
                .into(binding.imageView)
        }
    }
}
