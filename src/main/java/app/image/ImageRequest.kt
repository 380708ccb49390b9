/*
 * Collects an image source and display options, then hands them to Coil to load into a view or a
 * callback target. One of two constructors fixes the source, either a Uri or a drawable resource
 * id. The option setters return the same instance, so calls chain before a load. Every load method
 * builds a Coil request, sets the source, then runs applyOptions so the header, placeholder and
 * error settings are shared. into uses Coil's shared loader, while loadInto and intoWithCallback
 * build a new ImageLoader on each call.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap

class ImageRequest {
    private var uri: Uri? = null
    private var resourceId: Int? = null
    private var placeholderResId: Int? = null
    private var placeholderDrawable: Drawable? = null
    private var crossfade = false
    private var errorResId: Int? = null

    constructor(uri: Uri) {
        this.uri = uri
    }

    constructor(@DrawableRes resourceId: Int) {
        this.resourceId = resourceId
    }

    /**
     * Adds the Accept header and any placeholder and error images that were set; options left null
     * are not passed to the builder, so Coil's own defaults apply for them.
     */
    private fun applyOptions(builder: coil.request.ImageRequest.Builder) {
        builder.addHeader("Accept", "image/webp, image/png, image/jpeg")

        placeholderResId?.let { builder.placeholder(it) }
        // Runs after the resource placeholder, so when both are set the drawable is the later
        // placeholder given to the builder.
        placeholderDrawable?.let { builder.placeholder(it) }
        errorResId?.let { builder.error(it) }
        if (crossfade) {
            builder.crossfade(false)
        }

    }

    fun placeholder(@DrawableRes resId: Int): ImageRequest {
        placeholderResId = resId
        return this
    }

    // The image shown when the load fails (the egg popup)
    fun error(@DrawableRes resId: Int): ImageRequest {
        errorResId = resId
        return this
    }

    fun placeholderDrawable(drawable: Drawable): ImageRequest {
        placeholderDrawable = drawable
        return this
    }

    /**
     * Adapts Coil's target callbacks to ImageTarget. Start forwards the placeholder drawable,
     * success converts the result to a bitmap, and failure passes null as the first argument along
     * with the error drawable.
     */
    fun loadInto(context: Context, target: ImageTarget) {
        val builder = coil.request.ImageRequest.Builder(context)
            .apply {
                // Each constructor sets only one of uri and resourceId, so only one of these data
                // calls runs.
                uri?.let { data(it) }
                resourceId?.let { data(it) }
                applyOptions(this)
                target(
                    object : coil.target.Target {
                        override fun onSuccess(drawable: Drawable) {
                            target.onBitmapLoaded(drawable.toBitmap())
                        }

                        override fun onStart(drawable: Drawable?) {
                            target.onPrepareLoad(drawable)
                        }

                        override fun onError(drawable: Drawable?) {
                            target.onBitmapFailed(null, drawable)
                        }
                    }
                )
            }

        coil.ImageLoader.Builder(context)
            .build()
            .enqueue(builder.build())
    }

    /**
     * Binds the request straight to the view through Coil's app-wide loader. Each branch builds
     * and enqueues its own request, and since a constructor sets only one source, one request is
     * sent.
     */
    fun into(imageView: ImageView) {
        uri?.let {
            val imageLoader = coil.Coil.imageLoader(imageView.context)
            val builder = coil.request.ImageRequest.Builder(imageView.context)
                .apply {
                    data(it)
                    target(imageView)
                    applyOptions(this)
                }

            imageLoader.enqueue(builder.build())
        }
        resourceId?.let {
            val imageLoader = coil.Coil.imageLoader(imageView.context)
            val builder = coil.request.ImageRequest.Builder(imageView.context)
                .apply {
                    data(it)
                    target(imageView)
                    applyOptions(this)
                }

            imageLoader.enqueue(builder.build())
        }

    }

    /**
     * Sets the view's drawable itself on success or failure and only then notifies the callback.
     * onStart is empty, so no placeholder is drawn into the view while loading.
     */
    fun intoWithCallback(imageView: ImageView, callback: LoadCallback) {
        val context = imageView.context
        val builder = coil.request.ImageRequest.Builder(context)
            .apply {
                uri?.let { data(it) }
                resourceId?.let { data(it) }
                applyOptions(this)
                target(
                    object : coil.target.Target {
                        override fun onSuccess(drawable: Drawable) {
                            imageView.setImageDrawable(drawable)

                            callback.onSuccess()
                        }

                        override fun onStart(drawable: Drawable?) {
                        }

                        override fun onError(drawable: Drawable?) {
                            imageView.setImageDrawable(drawable)

                            callback.onError(null)
                        }
                    }
                )
            }

        val imageLoader = coil.ImageLoader.Builder(context)
            .build()

        imageLoader.enqueue(builder.build())
    }
}
