/*
 * Shows a contact dialog that fills three text views with the given phone number, shop name and
 * channel name, and passes a tap on either button to the Listener. Each button handler calls its
 * listener method first and then dismisses the dialog.
 */
package jp.cyrinix.code.view.purchase

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import databinding.ContactDialogBinding
import jp.cyrinix.code.view.BaseActivity

class ContactShopDialogFragment(
  private val parent: BaseActivity,
  private val phoneNumber: String,
  private val shopName: String,
  private val channelName: String,
  private val listener: Listener,
) : DialogFragment() {
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = AlertDialog.Builder(parent)
    val rootView = ContactDialogBinding.inflate(parent.layoutInflater)
    with(rootView) {
      // The this@ qualifier is needed because the binding's views share their names with the
      // constructor properties.
      this.phoneNumber.text = this@ContactShopDialogFragment.phoneNumber
      this.shopName.text = this@ContactShopDialogFragment.shopName
      this.channelName.text = this@ContactShopDialogFragment.channelName
      dialButton.setOnClickListener(::onDialClick)
      confirmButton.setOnClickListener(::onConfirmClick)
    }
    builder.setView(rootView.root)
    return builder.create()
  }

  private fun onDialClick(view: View) {
    listener.onDial()
    dismiss()
  }

  private fun onConfirmClick(view: View) {
    listener.onConfirm()
    dismiss()
  }

  interface Listener {
    fun onDial()
    fun onConfirm()
  }
}
