package app.dialog

import jp.cyrinix.code.R

/**
 * Styleable attributes of the app's custom views.
 */
object AttributeIds {
    val CircleView: IntArray = R.styleable.CircleView
    val CircleView_color = R.styleable.CircleView_color
}
