/*
 * Shows either an empty image slot or a chosen image, depending on whether imageUrl is null. In
 * the empty state the whole row is enabled and taps go to onClickNonItem. With an image, the row
 * is disabled and only the image frame reacts, calling onClickImage.
 */
package ui.items

import android.view.View
import app.image.ImageSources
import app.res.ColorIds
import app.res.LayoutIds
import databinding.ImagePickerBinding
import androidx.core.content.ContextCompat
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ImagePickerItem(
    val imageUrl: String?,
    val onClickNonItem: () -> Unit,
    val onClickImage: () -> Unit
) : BindableItem<ImagePickerBinding>() {

    override fun getLayout(): Int = LayoutIds.image_picker

    override fun initializeViewBinding(view: View): ImagePickerBinding =
        ImagePickerBinding.bind(view)

    override fun bind(viewBinding: ImagePickerBinding, position: Int) {
        if (imageUrl == null) {
            viewBinding.icon.setImageDrawable(ContextCompat.getDrawable(viewBinding.root.context, ColorIds.ic_image_empty))
            viewBinding.hint.visibility = View.VISIBLE
            viewBinding.imageFrame.visibility = View.GONE

            // Clears any frame listener that a reused view may still carry from the image state.
            viewBinding.imageFrame.setOnClickListener(null)
            viewBinding.root.isEnabled = true

            viewBinding.root.setOnClickListener {
                onClickNonItem()
            }
        } else {
            viewBinding.icon.setImageDrawable(ContextCompat.getDrawable(viewBinding.root.context, ColorIds.ic_image_selected))
            viewBinding.hint.visibility = View.GONE
            viewBinding.imageFrame.visibility = View.VISIBLE

            viewBinding.imageFrame.setOnClickListener {
                onClickImage()
            }
            viewBinding.root.isEnabled = false
            // Removes the row listener left from the empty state, so only the image frame handles
            // taps.
            viewBinding.root.setOnClickListener(null)

            // 画像セット
            ImageSources.instance
                .fromUriString(imageUrl)
                .into(viewBinding.image)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean =
        // 同じ imageUrl なら同一
        other is ImagePickerItem && other.imageUrl == imageUrl

    override fun isSameAs(other: Item<*>): Boolean =
        // 同じアイテムとみなせるかどうか
        other is ImagePickerItem
}
