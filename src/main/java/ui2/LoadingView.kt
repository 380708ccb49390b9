package ui2

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinning indicator of a loading row; [start] shows it spinning. */
class LoadingView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    fun start() {
        isIndeterminate = true
        visibility = VISIBLE
    }
}
