/*
 * A bottom sheet that lists the commodities passed in its arguments. When one is tapped, it hands
 * that commodity to the injected presenter's onChooseFromHistory and closes. newInstance returns
 * only the arguments Bundle, so a caller must set it on the fragment before showing. The binding
 * exists from onCreateView to onDestroyView, and reading binding outside that span throws.
 */
package jp.cyrinix.code.view.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.commodity.ui.UserRegisterAdapter
import databinding.RegisterCommodityBinding
import jp.cyrinix.code.model.barcode.UserRegisterCommodity
import org.koin.android.ext.android.inject
import actioncreator.shop.UserRegisterPresenter

class RegisterCommodityBottomSheet : BottomSheetDialogFragment() {
  private var _binding: RegisterCommodityBinding? = null
  private val binding: RegisterCommodityBinding
    get() = _binding!!

  private val repository: UserRegisterPresenter by inject()

  private fun onCommodityPicked(commodity: UserRegisterCommodity) {
    repository.onChooseFromHistory(commodity)
    dismiss()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = RegisterCommodityBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val onPicked: (UserRegisterCommodity) -> Unit = ::onCommodityPicked
    // If there is no items argument, nothing is set up; an empty list shows the empty view
    // instead.
    val items = arguments?.getParcelableArrayList<UserRegisterCommodity>(ITEMS)
    if (items != null) {
      with(binding.recyclerView) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this@RegisterCommodityBottomSheet.context)
      }

      if (items.isEmpty()) {
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
      } else {
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // The adapter gets a new mutable list, so changes through it leave the argument list
        // untouched.
        binding.recyclerView.adapter = UserRegisterAdapter(items.toMutableList(), onPicked)
      }
    }
  }

  companion object {
    private const val ITEMS = "items"

    fun newInstance(items: List<UserRegisterCommodity>) = Bundle().apply {
      putParcelableArrayList(
        ITEMS,
        ArrayList(items)
      )
    }
  }
}
