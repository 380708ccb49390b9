/*
 * Search input screen that shows a search history list and hands queries to a result screen.
 * Submitted queries, history taps and history deletions are forwarded to SearchInputViewModel. Its
 * state rebuilds the adapter list, and its OpenResult effect launches SearchResultActivity through
 * searchLauncher. When the result screen returns, this screen also finishes with RESULT_OK and a
 * disableCloseAnimation flag. Back presses and the toolbar home button both go through close(),
 * which picks exit animations by whether the starting keyword was empty.
 */
package jp.cyrinix.code.view.searchinput

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import databinding.SearchInputBinding
import debugview.DebugViewHelper
import renleza.EmptyItem
import renleza.FooterItem
import renleza.RenleZaItem
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.searchresult.SearchResultActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import adapter.AdapterItem
import adapter.ItemAdapter
import res.Anims
import res.Colors
import res.Ids
import res.ResultAnims
import viewmodel.SearchInputEffect
import viewmodel.SearchInputState
import viewmodel.SearchInputViewModel

class SearchInputActivity : AppCompatActivity() {
    companion object {
        /**
         * Builds the launch intent. The keyword extra is required, because the lazy keyword below
         * fails without it, and an empty string selects the plain open and close animations.
         */
        fun createIntent(
            context: Context,
            keyword: String,
        ): Intent =
            Intent(context, SearchInputActivity::class.java).apply {
                putExtra("keyword", keyword)
            }
    }

    private lateinit var binding: SearchInputBinding
    private val viewModel by viewModel<SearchInputViewModel>()
    private val adapter = ItemAdapter<AdapterItem>()
    /**
     * Read on first use; throws if the "keyword" extra is absent and fails the cast if it is not a
     * String.
     */
    private val keyword by lazy { requireNotNull(intent.extras?.get("keyword")) as String }

    /**
     * Registered in a field initializer so it exists before the activity is started, as the result
     * API requires. Whatever result the search result screen returns, this screen then finishes
     * with RESULT_OK and disableCloseAnimation set, so both screens close using the result close
     * animation.
     */
    private val searchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val intent =
                Intent().apply {
                    putExtra("disableCloseAnimation", true)
                }
            setResult(Activity.RESULT_OK, intent)
            finish()
            overridePendingTransition(ResultAnims.closeEnter, ResultAnims.closeExit)
        }

    /**
     * Enabled from the start, so every back press runs close() and its chosen animations instead
     * of the default finish.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                close()
            }
        }

    /**
     * Does nothing when no view has focus; otherwise hides the soft keyboard for that view's
     * window and drops its focus.
     */
    private fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            view.clearFocus()
        }
    }

    /**
     * Restyles the SearchView's inner views found by id. Each lookup is null-checked, so a missing
     * view just skips that tweak.
     */
    private fun setupViews() {
        val searchViewBackground = binding.searchView.findViewById<View>(Ids.queryBackground)
        searchViewBackground?.setBackgroundResource(Colors.queryBackground)
        val container = binding.searchView.findViewById<LinearLayout>(Ids.queryFrame)
        if (container != null) {
            val containerParams = container.layoutParams as? LinearLayout.LayoutParams
            containerParams?.leftMargin = 0
        }
        val searchEditText = binding.searchView.findViewById<AutoCompleteTextView>(Ids.queryText)
        if (searchEditText != null) {
            searchEditText.setHintTextColor(ContextCompat.getColor(this, Colors.queryHint))
            searchEditText.setTextColor(ContextCompat.getColor(this, Colors.queryText))
            searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Caps typed queries at 100 characters.
            searchEditText.filters = arrayOf(InputFilter.LengthFilter(100))
        }
        binding.searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Null queries are ignored; returning true marks the submit as handled here.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let { viewModel.submitQuery(it) }
                    return true
                }

                // Text changes are accepted without any action; only a submit reaches the view
                // model.
                override fun onQueryTextChange(newText: String?): Boolean = true
            },
        )
        // Change animations are turned off so rows rebound after a state update are redrawn in
        // place rather than cross-faded.
        val itemAnimator = binding.recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Finishes first, then sets the transition. For example, a keyword of "" uses Anims.enter and
     * exit, while "shoes" uses the keyword pair.
     */
    private fun close() {
        finish()
        if (keyword.isNotEmpty()) {
            overridePendingTransition(Anims.keywordEnter, Anims.keywordExit)
        } else {
            overridePendingTransition(Anims.enter, Anims.exit)
        }
    }

    /**
     * Launches through the result launcher so that screen's return can close this one too.
     */
    fun openSearchResult(query: String) {
        val intent = SearchResultActivity.createIntent(this, query)
        searchLauncher.launch(intent)
        overridePendingTransition(ResultAnims.openEnter, ResultAnims.openExit)
    }

    fun focusSearchField() {
        binding.searchView.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchInputBinding.inflate(layoutInflater).also {
            onBackPressedDispatcher.addCallback(backPressedCallback)
            setContentView(it.root)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        DebugViewHelper.attachAppCompat(this)

        MaintenanceInterceptor.register(this, this)

        setupViews()
        observeState()
        observeEffects()

        // load() runs on every creation, including recreation after rotation. Focusing and
        // prefilling happen only on first creation, so a restored query and focus are not
        // overwritten.
        viewModel.load()
        if (savedInstanceState == null) {
            focusSearchField()
            // Passing false fills in the starting keyword without submitting it.
            binding.searchView.setQuery(keyword, false)
        }
    }

    private fun observeState() {
        viewModel.state.observe(this) { state ->
            renderState(state)
        }
    }

    /**
     * A null history list yields no items and clears the adapter, and an empty list shows one
     * EmptyItem. Otherwise a FooterItem comes first, then one row per history, so 3 histories give
     * 4 items with the footer at index 0.
     */
    private fun renderState(state: SearchInputState) {
        val newItems = mutableListOf<AdapterItem>()
        state.histories?.let { histories ->
            if (histories.isEmpty()) {
                newItems += EmptyItem()
            } else {
                newItems += FooterItem()
                newItems += histories.map { history ->
                    RenleZaItem(
                        historyId = history.id,
                        keyword = history.keyword,
                        onClickHistory = { onKeywordSelected(it) },
                        onClickDelete = { onHistoryRemoved(it) },
                    )
                }
            }
        }
        adapter.setItems(newItems)
    }

    private fun onKeywordSelected(keyword: String) {
        viewModel.selectKeyword(keyword)
    }

    private fun onHistoryRemoved(id: Long) {
        viewModel.deleteHistory(id)
    }

    private fun observeEffects() {
        // Only OpenResult is handled; it opens the result screen for the effect's keyword.
        viewModel.effects.observe(this) { effect ->
            when (effect) {
                is SearchInputEffect.OpenResult -> openSearchResult(effect.keyword)
            }
        }
    }

    /**
     * The toolbar up button hides the keyboard before closing; other items fall back to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideKeyboard()
                close()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
