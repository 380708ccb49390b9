package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap

/**
 * Each constructor sets exactly one of uri or resourceId, so every request has a single source.
 */
class ImageRequest {
    private var uri: Uri? = null
    private var resourceId: Int? = null
    private var placeholderResId: Int? = null
    private var placeholderDrawable: Drawable? = null
    private var crossfade = false

    constructor(uri: Uri) {
        this.uri = uri
    }

    constructor(@DrawableRes resourceId: Int) {
        this.resourceId = resourceId
    }

    private fun applyOptions(builder: u.h_2.a_2) {
        // Every request this class builds carries this Accept value listing webp, png and jpeg.
        builder.a("Accept", "image/webp, image/png, image/jpeg")

        placeholderResId?.let { builder.g(it) }
        placeholderDrawable?.let { builder.h(it) }
        if (crossfade) {
            builder.d(false)
        }

    }

    /**
     * Setters return this for chaining. They only affect loads started after the call.
     */
    fun placeholder(@DrawableRes resId: Int): ImageRequest {
        placeholderResId = resId
        return this
    }

    fun placeholderDrawable(drawable: Drawable): ImageRequest {
        placeholderDrawable = drawable
        return this
    }

    fun loadInto(context: Context, target: ImageTarget) {
        val builder = u.h_2.a_2(context)
            .apply {
                uri?.let { e(it) }
                resourceId?.let { e(it) }
                applyOptions(this)
                u(
                    object : w.c_2 {
                        override fun a(drawable: Drawable) {
                            // On success the drawable is converted to a bitmap before it reaches
                            // the target.
                            target.onBitmapLoaded(drawable.toBitmap())
                        }

                        override fun b(drawable: Drawable?) {
                            target.onPrepareLoad(drawable)
                        }

                        override fun c(drawable: Drawable?) {
                            // The target always receives null as the first argument.
                            target.onBitmapFailed(null, drawable)
                        }
                    }
                )
            }

        j.e.a_2(context)
            .b()
            .b(builder.b())
    }

    /**
     * Both branches are checked, but since only one source is ever set, only one request is
     * issued.
     */
    fun into(imageView: ImageView) {
        uri?.let {
            val imageLoader = j.a_2.a(imageView.context)
            val builder = u.h_2.a_2(imageView.context)
                .apply {
                    e(it)
                    t(imageView)
                    applyOptions(this)
                }

            imageLoader.b(builder.b())
        }
        resourceId?.let {
            val imageLoader = j.a_2.a(imageView.context)
            val builder = u.h_2.a_2(imageView.context)
                .apply {
                    e(it)
                    t(imageView)
                    applyOptions(this)
                }

            imageLoader.b(builder.b())
        }

    }

    fun intoWithCallback(imageView: ImageView, callback: LoadCallback) {
        val context = imageView.context
        val builder = u.h_2.a_2(context)
            .apply {
                uri?.let { e(it) }
                resourceId?.let { e(it) }
                applyOptions(this)
                u(
                    object : w.c_2 {
                        override fun a(drawable: Drawable) {
                            imageView.setImageDrawable(drawable)

                            callback.onSuccess()
                        }

                        override fun b(drawable: Drawable?) {
                        }

                        override fun c(drawable: Drawable?) {
                            // On error the view shows the given drawable, which may be null,
                            // before onError is called with null.
                            imageView.setImageDrawable(drawable)

                            callback.onError(null)
                        }
                    }
                )
            }

        val imageLoader = j.e.a_2(context)
            .b()

        imageLoader.b(builder.b())
    }
}
