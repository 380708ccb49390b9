package app.status

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinner a feed ad's row shows while its native ad loads. */
class AdLoadingView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    fun startLoading() {
        isIndeterminate = true
    }
}
