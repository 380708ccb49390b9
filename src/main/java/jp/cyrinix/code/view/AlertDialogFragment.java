/*
 * Shows a message dialog with a positive button, an optional title and an optional negative
 * button, and reports the chosen button to the host activity. The factory methods pack the request
 * code and texts into the arguments bundle; onCreateDialog reads them back and restores
 * requestCode from there. The host must implement OnDialogResultListener, since onAttach casts the
 * activity to it. A click or a cancel sends one result and then clears the listener, so later
 * events on the same instance report nothing.
 */
package jp.cyrinix.code.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public OnDialogResultListener listener;
    public int requestCode;

    public interface OnDialogResultListener {
        void onResult(int requestCode, int buttonId);
    }

    /**
     * Passes null as the title, so onCreateDialog sets no title.
     */
    public static AlertDialogFragment newInstance(int requestCode, String body, String yes, String no) {
        return newInstanceWithButtons(requestCode, null, body, yes, no);
    }

    public static AlertDialogFragment newInstanceWithButtons(int requestCode, String title, String body, String yes, String no) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("req_code", requestCode);
        args.putString("title", title);
        args.putString("body", body);
        args.putString("yes", yes);
        args.putString("no", no);
        dialog.setArguments(args);
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement the listener
        // interface.
        this.listener = (OnDialogResultListener) activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        OnDialogResultListener onDialogResultListener = this.listener;
        if (onDialogResultListener != null) {
            String no = getArguments() != null ? getArguments().getString("no") : null;
            // Cancel reports -2, the negative button's id, when a negative label exists, and -1,
            // the positive id, when it does not; so backing out of a dialog with a single button
            // counts as the positive choice.
            if (no == null || no.isEmpty()) {
                listener.onResult(requestCode, -1);
            } else {
                listener.onResult(requestCode, -2);
            }
            this.listener = null;
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        OnDialogResultListener onDialogResultListener = this.listener;
        // Skips the result while the host is finishing; the cast relies on the listener being the
        // host Activity, as onAttach sets it.
        if (onDialogResultListener != null && !((Activity) onDialogResultListener).isFinishing()) {
            this.listener.onResult(this.requestCode, which);
            this.listener = null;
            // Dismiss failures are ignored, since the result has already been delivered.
            try {
                dismiss();
            } catch (Exception unused) {
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() == null) {
            return null;
        }
        // requestCode is restored from the arguments here, so it survives recreation; the factory
        // never sets the field directly.
        this.requestCode = getArguments().getInt("req_code");
        String title = getArguments().getString("title");
        String body = getArguments().getString("body");
        String yes = getArguments().getString("yes");
        String no = getArguments().getString("no");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(body).setPositiveButton(yes, this);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        // A null or empty no label leaves the dialog with one button.
        if (no != null && !no.isEmpty()) {
            builder.setNegativeButton(no, this);
        }
        return builder.create();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        if (this.listener != null) {
            this.listener = null;
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void show(FragmentManager manager, String tag) {
        // Showing after state is saved would fail on commit, so the call is dropped and no result
        // ever arrives.
        if (manager.isStateSaved()) {
            return;
        }
        super.show(manager, tag);
    }
}
