/*
 * Shows a phone number as a tappable list row and, when tapped, passes the contact name, number
 * and account id to the callback given by the caller. The name and account id are not displayed;
 * they are only passed on to the callback and compared when diffing.
 */
package ui.items

import android.view.View
import app.res.LayoutIds
import app.ui.binding2.GuidedTextBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class PhoneNumberItem(
    val contactName: String?,
    val phoneNumber: String,
    val accountId: Long,
    val onClick: (contactName: String?, phoneNumber: String, accountId: Long) -> Unit,
) : BindableItem<GuidedTextBinding>() {
    override fun getLayout() = LayoutIds.item_phone_number
    override fun initializeViewBinding(view: View): GuidedTextBinding = GuidedTextBinding.bind(view)
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is PhoneNumberItem &&
                other.contactName == contactName &&
                other.phoneNumber == phoneNumber &&
                other.accountId == accountId

    /**
     * Every PhoneNumberItem matches every other one here, so diffing separates them only by the
     * field comparison above.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is PhoneNumberItem

    override fun bind(viewBinding: GuidedTextBinding, position: Int) {
        viewBinding.titleText.text = phoneNumber
        viewBinding.root.setOnClickListener { notifyClick() }
    }

    private fun notifyClick() = onClick(contactName, phoneNumber, accountId)
}
