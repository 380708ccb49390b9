/*
 * Builds and shows AlertDialogs from inflated custom layouts, filling title, body and button text
 * and routing button, cancel and dismiss events to caller lambdas. The resource-based and
 * filtering overloads resolve or prepare their strings and then delegate to the text overload,
 * which builds the two-button dialog. showSimpleDialog builds a one-button dialog by itself. Every
 * button handler runs the caller's lambda first and then dismisses the dialog.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.SimpleDialogBinding
import app.ui.binding.TextDialogBinding

object AlertDialogHelper {

    /**
     * Resolves the title and the optional body from resources and delegates to showDialogWithText;
     * a null bodyRes reaches it as a null body, which hides the body view.
     */
    @SuppressLint("InflateParams")
    fun showDialogWithResources(
        activity: AppCompatActivity,
        @StringRes
        titleRes: Int,
        @StringRes
        bodyRes: Int?,
        @StringRes
        positiveRes: Int,
        @StringRes
        negativeRes: Int,
        cancelable: Boolean,
        onPositiveClicked: () -> Unit,
        onNegativeClicked: () -> Unit,
        onCanceled: () -> Unit,
        gravity: Int = Gravity.START
    ) {
        val body = bodyRes?.let { activity.getString(it) }
        val title = activity.getString(titleRes)
        showDialogWithText(
            activity = activity,
            title = title,
            body = body,
            positiveRes = positiveRes,
            negativeRes = negativeRes,
            cancelable = cancelable,
            onPositiveClicked = onPositiveClicked,
            onNegativeClicked = onNegativeClicked,
            onCanceled = onCanceled,
            gravity = gravity
        )
    }

    /**
     * Builds a two-button dialog from an inflated layout. A negativeRes of 0 hides the negative
     * label, and a null body hides the body view. cancelable only sets cancel-on-outside-touch;
     * the builder's own cancelable flag is left as is, so Back can still cancel the dialog and run
     * onCanceled.
     */
    @SuppressLint("InflateParams")
    fun showDialogWithText(
        activity: AppCompatActivity,
        title: String,
        @StringRes
        positiveRes: Int,
        @StringRes
        negativeRes: Int,
        cancelable: Boolean,
        onPositiveClicked: () -> Unit,
        onNegativeClicked: () -> Unit,
        onCanceled: () -> Unit,
        body: String? = null,
        gravity: Int = Gravity.START
    ) {
        val binding = TextDialogBinding.inflate(activity.layoutInflater)
        binding.titleText.text = title
        binding.titleText.gravity = gravity
        if (null != body) {
            binding.bodyTextView.text = body
        } else {
            binding.bodyTextView.visibility = View.GONE
        }
        binding.positiveButtonText.setText(positiveRes)
        if (negativeRes == 0) {
            binding.negativeButtonTextView.visibility = View.GONE
        } else {
            binding.negativeButtonTextView.setText(negativeRes)
        }
        val builder = AlertDialog.Builder(activity)
        builder.setView(binding.root)
        builder.setOnCancelListener { dialog ->
            onCanceledDialog(onCanceled, dialog)
        }
        // The dialog is created before the button listeners are set so that each handler can
        // dismiss it.
        val d = builder.create()
        d.setCanceledOnTouchOutside(cancelable)
        binding.positiveButton.setOnClickListener {
            onPositiveDialogClick(onPositiveClicked, d, it)
        }
        binding.negativeButton.setOnClickListener {
            onNegativeDialogClick(onNegativeClicked, d, it)
        }
        d.show()
    }

    /**
     * A read text under a title; with shouldFilterSymbols only letters, digits and spaces of
     * the text are shown. A neutralRes of 0 hides the second button.
     */
    fun showDialogWithText(
        context: AppCompatActivity,
        text: String,
        @StringRes titleTextResource: Int,
        @StringRes neutralRes: Int,
        shouldFilterSymbols: Boolean,
        onPositiveButtonClicked: () -> Unit,
        onNeutralButtonClicked: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // Example: with filtering, "Hi, 42!" becomes "Hi 42", because the comma and the
        // exclamation mark are dropped while letters, digits and the space stay.
        val body = if (shouldFilterSymbols) text.filter { it.isLetterOrDigit() || it.isWhitespace() } else text
        // The positive label is fixed to android.R.string.ok, and neutralRes is passed as the
        // negative button, so its 0 rule applies here; gravity stays at START.
        showDialogWithText(
            activity = context,
            title = context.getString(titleTextResource),
            positiveRes = android.R.string.ok,
            negativeRes = neutralRes,
            cancelable = true,
            onPositiveClicked = onPositiveButtonClicked,
            onNegativeClicked = onNeutralButtonClicked,
            onCanceled = onDismiss,
            body = body
        )
    }

    /**
     * Builds a one-button dialog whose callbacks default to no-ops. cancelable is passed to the
     * builder, so false blocks canceling by Back and by outside touch.
     */
    fun showSimpleDialog(
        activity: Activity,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes buttonRes: Int,
        cancelable: Boolean = true,
        onButtonClick: () -> Unit = ::noOpButtonClick,
        onCancel: () -> Unit = ::noOpCancel,
        onDismiss: () -> Unit = ::noOpDismiss
    ) {
        val binding = SimpleDialogBinding.inflate(activity.layoutInflater)
        binding.titleText.setText(titleRes)
        binding.messageText.setText(messageRes)
        binding.buttonText.setText(buttonRes)
        val d = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setCancelable(cancelable)
            .setOnCancelListener { userDialogInterface ->
                onCancelDialog(onCancel, userDialogInterface)
            }.setOnDismissListener { userDialogInterface ->
                onDismissDialog(onDismiss, userDialogInterface)
            }.create()
        // Clearing the window background leaves only the inflated layout's own drawing visible.
        d.window?.decorView?.background = null
        binding.actionButton.setOnClickListener {
            onButtonDialogClick(onButtonClick, d, it)
        }
        d.show()
    }

    /**
     * These no-ops serve as defaults, so callers of showSimpleDialog pass only the callbacks they
     * need.
     */
    private fun noOpButtonClick() {
    }

    private fun noOpCancel() {
    }

    private fun noOpDismiss() {
    }

    private fun onCanceledDialog(
        onCanceled: () -> Unit, @Suppress("UNUSED_PARAMETER") dialog: DialogInterface
    ) {
        onCanceled()
    }

    /**
     * Runs the caller's lambda before dismissing, so the lambda runs while the dialog is still
     * showing.
     */
    private fun onPositiveDialogClick(
        onPositiveClicked: () -> Unit,
        dialog: AlertDialog,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        onPositiveClicked()
        dialog.dismiss()
    }

    private fun onNegativeDialogClick(
        onNegativeClicked: () -> Unit,
        dialog: AlertDialog,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        onNegativeClicked()
        dialog.dismiss()
    }

    private fun onCancelDialog(
        onCancel: () -> Unit, @Suppress("UNUSED_PARAMETER") dialog: DialogInterface
    ) {
        onCancel()
    }

    private fun onDismissDialog(
        onDismiss: () -> Unit, @Suppress("UNUSED_PARAMETER") dialog: DialogInterface
    ) {
        onDismiss()
    }

    /**
     * Same order as the two-button handlers: the callback runs first, then dismiss, which also
     * fires the dismiss listener.
     */
    private fun onButtonDialogClick(
        onButtonClick: () -> Unit,
        dialog: AlertDialog,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        onButtonClick()
        dialog.dismiss()
    }
}
