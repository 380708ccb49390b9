package app.photo

import android.view.View
import app.image.ImageSources
import app.res.LayoutIds
import app.ui.binding2.PhotoViewBinding
import y6.i
import z6.a_2

class PhotoItemModel(private val itemId: Int, private val imageUrl: String): a_2<PhotoViewBinding>() {
    override fun j(): Int = LayoutIds.itemPhoto
    override fun m(other: i<*>): Boolean = other is PhotoItemModel && other.imageUrl == imageUrl
    override fun q(other: i<*>): Boolean = other is PhotoItemModel && other.itemId == itemId
    override fun z(view: View): PhotoViewBinding = PhotoViewBinding.bind(view)
    override fun u(viewBinding: PhotoViewBinding, position: Int) {
        // Local files are shown from their pre-rendered ".show.jpg" copy
        if (imageUrl.startsWith("file://"))
            ImageSources.instance.fromUriString("$imageUrl.show.jpg").into(viewBinding.image)
        else
            ImageSources.instance.fromUriString(imageUrl).into(viewBinding.image)
    }
}
