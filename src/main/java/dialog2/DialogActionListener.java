/*
 * Callback contract for a ConfirmDialogFragment that receives the dialog on a positive or a
 * negative button click.
 */
package dialog2;

import dialog.ConfirmDialogFragment;

import org.jetbrains.annotations.NotNull;

public interface DialogActionListener {

    void onDialogPositiveButtonClicked(@NotNull ConfirmDialogFragment dialog);

    void onDialogNegativeButtonClicked(@NotNull ConfirmDialogFragment dialog);
}
