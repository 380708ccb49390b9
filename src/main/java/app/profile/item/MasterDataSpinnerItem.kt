/*
 * Presents a list of profile master data entries as a spinner behind a read-only looking text
 * field. The item keeps its own selectedId and selectedName, starting from initialId. It marks the
 * text bold whenever the selection differs from storedId. The spinner adapter and listener are
 * built lazily by setupSpinner: on tap of the text or container, or at bind when expanded or
 * changed. They are cleared again in unbind.
 */
package app.profile.item

import android.graphics.Typeface
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.annotation.StringRes
import app.adapter.ItemViewHolder
import app.binding.SpinnerFormBinding
import app.res.LayoutIds
import jp.cyrinix.code.model.master.ProfileMasterData

class MasterDataSpinnerItem(
    @StringRes private val titleRes: Int,
    @StringRes private val hintRes: Int,
    private val masterDataList: List<ProfileMasterData>,
    private val storedId: Int?,
    private val initialId: Int?,
    private val expanded2: Boolean,
    private val onItemSelected: (Int) -> Unit
) : ThemedItem<SpinnerFormBinding>(expanded2, titleRes.toLong()) {

    /**
     * Selection state lives on this item instance and survives rebinds of the same item. It is not
     * passed back except through onItemSelected.
     */
    private var selectedId: Int? = initialId
    /**
     * The name is empty when initialId is null or matches no entry.
     */
    private var selectedName: String = masterDataList
        .firstOrNull { it.id == initialId }
        ?.name.orEmpty()

    override fun getLayoutId(): Int = LayoutIds.spinnerForm

    override fun createBinding(view: View): SpinnerFormBinding {
        return SpinnerFormBinding.bind(view)
    }

    override fun bind(binding: SpinnerFormBinding, position: Int) {
        val ctx = binding.root.context
        applyThemeColors(
            ctx,
            statusBar = binding.separator,
            mainFrame = binding.root
        )

        binding.caption.setText(titleRes)

        // Each call makes a new adapter and listener. A tap therefore rebuilds the spinner before
        // opening it.
        fun setupSpinner(b: SpinnerFormBinding, onBind: Boolean = false) {
            val adapter = ArrayAdapter(
                b.root.context,
                LayoutIds.spinnerItem,
                masterDataList.map { it.name }
            ).apply {
                setDropDownViewResource(LayoutIds.spinnerItem)
            }
            b.spinner.adapter = adapter
            // With no matching entry the spinner falls back to the first one on its own; at bind
            // that automatic pick is not a user choice.
            var ignoreAutoSelection = onBind && masterDataList.none { it.id == selectedId }
            b.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, itemPosition: Int, rowId: Long) {
                    if (ignoreAutoSelection) {
                        ignoreAutoSelection = false
                        return
                    }
                    // The adapter list is masterDataList mapped in the same order, so itemPosition
                    // indexes straight into masterDataList.
                    val item = masterDataList[itemPosition]
                    selectedId = item.id
                    onItemSelected(item.id)

                    // The chosen name is cached so a later bind shows it without rebuilding the
                    // spinner.
                    b.editText.setText(item.name.orEmpty().also { selectedName = it })
                    updateTypeface(b.editText)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

            // The spinner is positioned on the entry whose id matches selectedId.
            val selectedIndex = masterDataList.indexOfFirst { it.id == selectedId }
            b.spinner.setSelection(selectedIndex)
        }

        binding.firstContainer.setOnClickListener {
            setupSpinner(binding)
            binding.spinner.performClick()
        }

        binding.editText.apply {
            setOnClickListener {
                setupSpinner(binding)
                binding.spinner.performClick()
            }
            setHint(hintRes)
            setText(selectedName)
            updateTypeface(this)

            // The spinner is filled right away unless collapsed with an unchanged selection
            if (expanded2 || selectedId != storedId) {
                setupSpinner(binding, true)
            }
        }
    }

    /**
     * Dropping the adapter and listener keeps a reused spinner view from calling back into this
     * item.
     */
    override fun unbind(holder: ItemViewHolder<SpinnerFormBinding>) {
        super.unbind(holder)
        holder.binding.spinner.apply {
            adapter = null
            onItemSelectedListener = null
        }
    }

    /**
     * Bold marks an unsaved change. With storedId 3 and selectedId 5 the text is bold; with both
     * null it is normal.
     */
    private fun updateTypeface(editText: EditText) {
        editText.setTypeface(
            null,
            if (storedId != selectedId) Typeface.BOLD
            else Typeface.NORMAL
        )
    }

}
