/*
 * Builds a bottom sheet offering two fixed choices, with the title and both labels read from
 * string resources and selectedIndex passed through unchanged.
 */
package dialog3

import android.content.Context
import app.dialog.ChoiceBottomSheetDialogFragment
import res.Strings

class DialogBuilderImpl : DialogBuilder {
    override fun createDialog(context: Context, selectedIndex: Int): ChoiceBottomSheetDialogFragment {
        val message = context.getString(Strings.title)
        val labels = listOf(
            context.getString(Strings.firstChoice),
            context.getString(Strings.secondChoice)
        )
        return ChoiceBottomSheetDialogFragment.newInstance(
            selectedIndex, message, labels
        )
    }
}
