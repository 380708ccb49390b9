/*
 * Groupie pager page that loads one image from a URL, or a fixed no-image drawable when the URL is
 * null. Only pages with a URL are clickable and report their index. Rows are matched by index and
 * rebound when the URL changes.
 */
package app.quest.detail

import android.net.Uri
import android.view.View
import app.binding3.ImageOverlayBinding
import app.image.ImageSources
import app.res2.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class QuestDetailThumbnailItem(
    private val index: Int,
    private val imageUrl: String?,
    private val onClick: (Int) -> Unit,
) : BindableItem<ImageOverlayBinding>() {
    override fun bind(viewBinding: ImageOverlayBinding, position: Int) {
        // The null branch is the placeholder page the pager adds for an empty list.
        if (imageUrl != null) {
            ImageSources.fromUri(Uri.parse(imageUrl))
                .placeholder(R.drawable.image_placeholder)
                .into(viewBinding.image)
            // Clickable is set in both branches because pages are recycled between URL and no-URL
            // states.
            viewBinding.root.isClickable = true
            viewBinding.root.setOnClickListener { onClick(index) }
        } else {
            ImageSources.fromResource(R.drawable.no_image).into(viewBinding.image)
            // Turning clickable off stops touches reaching any listener left from an earlier bind.
            viewBinding.root.isClickable = false
        }
    }

    override fun getLayout(): Int = R.layout.item_quest_detail_image_page

    override fun initializeViewBinding(view: View): ImageOverlayBinding = ImageOverlayBinding.bind(view)

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is QuestDetailThumbnailItem) return false

        if (index != other.index) return false
        return imageUrl == other.imageUrl
    }

    /**
     * Identity is the index alone, so a page whose URL changes is updated in place.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is QuestDetailThumbnailItem && index == other.index
}

// The binding names the page's image view imageView.
private val ImageOverlayBinding.image get() = imageView
