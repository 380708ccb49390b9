/*
 * Collects a seven-digit postal code split across a three-digit field and a four-digit field,
 * sends it for lookup, and writes the chosen address into the shared profile data. Length
 * callbacks from the two custom edit texts move focus and start searchZipCode once both parts are
 * full. Any other length clears the shown result. Observed view-model data then drives the screen:
 * a loading flag locks the inputs, an address list either fills the result or opens a picker, and
 * an error event shows a retry button. The next button is enabled only after an address is
 * applied, and pressing it reports the selection to the host activity.
 */
package app.birthdate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.common.result.PermissionDialogController
import analytics.PrefectureList
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.model.master.StreetAddress
import jp.cyrinix.code.view.BaseActivity
import jp.cyrinix.code.view.CustomEditText
import app.home.badge.BadgeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import actioncreator.profile.ZipCodeActionCreator
import app.resources.Strings
import app.databinding.ZipCodeBinding
import app.viewmodel3.StreetAddressViewModel

class ZipCodeFragment : Fragment() {
	// -----------------------------------------------------------------------
	// Koin inject
	// -----------------------------------------------------------------------
	private lateinit var mListener: BaseActivity.OnSelectionListener
	/**
	 * Valid only between onCreateView and onDestroyView. Every helper dereferences it with !!, so
	 * helpers must run only while the view exists.
	 */
	private var binding : ZipCodeBinding? = null
	private val zipCache : ZipCodeActionCreator by inject()
	private val addressViewModel : StreetAddressViewModel by viewModel()
	private val zipHelper : PermissionDialogController by inject()
	private val zipViewModel : BadgeViewModel by viewModel()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Same string as TARGET_ID, which searchZipCode passes with the code.
		this.zipViewModel.setTargetId("ZipCodeFragment")
		// Throws ClassCastException if the host activity does not implement OnSelectionListener.
		this.mListener = requireActivity() as BaseActivity.OnSelectionListener
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		this.binding = ZipCodeBinding.inflate(inflater, container, false)
		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		this.binding = null
	}

	override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		this.binding!!.let {
			it.zipCodeFirst.setCustomOnKeyListener(
				object : CustomEditText.OnDeleteKeyListener {
					override fun onTextLengthChanged(length : Int) {
						// Reaching three digits moves focus on. Any other length, including
						// deletions, wipes the address, message and retry button and disables
						// next.
						if (length == 3) {
							this@ZipCodeFragment.focusSecondField()
						} else {
							this@ZipCodeFragment.clearInputs()
						}
					}
					override fun onBackspaceOnEmpty() {}
				}
			)
			it.zipCodeSecond.setCustomOnKeyListener(
				object : CustomEditText.OnDeleteKeyListener {
					override fun onTextLengthChanged(length : Int) {
						// A complete four-digit second part starts the lookup at once.
						if (length == 4) {
							this@ZipCodeFragment.searchZipCode()
						} else {
							this@ZipCodeFragment.clearInputs()
						}
					}
					// Backspace in the empty second field returns focus to the first field, so
					// deletion can continue there.
					override fun onBackspaceOnEmpty() {
						this@ZipCodeFragment.focusFirstField()
					}
				}
			)
			it.nextButton.setOnClickListener { this.onSearchClick(it) }
			// Stays disabled until applyAddress or the picker dialog stores an address.
			it.nextButton.setEnabled(false)
			it.zipCodeFirst.requestFocus()
			val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.showSoftInput(it.zipCodeFirst, 1) // 1 = InputMethodManager.SHOW_IMPLICIT
			it.reload.setOnClickListener { this.onReloadClick(it) }
		}

		this.addressViewModel.loading.observe(this.viewLifecycleOwner) { bindLoading(it) }
		this.addressViewModel.addresses.observeDirect(this.viewLifecycleOwner) { showAddressChoices(it) }

		this.zipHelper.observe(this.requireContext(), this.viewLifecycleOwner, this.zipViewModel)

		// Drops observers this owner already holds on errorEvent, so only one reload handler stays
		// registered.
		this.zipViewModel.errorEvent.removeObservers(this.viewLifecycleOwner)
		this.zipViewModel.errorEvent.observeDirect(this.viewLifecycleOwner) { updateReloadVisibility(it) }
	}

	// -----------------------------------------------------------------------
	// UI
	// -----------------------------------------------------------------------
	private fun clearInputs() {
		this.binding!!.addressText.text = ""
		this.binding!!.messageText.text = ""
		this.binding!!.reload.visibility = View.GONE
		this.binding!!.nextButton.setEnabled(false)
	}

	private fun applyAddress(address : StreetAddress) {
		val prefList = PrefectureList.names()
		// Stays -1 when the prefecture is not in the list. The check below also rejects index 0,
		// so a match at position 0 leaves the profile and the UI unchanged.
		var edIndex = -1
		for (i in 0 until prefList.size) {
			if (prefList[i] == address.pref) {
				edIndex = i
				break
			}
		}
		if (edIndex >= 1) {
			CODE.getProfile().getProfileData().zipcode = address.zipCode
			CODE.getProfile().getProfileData().address1_id = edIndex
			CODE.getProfile().getProfileData().address2 = address.cityAndStreet
			this@ZipCodeFragment.binding!!.addressText.text = address.pref + address.cityAndStreet
			this@ZipCodeFragment.binding!!.messageText.text = ""
			this@ZipCodeFragment.binding!!.nextButton.setEnabled(true)
		}
	}

	// -----------------------------------------------------------------------
	// Helper
	// -----------------------------------------------------------------------
	private fun focusFirstField() {
		this.binding!!.zipCodeFirst.isFocusable = true
		this.binding!!.zipCodeFirst.isFocusableInTouchMode = true
		this.binding!!.zipCodeFirst.requestFocus()
	}

	private fun focusSecondField() {
		this.binding!!.zipCodeSecond.isFocusable = true
		this.binding!!.zipCodeSecond.isFocusableInTouchMode = true
		this.binding!!.zipCodeSecond.requestFocus()
		// If the second field already holds four digits, the search runs again, for example after
		// the first part is corrected back to three digits.
		if (this.binding!!.zipCodeSecond.length() == 4) {
			this.searchZipCode()
		}
	}

	private fun onSearchClick(view : View) {
		this.notifyZipReady()
	}

	private fun onReloadClick(view : View) {
		this.binding!!.reload.visibility = View.GONE
		this.searchZipCode()
	}

	private fun bindLoading(loading : Boolean?) {
		// A null value is ignored. INVISIBLE keeps the spinner's layout space, so the form does
		// not shift.
		loading?.let {
			if (it) {
				this.binding!!.progress.visibility = View.VISIBLE
				this.binding!!.zipCodeFirst.setEnabled(false)
				this.binding!!.zipCodeSecond.setEnabled(false)
			} else {
				this.binding!!.progress.visibility = View.INVISIBLE
				this.binding!!.zipCodeFirst.setEnabled(true)
				this.binding!!.zipCodeSecond.setEnabled(true)
			}
		}
	}

	private fun showAddressChoices(list : List<StreetAddress>) {
		// An empty list shows a not-found message, two or more addresses open a picker, and
		// exactly one address is applied directly.
		if (list.isEmpty()) {
			this.showMessage(Strings.zipcode_not_found)
		} else if (list.size >= 2) {
			val array : MutableList<CharSequence> = mutableListOf()
			for (address in list) {
				val sb = StringBuilder()
				sb.append(address.pref)
				sb.append(address.cityAndStreet)
				array.add(sb.toString())
			}
			AlertDialog.Builder(this.requireContext())
				.setTitle(getString(Strings.select_address))
				.setItems(array.toTypedArray()) { _, which ->
					val address = list[which]
					val prefList = PrefectureList.names()
					var edIndex = -1
					for (i in 0 until prefList.size) {
						if (prefList[i].equals(address.pref)) {
							edIndex = i
							break
						}
					}
					if (edIndex >= 1) {
						CODE.getProfile().getProfileData().zipcode = address.zipCode
						CODE.getProfile().getProfileData().address1_id = edIndex
						CODE.getProfile().getProfileData().address2 = address.cityAndStreet
						this@ZipCodeFragment.binding!!.addressText.text = address.pref + address.cityAndStreet
						this@ZipCodeFragment.binding!!.messageText.text = ""
						this@ZipCodeFragment.binding!!.nextButton.setEnabled(true)
					}
				}
				.show()
		} else {
			this.applyAddress(list.first())
		}
	}

	private fun updateReloadVisibility(isReady : Boolean) {
		// Only true is acted on; false leaves the current UI as it is.
		if (isReady) {
			this.showMessage(Strings.connection_error)
			this.binding!!.reload.visibility = View.VISIBLE
		}
	}

	private fun notifyZipReady() {
		// Example: zipcode "1234567" with address1_id 0 does nothing, and address1_id 5 notifies
		// the listener with "zipcode".
		if (CODE.getProfile().getProfileData().zipcode != null && CODE.getProfile().getProfileData().zipcode.isNotEmpty() && CODE.getProfile().getProfileData().address1_id > 0) {
			this.mListener.onSelected("zipcode", 0)
		}
	}

	private fun showMessage(stringId : Int) {
		this.binding!!.messageText.setText(stringId)
		// Clearing the address keeps a stale result from showing next to the message.
		this.binding!!.addressText.text = ""
	}

	private fun searchZipCode() {
		// Only ASCII digits are kept. For example, "12-" becomes "12", which fails the length
		// check and shows invalid_zipcode. "123" and "4567" send "1234567".
		val preText = this.binding!!.zipCodeFirst.text.toString()
		val sbi = StringBuilder()
		for (char in preText) {
			if (char in '0'..'9') {
				sbi.append(char)
			}
		}
		val pre = sbi.toString()

		val postText = this.binding!!.zipCodeSecond.text.toString()
		val sbb = StringBuilder()
		for (char in postText) {
			if (char in '0'..'9') {
				sbb.append(char)
			}
		}
		val post = sbb.toString()

		if (pre.length == 3 && post.length == 4) {
			this.zipCache.check(TARGET_ID, pre + post)
		} else {
			this.showMessage(Strings.invalid_zipcode)
		}
	}

	companion object {
		/**
		 * Matches the id given to zipViewModel.setTargetId in onCreate.
		 */
		private const val TARGET_ID: String = "ZipCodeFragment"
	}
}
