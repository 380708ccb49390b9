/*
 * Shows a dialog with a number picker limited to 1 through 31. On OK it passes the chosen value to
 * the listener, and on Cancel it does nothing. The listener is a plain field, so it must be set
 * again after the fragment is recreated.
 */
package app.ui;

import app.resources.LayoutIds;
import app.dialog.StringIds;
import app.dialog.ViewIds;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class DayPickerDialog extends DialogFragment{

    public interface OnDayPickedListener {
        void onDayPicked(int day);
    }

    public OnDayPickedListener listener;
    public void setListener(OnDayPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(LayoutIds.dialogDayPicker, null, false);
        NumberPicker t1up = v.findViewById(ViewIds.dayPicker);
        t1up.setMaxValue(31);
        t1up.setMinValue(1);
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle("開始日設定");
        // The lambda captures the inflated view, so the click reads the picker from this dialog's
        // own layout.
        b.setPositiveButton(StringIds.ok, (dlg, which) -> onPositiveClick(v, dlg, which));
        b.setNegativeButton(StringIds.cancel, null);
        b.setView(v);
        return b.create();
    }

    public final void onPositiveClick(View root, DialogInterface dlg, int which) {
        NumberPicker v = root.findViewById(ViewIds.dayPicker);
        // There is no null check here, so setListener must have been called before the user
        // presses OK.
        listener.onDayPicked(v.getValue());
    }

}
