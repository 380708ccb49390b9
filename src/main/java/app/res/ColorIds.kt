package app.res

import jp.cyrinix.code.R

/**
 * Drawable resources under the names the code uses (the name is the code's).
 */
object ColorIds {
    @JvmField
    val ic_image_empty = R.drawable.p01f_ic_image_empty

    @JvmField
    val ic_image_selected = R.drawable.p01f_ic_image_selected

    @JvmField
    val ic_comment_empty = R.drawable.p01f_ic_comment_empty

    @JvmField
    val ic_comment_filled = R.drawable.p01f_ic_comment_filled
}
