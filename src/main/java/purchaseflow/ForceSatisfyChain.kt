/*
 * Walks a list of ForceSatisfy items one dialog at a time, asking the user to confirm each
 * message, and passes the confirmed items to a callback once the list is used up. start enters at
 * index 0. showStep shows the dialog for the current index, and its positive and negative buttons
 * move on to the next index through confirmAndNext or skipAndNext. No state is kept on the
 * instance: the list travels through each call, and confirmed items are copied with yes = true.
 */
package purchaseflow

import app.dialog.AlertDialogHelper
import app.res.StringIds
import androidx.appcompat.app.AppCompatActivity
import jp.cyrinix.code.model.barcode.ForceSatisfy

class ForceSatisfyChain {

    // ==============================
    // 非公開 関数
    // ==============================

    private fun confirmAndNext(
        activity: AppCompatActivity,
        satisfies: List<ForceSatisfy>,
        index: Int,
        onFinish: (List<ForceSatisfy>) -> Unit
    ) {
        // Builds a new list instead of changing the input, setting yes only on the current item;
        // for example, confirming index 1 of three items gives a new list in which only element 1
        // differs.
        val updated = satisfies.mapIndexed { i, s ->
            if (i == index) s.copy(yes = true) else s
        }

        showStep(activity, updated, index + 1, onFinish)
    }

    private fun skipAndNext(
        activity: AppCompatActivity,
        satisfies: List<ForceSatisfy>,
        index: Int,
        onFinish: (List<ForceSatisfy>) -> Unit
    ) {
        showStep(activity, satisfies, index + 1, onFinish)
    }

    // ==============================
    // 関数
    // ==============================

    fun start(
        activity: AppCompatActivity,
        forceSatisfies: List<ForceSatisfy>,
        onFinish: (List<ForceSatisfy>) -> Unit
    ) {
        showStep(activity, forceSatisfies, 0, onFinish)
    }

    private fun showStep(
        activity: AppCompatActivity,
        satisfies: List<ForceSatisfy>,
        index: Int,
        onFinish: (List<ForceSatisfy>) -> Unit
    ) {
        // Past the last item, only items with yes are reported. An empty input list calls onFinish
        // at once with an empty list, and items already marked yes on entry are kept even if
        // skipped.
        if (index >= satisfies.size) {
            val result = satisfies.filter { it.yes }
            onFinish(result)
            return
        }

        val current = satisfies[index]

        // Cancelling the dialog does nothing, so onFinish is never called and the chain stops at
        // this item.
        AlertDialogHelper.showDialogWithText(
            activity = activity,
            title = current.message,
            positiveRes = StringIds.dialogPositive,
            negativeRes = StringIds.dialogNegative,
            cancelable = true,
            onPositiveClicked = { confirmAndNext(activity, satisfies, index, onFinish) },
            onNegativeClicked = { skipAndNext(activity, satisfies, index, onFinish) },
            onCanceled = { }
        )
    }
}
