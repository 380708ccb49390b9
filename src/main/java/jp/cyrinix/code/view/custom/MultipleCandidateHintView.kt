/*
 * Builds a LinearLayout whose children come from the view_multi_candidate_hint layout, inflated
 * during construction with this view as the root so the inflated views attach to it directly.
 */
package jp.cyrinix.code.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import jp.cyrinix.code.R

class MultipleCandidateHintView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        inflateLayout(context, attrs)
    }

    fun inflateLayout(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_multi_candidate_hint, this)
    }
}
