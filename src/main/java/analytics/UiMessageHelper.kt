/*
 * Provides static helpers, callable from Java, for alert dialogs, toasts and snackbars. Methods
 * taking a nullable Context do nothing when it is null. The network variants choose their message
 * from isNetworkConnected, which reads connectivity through the application-wide context from CODE
 * rather than the context passed in.
 */
package analytics

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import app.resources.ResourceIds
import jp.cyrinix.code.model.CODE

object UiMessageHelper {

    @JvmStatic
    fun showAlertDialogById(context: Context?, @StringRes buttonTextId: Int, @StringRes messageId: Int) {
        if (context != null) {
            val message = context.getString(messageId)
            showAlertDialog(context, buttonTextId, message)
        }
    }

    @JvmStatic
    fun showAlertDialog(context: Context?, @StringRes buttonTextId: Int, msg: String) {
        if (context != null) {
            // The single positive button only dismisses the dialog; no other action is attached.
            AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(buttonTextId) { dialog, which ->
                    dismissDialog(dialog, which)
                }.create().show()
        }
    }

    @JvmStatic
    fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * ネットワークの接続状態をSnackbarで出力する
     */
    @JvmStatic
    fun showNetworkSnackbar(activity: Activity) {
        if (isNetworkConnected()) {
            // android.R.id.content is the activity's root content view, and the !! throws if the
            // activity has no content view yet.
            Snackbar.make(activity.findViewById<android.view.View>(android.R.id.content)!!, ResourceIds.snackbarConnectedMessage, Snackbar.LENGTH_SHORT).show()
        } else {
            Snackbar.make(activity.findViewById<android.view.View>(android.R.id.content)!!, ResourceIds.networkErrorMessage, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * ネットワークの接続状態をトースト表示する
     */
    @JvmStatic
    fun showNetworkToast(context: Context?) {
        if (context == null) return
        if (isNetworkConnected()) {
            Toast.makeText(context, ResourceIds.toastConnectedMessage, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, ResourceIds.networkErrorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 接続中なら指定のメッセージを、未接続ならネットワークエラーのメッセージをトースト表示する
     */
    @JvmStatic
    fun showNetworkToastWithMessage(context: Context?, messageId: Int) {
        if (context == null) return
        if (isNetworkConnected()) {
            // messageId is shown only when connected; offline, the network error text replaces it.
            Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, ResourceIds.networkErrorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showToastById(context: Context?, messageId: Int) {
        if (context == null) return
        val message = context.resources.getString(messageId)
        showToastMessage(context, message)
    }

    @JvmStatic
    fun showToastMessage(context: Context?, message: String) {
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun isNetworkConnected(): Boolean {
        // Uses the app-wide context, so the check works even when the caller has no context.
        val cm = CODE.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network, which counts as disconnected.
        // isConnected covers a network that is present but not yet connected.
        val networkInfo = cm.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

}
