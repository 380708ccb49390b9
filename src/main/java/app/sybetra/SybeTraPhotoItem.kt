package app.sybetra

import android.net.Uri
import android.view.View
import app.image.ImageLoaderProvider
import binding.pager.PhotoBinding
import res.SybeTraViewType
import y6.i
import z6.a_2

class SybeTraPhotoItem(private val imageUrl: String): a_2<PhotoBinding>() {

    override fun u(viewBinding: PhotoBinding, position: Int) {
        // The URL is parsed again on every call.
        ImageLoaderProvider.instance.loader.fromUri(Uri.parse(imageUrl)).into(viewBinding.photoView)
    }

    override fun z(view: View): PhotoBinding {
        return PhotoBinding.bind(view)
    }

    override fun j(): Int = SybeTraViewType.sybeTraPhoto

    /**
     * m and q compare only imageUrl, so two items with equal URLs match and items of any other
     * type never do.
     */
    override fun m(otherItem: i<*>): Boolean {
        return if (otherItem is SybeTraPhotoItem) {
            imageUrl == otherItem.imageUrl
        } else {
            false
        }
    }

    override fun q(otherItem: i<*>): Boolean {
        return if (otherItem is SybeTraPhotoItem) {
            imageUrl == otherItem.imageUrl
        } else false
    }
}
