/*
 * Draws a bitmap from an image loader inside the inherited 16:9 box, scaled to fit without
 * distortion and centred. The loader callbacks store the bitmap and invalidate, and onDraw reads
 * it on every pass. onSizeChanged records the view size in width2 and height2, which onDraw uses
 * for the target rectangle. Before a size arrives both are zero, so the bitmap collapses to a
 * point at the origin.
 */
package jp.cyrinix.code.view.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.image.ImageTarget
import kotlin.math.min

class HDImageView(context: Context, attrs: AttributeSet) : HDSpacerView(context, attrs), ImageTarget{
    var width2 = 0
    var height2 = 0
    var bitmap : Bitmap? = null
    var paint : Paint = Paint()
    val srcRect = Rect()
    val dstRect = RectF()

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        this.bitmap = bitmap
        invalidate()
    }

    override fun onBitmapFailed(exception: Exception?, drawable: Drawable?) {
        // A failure with no drawable, or with a drawable that is not a BitmapDrawable, keeps
        // whatever bitmap was shown before.
        if(drawable==null) return
        if(drawable is BitmapDrawable){
            this.bitmap = drawable.bitmap
            invalidate()
        }
    }

    override fun onPrepareLoad(drawable: Drawable?) {
        //NOP
    }

    override fun onDraw(canvas: Canvas){
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        val source = bitmap

        if(source==null){
            return
        }
        else{
            srcRect.left = 0
            srcRect.top = 0
            srcRect.right = source.width
            srcRect.bottom = source.height

            // Scale the bitmap to fit inside the view, keeping its aspect ratio, and center it.
            val ratioW : Float = width2.toFloat() / source.width
            val ratioH : Float = height2.toFloat() / source.height

            // Taking the smaller ratio keeps both sides inside the view. For example, in a 320x180
            // view a 640x640 bitmap gives 0.5 and 0.28125, so it is drawn 180x180 from left 70 to
            // right 250.
            val ratio = min(ratioW, ratioH)

            dstRect.left = width2/2f - source.width * ratio /2f
            dstRect.top = height2/2f - source.height * ratio /2f
            dstRect.right = width2/2f + source.width * ratio /2f
            dstRect.bottom = height2/2f + source.height * ratio /2f

            canvas.drawBitmap(source, srcRect, dstRect, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        this.width2 = w
        this.height2 = h

        invalidate()
    }

}
