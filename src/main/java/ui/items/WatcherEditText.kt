package ui.items

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The comment and memo rows' input: an edit text that keeps the watchers added to it, so a rebound row can
 * drop the previous row's watcher (clearTextChangedListeners) before adding its own.
 */
class WatcherEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    // Null while the superclass constructor runs, so the watchers the view adds for itself are
    // not tracked and stay.
    private val watchers: MutableList<TextWatcher>? = mutableListOf()

    override fun addTextChangedListener(watcher: TextWatcher) {
        super.addTextChangedListener(watcher)
        watchers?.add(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        super.removeTextChangedListener(watcher)
        watchers?.remove(watcher)
    }

    fun clearTextChangedListeners() {
        watchers?.toList()?.forEach { removeTextChangedListener(it) }
    }

    /** The memo row's name for [clearTextChangedListeners]. */
    fun initialize() = clearTextChangedListeners()
}
