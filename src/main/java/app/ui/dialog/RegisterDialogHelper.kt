/*
 * Builds and shows modal alert dialogs: a sorry notice, a register invitation that can hand the
 * register page address to a viewing app, and login-failed and server-busy notices. Every dialog
 * runs the caller's nextTask from its dismiss listener, so the follow-up happens however the
 * dialog closes. Click and dismiss handlers live in the companion as static functions. Only
 * dialogs built through showDialog are remembered in shownDialog, so dismissDialog can close the
 * login-failed and server-busy dialogs but not the sorry or register ones.
 */
package app.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.Analytics
import androidx.appcompat.app.AlertDialog
import app.resources.ResourceIds

/**
 * 登録のお誘いダイアログ表示ヘルパー
 */
internal class RegisterDialogHelper(private val fa: Analytics) {
    /**
     * showSorryAboutRegister イベント送信
     */
    fun sendSorryAboutRegister() {
        fa.send("showSorryAboutRegister")
    }

    /**
     * お詫びダイアログ表示
     * @param context コンテクスト
     * @param nextTask 後続処理
     */
    fun showSorryDialog(context: Context, nextTask: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(ResourceIds.sorry_dialog_title)
        builder.setMessage(ResourceIds.sorry_dialog_message)
        // AlertDialog closes itself after a button click, so the empty OK handler still leads to
        // the dismiss listener and nextTask.
        builder.setPositiveButton(ResourceIds.ok) { dialogInterface, which -> onOkClick(dialogInterface, which) }

        val dialog = builder.create()
        // Touching outside does not close the dialog; the button or the back key still dismisses
        // it and so runs nextTask.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { dialogInterface -> onSorryDismiss(nextTask, dialogInterface) }
        dialog.show()
    }

    /**
     * 登録ページ(リンク先)へ遷移
     * @param context コンテクスト
     */
    fun openLink(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The target address comes from a string resource, resolved with the given context.
        intent.data = Uri.parse(context.getString(ResourceIds.register_url))
        context.startActivity(intent)
    }

    /**
     * 登録ダイアログ表示
     * @param context コンテクスト
     * @param nextTask 後続処理
     */
    fun showRegisterDialog(context: Context, nextTask: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(ResourceIds.register_dialog_title)
        builder.setMessage(ResourceIds.register_dialog_message)
        // Either button leads to dismissal, so nextTask runs after the link is opened as well as
        // after Cancel.
        builder.setPositiveButton(ResourceIds.register) { dialogInterface, which -> onOpenLinkClick(this, context, dialogInterface, which) }
        builder.setNegativeButton(ResourceIds.cancel) { dialogInterface, which -> onCancelClick(dialogInterface, which) }

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { dialogInterface -> onRegisterDismiss(nextTask, dialogInterface) }
        dialog.show()
    }

    // The Apple login screen's dialogs
    private var shownDialog: AlertDialog? = null

    /**
     * ログイン失敗ダイアログ表示
     * @param nextTask 閉じた後の処理
     */
    fun showMessageDialog(context: Context, nextTask: () -> Unit) {
        showDialog(context, ResourceIds.loginFailedDialogTitle, ResourceIds.loginFailedDialogMessage, nextTask)
    }

    /**
     * サーバー混雑ダイアログ表示
     * @param nextTask 閉じた後の処理
     */
    fun showServerBusyDialog(context: Context, nextTask: () -> Unit) {
        showDialog(context, ResourceIds.serverBusyDialogTitle, ResourceIds.serverBusyDialogMessage, nextTask)
    }

    /** Closes the dialog shown last by this helper, if still shown. */
    fun dismissDialog() {
        // Dismissing here also fires the dismiss listener, so the stored dialog's nextTask runs.
        shownDialog?.dismiss()
        shownDialog = null
    }

    private fun showDialog(context: Context, titleRes: Int, messageRes: Int, nextTask: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(titleRes)
        builder.setMessage(messageRes)
        builder.setPositiveButton(ResourceIds.ok) { dialogInterface, which -> onOkClick(dialogInterface, which) }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { dialogInterface -> onSorryDismiss(nextTask, dialogInterface) }
        dialog.show()
        // Stored after show so dismissDialog can close it later.
        shownDialog = dialog
    }

    companion object {
        /**
         * Parameters are unused; the dialog's own auto-dismiss after the click does the work.
         */
        private fun onOkClick(dialogInterface: android.content.DialogInterface, which: kotlin.Int) {
            /* 何もしない */
        }

        private fun onSorryDismiss(nextTask: () -> Unit, dialogInterface: android.content.DialogInterface) {
            nextTask.invoke()
        }

        /**
         * Receives the helper explicitly because companion functions have no instance to call
         * openLink on.
         */
        private fun onOpenLinkClick(
            helper: RegisterDialogHelper,
            context: Context,
            dialogInterface: android.content.DialogInterface,
            which: kotlin.Int
        ) {
            helper.openLink(context)
        }

        private fun onCancelClick(dialogInterface: android.content.DialogInterface, which: kotlin.Int) {
            /* 何もしない */
        }

        private fun onRegisterDismiss(nextTask: () -> Unit, dialogInterface: android.content.DialogInterface) {
            nextTask.invoke()
        }
    }
}
