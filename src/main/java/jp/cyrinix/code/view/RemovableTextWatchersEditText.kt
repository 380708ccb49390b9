/*
 * An EditText that records each TextWatcher added through addTextChangedListener in a list created
 * on first use, so that clearTextWatchers can detach all of them in one call.
 * removeTextChangedListener keeps that list in step with the view by dropping the watcher from
 * both places.
 */
package jp.cyrinix.code.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

//EditText#addTextChangedListener()で登録されたTextWatcherを記録しておき、
//まとめて解除できるようにする
class RemovableTextWatchersEditText(
        context: Context, attrs: AttributeSet?
):AppCompatEditText(context,attrs){
    var watchers : MutableList<TextWatcher>? =null
    override fun addTextChangedListener(watcher: TextWatcher) {
        if( watchers == null) {
            watchers = mutableListOf<TextWatcher>()
        }
        watchers?.add(watcher)
        super.addTextChangedListener(watcher)
    }

    fun clearTextWatchers(){
        watchers?.forEach{
            // super is called rather than the override so the list is not changed while forEach
            // walks it; it is emptied afterwards in one step.
            super.removeTextChangedListener(it)
        }
        watchers?.clear()
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        watchers?.remove(watcher)
        super.removeTextChangedListener(watcher)
    }

}
