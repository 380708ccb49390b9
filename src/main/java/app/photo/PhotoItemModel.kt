/*
 * Groupie list item that shows one photo, loading it from its URL into the bound image view
 * through ImageSources.
 */
package app.photo

import android.view.View
import app.image.ImageSources
import app.res.LayoutIds
import app.ui.binding2.PhotoViewBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class PhotoItemModel(private val itemId: Int, private val imageUrl: String): BindableItem<PhotoViewBinding>() {
    override fun getLayout(): Int = LayoutIds.itemPhoto
    /**
     * Identity is itemId and content is the URL, so an item whose id stays the same but whose URL
     * changes is rebound rather than replaced.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = other is PhotoItemModel && other.imageUrl == imageUrl
    override fun isSameAs(other: Item<*>): Boolean = other is PhotoItemModel && other.itemId == itemId
    override fun initializeViewBinding(view: View): PhotoViewBinding = PhotoViewBinding.bind(view)
    override fun bind(viewBinding: PhotoViewBinding, position: Int) {
        // Local files are shown from their pre-rendered ".show.jpg" copy
        if (imageUrl.startsWith("file://"))
            ImageSources.instance.fromUriString("$imageUrl.show.jpg").into(viewBinding.photoView)
        else
            ImageSources.instance.fromUriString(imageUrl).into(viewBinding.photoView)
    }
}
