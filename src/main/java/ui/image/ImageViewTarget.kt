/*
 * Coil view target that reads and writes the ImageView's drawable directly. Equality and hashing
 * use only the wrapped view, so two targets on one ImageView compare equal.
 */
package ui.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.GenericViewTarget

open class ImageViewTarget(override val view: ImageView) : GenericViewTarget<ImageView>() {

    override var drawable: Drawable?
        get() = view.drawable
        set(value) { view.setImageDrawable(value) }
    override fun hashCode() = view.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageViewTarget && view == other.view
    }

}
