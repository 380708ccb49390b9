/*
 * Edit text that reports two things to an optional listener: every text change with the new
 * length, and a delete attempt while the field is already empty. Delete attempts are caught in the
 * input connection, for keyboards that send a one-character deleteSurroundingText and for those
 * that send a key event, since an empty field produces no text change. The listener is set through
 * setCustomOnKeyListener and is null until then.
 */
package jp.cyrinix.code.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText implements TextWatcher {

    public class DeleteAwareInputConnection extends InputConnectionWrapper {
        public DeleteAwareInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            OnDeleteKeyListener onDeleteKeyListener;
            // Fires only for one character before the cursor and none after, and only when the
            // text is empty; the delete is still passed on to the wrapped connection.
            if (beforeLength == 1 && afterLength == 0 && (onDeleteKeyListener = CustomEditText.this.listener) != null && CustomEditText.this.getText().length() <= 0) {
                CustomEditText.this.listener.onBackspaceOnEmpty();
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
        public boolean sendKeyEvent(KeyEvent event) {
            OnDeleteKeyListener onDeleteKeyListener;
            int action = event.getAction();
            // Checks action 0 and key code 67 with empty text; the event is forwarded either way,
            // so the listener is notified in addition to the normal handling.
            if (action == 0 && event.getKeyCode() == 67 && (onDeleteKeyListener = CustomEditText.this.listener) != null && CustomEditText.this.getText().length() <= 0) {
                CustomEditText.this.listener.onBackspaceOnEmpty();
            }
            return super.sendKeyEvent(event);
        }
    }

    public interface OnDeleteKeyListener {
        void onBackspaceOnEmpty();

        void onTextLengthChanged(int length);
    }

    public OnDeleteKeyListener listener;

    /**
     * Registers itself as its own text watcher, so afterTextChanged fires for every edit.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        OnDeleteKeyListener onDeleteKeyListener = this.listener;
        if (onDeleteKeyListener != null) {
            onDeleteKeyListener.onTextLengthChanged(s.length());
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.widget.TextView
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // mutable true lets the wrapper's target be replaced later; wrapping every connection
        // routes all keyboard deletes through the inner class.
        return new DeleteAwareInputConnection(super.onCreateInputConnection(editorInfo), true);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void setCustomOnKeyListener(OnDeleteKeyListener listener) {
        this.listener = listener;
    }
}
