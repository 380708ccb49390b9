package dialog3

import android.content.Context
import app.dialog.ChoiceBottomSheetDialogFragment

/**
 * Builds a two-choice bottom sheet with the given row preselected.
 */
interface DialogBuilder {
    fun createDialog(context: Context, selectedIndex: Int): ChoiceBottomSheetDialogFragment
}
