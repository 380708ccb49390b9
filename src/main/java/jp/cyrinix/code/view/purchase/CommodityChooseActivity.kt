/*
 * Lets the user pick one commodity from a candidate list passed in the intent's "commodityList"
 * extra and returns the choice through setResult. Each id emitted by the view model's yValues
 * enables the confirm button and updates the items' selected flags so that only the matching row
 * is marked. Confirm returns the chosen item's adapter position, and the new-commodity button
 * returns a "new" flag instead. Both echo the incoming "barcode" extra and the candidate count.
 * onCreate builds the adapter before it starts observing, because the observer reads it.
 */
package jp.cyrinix.code.view.purchase

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.commodity.ui.CommodityListAdapter
import app.commodity.ui.CommodityListViewHelper
import databinding.ActivityCommodityChooseBinding
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem
import jp.cyrinix.code.view.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.purchase.barcode.ChooseCommodityViewModel

class CommodityChooseActivity : BaseActivity() {

    private val viewModel by viewModel<ChooseCommodityViewModel>()
    private val repository by inject<CommodityListViewHelper>()

    private val analytics by inject<Analytics>()
    private lateinit var binding: ActivityCommodityChooseBinding

    private lateinit var adapter: CommodityListAdapter

    /**
     * requireNotNull throws if the extra is missing. The cast is unchecked, so a list holding
     * other element types fails only later, when its items are read.
     */
    private val candidates: ArrayList<CommodityListItem> by lazy {
        @Suppress("UNCHECKED_CAST")
        requireNotNull(intent.extras?.get("commodityList")) as ArrayList<CommodityListItem>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup view binding
        binding = ActivityCommodityChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Stays disabled until the first id arrives from yValues.
        disableConfirmButton()
        setupRecyclerView()
        setupClickListeners()
        startObservingSelection()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun disableConfirmButton() {
        binding.confirmButton.isEnabled = false
    }

    private fun setupRecyclerView() {
        adapter = CommodityListAdapter(candidates, repository)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
    }

    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener {
            confirmSelection()
        }
        binding.newCommodityButton.setOnClickListener {
            returnNewCommodity()
        }
    }

    private fun startObservingSelection() {
        repository.source = "CommodityChooseActivity"
        viewModel.setSelectedBarcode("CommodityChooseActivity")
        viewModel.yValues.observe(this) { id ->
            onSelectedIdChanged(id)
        }
    }

    private fun onSelectedIdChanged(id: Long) {
        binding.confirmButton.isEnabled = true
        updateSelection(id)
    }

    /**
     * Only rows whose flag actually changes are notified: the matching id is set if it is not
     * already set, and any other selected row is cleared. Moving from id 3 to id 7 therefore
     * refreshes exactly two rows.
     */
    private fun updateSelection(selectedId: Long) {
        adapter.commodityList.forEachIndexed { index, item ->
            when {
                item.id == selectedId -> {
                    if (!item.selected) {
                        item.selected = true
                        adapter.notifyItemChanged(index)
                    }
                }

                item.selected -> {
                    item.selected = false
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    private fun confirmSelection() {
        // result stays -1 when no item matches the current yValues value, including when that
        // value is null. In that case nothing is returned and the activity stays open. If several
        // items match, the last one wins.
        var result = -1
        adapter.commodityList.forEach { item ->
            if (item.id == viewModel.yValues.value) {
                result = adapter.findPositionById(item.id)
            }
        }
        if (result >= 0) {
            analytics.trackEvent("choose_commodity", "select")
            setResult(RESULT_OK, Intent().apply {
                putExtra("index", result)
                putExtra("barcode", intent.getStringExtra("barcode"))
                putExtra("candidatesCount", adapter.commodityList.size)
            })
            finish()
        }
    }

    /**
     * This also uses RESULT_OK, so callers tell the two outcomes apart by the "new" extra versus
     * "index".
     */
    private fun returnNewCommodity() {
        setResult(RESULT_OK, Intent().apply {
            putExtra("new", 1)
            putExtra("barcode", intent.getStringExtra("barcode"))
            putExtra("candidatesCount", adapter.commodityList.size)
        })
        finish()
    }

    companion object
}
