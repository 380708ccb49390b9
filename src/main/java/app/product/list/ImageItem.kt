/*
 * Shows one remote product image and uses the name as its content description. It asks the image
 * loader for a variant 240 wide, scaled by the screen density, with a local placeholder drawable
 * shown meanwhile.
 */
package app.product.list

import app.image.ImageSources
import app.res.DrawableIds
import app.res.LayoutIds
import app.ui.binding2.SplitGuideBinding
import android.view.View
import androidx.core.content.ContextCompat
import java.util.Locale
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ImageItem(
    private val name: String,
    private val imageUrl: String,
) : BindableItem<SplitGuideBinding>() {
    override fun getLayout(): Int {
        return LayoutIds.item_image
    }

    public override fun initializeViewBinding(view: View): SplitGuideBinding {
        // ViewBinding that belongs to this item
        return SplitGuideBinding.bind(view)
    }

    override fun bind(viewBinding: SplitGuideBinding, position: Int) {
        val context = viewBinding.root.context
        val imageSource = ImageSources.instance

        viewBinding.image.contentDescription = name

        val density = context.resources.displayMetrics.density
        // Locale.US keeps a dot as the decimal separator. For example, density 2.625 gives
        // "<imageUrl>?width=240&dpr=2.6", because %.1f keeps one decimal.
        val imageUrlWithDpr = String.format(Locale.US, "%s?width=240&dpr=%.1f", imageUrl, density)
        val placeholder = ContextCompat.getDrawable(context, DrawableIds.product_image_placeholder)
        // When the placeholder drawable cannot be resolved, no image load is started at all.
        if (placeholder != null) {
            imageSource
                .fromUriString(imageUrlWithDpr)
                .placeholderDrawable(placeholder)
                .into(viewBinding.image)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is ImageItem
    }

    /**
     * Content matches only when both the URL and the name are equal. isSameAs above treats any two
     * ImageItems as the same row.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other is ImageItem) {
            return other.imageUrl == imageUrl &&
                    other.name == name
        }
        return false
    }
}
