/*
 * Shows an alert dialog whose title, message, button labels, request code and cancelability all
 * travel in the fragment arguments, so they survive recreation. The button click or cancel is
 * reported once to a ConfirmCallback as a request code plus a result code. The dialog is then
 * dismissed.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * result is the DialogInterface button constant for a click, so -1 for positive and -2 for
     * negative; onCancel maps cancels onto the same two values.
     */
    public interface ConfirmCallback {
        public void onResult(int requestCode, int result);
    }

    public static ConfirmDialog newInstance(int requestCode, String body, String yes, String no) {
        // No title, and the user may cancel it.
        return ConfirmDialog.create(requestCode, null, body, yes, no, true);
    }

    public static ConfirmDialog create(int requestCode, String title, String body, String yes, String no, boolean cancelable) {
        ConfirmDialog d = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putInt("req_code", requestCode);
        args.putString("title", title);
        args.putString("body", body);
        args.putString("yes", yes);
        args.putString("no", no);
        args.putBoolean("cancelable", cancelable);
        d.setArguments(args);
        return d;
    }

    /**
     * A plain field that is not stored in the arguments. It is cleared after the first result, so
     * at most one result is delivered per setting.
     */
    public ConfirmCallback callback;

    /**
     * Read from the arguments in onCreateDialog, so it stays 0 until the dialog has been built.
     */
    public int requestCode;

    public static ConfirmDialog newInstanceWithoutNo(String title, String body, String yes, boolean cancelable) {
        // Request code -1 and a null "no" label, so no negative button is added.
        return create(-1, title, body, yes, null, cancelable);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            String no = null;
            if(getArguments() != null){
                no = getArguments().getString("no");
            }
            // Example: with a "no" label such as "Cancel", a back press reports -2 as if "no" was
            // pressed; without one it reports -1.
            boolean hasNegativeButton = (no != null) && !no.isEmpty();
            if (hasNegativeButton) {
                callback.onResult(requestCode, -2);
            } else {
                callback.onResult(requestCode, -1);
            }
            callback = null;
        }
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult(requestCode, which);
            callback = null;
            try{
                dismiss();
            }
            catch(Exception e){}

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if(getArguments() == null){
            // Without arguments no dialog is built.
            return null;
        }
        requestCode = getArguments().getInt("req_code");
        String title = getArguments().getString("title");
        String body = getArguments().getString("body");
        String yes = getArguments().getString("yes");
        String no = getArguments().getString("no");
        // A missing flag defaults to cancelable.
        boolean cancelable = getArguments().getBoolean("cancelable", true);
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setMessage(body)
                .setPositiveButton(yes, this);
        if (title != null && !title.isEmpty()) {
            b.setTitle(title);
        }
        if (no != null && !no.isEmpty()) {
            b.setNegativeButton(no, this);
        }
        // Cancelability is set on the fragment rather than the builder, because DialogFragment
        // applies its own setting to the dialog it shows.
        this.setCancelable(cancelable);
        return b.create();
    }

    public ConfirmDialog setCallback(ConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

}
