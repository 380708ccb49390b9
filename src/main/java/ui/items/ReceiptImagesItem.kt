/*
 * Builds a row of receipt image thumbnails: each bind clears the image views added before,
 * inflates one framed image per receipt, loads it from a local thumbnail file or a sized remote
 * URL, and registers all new view ids with the flow helper that lays them out. A tap on any
 * thumbnail passes its index, every image URL and the showAll flag to the caller's callback.
 */
package ui.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.image.ImageSources
import app.res.LayoutIds
import app.ui.binding2.FlowGuideBinding
import app.ui.binding2.ImageFrameBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import jp.cyrinix.code.model.purchase.ReceiptImage
import java.util.Locale

class ReceiptImagesItem(
    val receiptImages: List<ReceiptImage>,
    val showAll: Boolean,
    val onClickListener: (index: Int, receiptImages: List<String>, showAll: Boolean) -> Unit,
) : BindableItem<FlowGuideBinding>() {
    override fun getLayout() = LayoutIds.item_receipt_images
    override fun initializeViewBinding(view: View): FlowGuideBinding = FlowGuideBinding.bind(view)

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is ReceiptImagesItem && other.receiptImages == receiptImages && other.showAll == showAll

    override fun isSameAs(other: Item<*>): Boolean = other is ReceiptImagesItem

    override fun bind(viewBinding: FlowGuideBinding, position: Int) {
        // The first four children are fixed; everything after them is an image view added below.
        viewBinding.root.removeViews(4, viewBinding.root.childCount - 4)
        val context = viewBinding.root.context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewIds = mutableListOf<Int>()
        receiptImages.forEachIndexed { index, receiptImage ->
            val view = ImageFrameBinding.inflate(inflater)
            // Each child needs its own id, because the flow helper places views only through the
            // ids listed in referencedIds.
            view.root.id = View.generateViewId()
            viewIds.add(view.root.id)
            if (receiptImage.imageUrl.startsWith("file://")) {
                ImageSources.instance
                    .fromUriString("${receiptImage.imageUrl}.thumbnail.jpg")
                    .into(view.imageView)
            } else {
                val density = context.resources.displayMetrics.density
                ImageSources.instance
                    .fromUriString(String.format(Locale.US, "%s?dpr=%.1f&width=90&height=90&fit=bounds", receiptImage.imageUrl, density))
                    .into(view.imageView)
            }
            view.root.setOnClickListener { notifyImageClick(index) }
            viewBinding.root.addView(view.root)
        }
        // The ids are in receipt order, so the flow helper places the thumbnails in that order.
        viewBinding.flowHelper.referencedIds = viewIds.toIntArray()
    }

    /**
     * The callback gets the original image URLs, not the thumbnail or sized URLs used for display.
     */
    private fun notifyImageClick(index: Int) =
        onClickListener(index, receiptImages.map { it.imageUrl }, showAll)

    companion object
}
