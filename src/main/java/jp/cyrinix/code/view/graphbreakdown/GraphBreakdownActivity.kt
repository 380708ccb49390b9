/*
 * Shows a graph breakdown for one parent category by hosting a GraphFragment configured from the
 * extras that createIntent writes. The fragment is added only on first creation, and the
 * activity's GraphViewModel state drives a progress overlay. System back and toolbar up both go
 * through returnSelection, which hands the currently shown start date back to the caller under the
 * "lastFrom" key and then finishes with a custom exit animation.
 */
package jp.cyrinix.code.view.graphbreakdown

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import databinding.ActivityGraphBreakdownBinding
import debugview.DebugViewHelper
import app.graph.GraphViewModel
import app.graph.ViewMode
import app.graph.summary.GraphFragment
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.ResAnims
import res.ResIds
import res.ResStrings

class GraphBreakdownActivity : AppCompatActivity() {

    companion object {
        /**
         * The first four keys carry input from createIntent; EXTRA_LAST_FROM is only used for the
         * result sent back to the caller.
         */
        private const val EXTRA_FROM = "from"
        private const val EXTRA_PARENT_CATEGORY_NAME = "parentCategoryName"
        private const val EXTRA_PARENT_CATEGORY_ID = "parentCategoryId"
        private const val EXTRA_LEVEL = "categoryLevel"
        private const val EXTRA_LAST_FROM = "lastFrom"

        fun createIntent(
            context: Context,
            from: YMD,
            parentCategoryName: String,
            parentCategoryId: Long,
            categoryLevel: Int
        ): Intent = Intent(context, GraphBreakdownActivity::class.java).apply {
            putExtra(EXTRA_FROM, from)
            putExtra(EXTRA_PARENT_CATEGORY_NAME, parentCategoryName)
            putExtra(EXTRA_PARENT_CATEGORY_ID, parentCategoryId)
            putExtra(EXTRA_LEVEL, categoryLevel)
        }
    }

    lateinit var binding: ActivityGraphBreakdownBinding
    private val viewModel: GraphViewModel by viewModel()
    /**
     * Enabled from the start, so every system back press runs returnSelection instead of the
     * default finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = returnSelection()
    }

    /**
     * Runs on every finish, including the one in returnSelection, so the exit animation always
     * applies.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(ResAnims.finishEnter, ResAnims.finishExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGraphBreakdownBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(ResStrings.graphBreakdownTitle, intent.getStringExtra(EXTRA_PARENT_CATEGORY_NAME))
        onBackPressedDispatcher.addCallback(backPressedCallback)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding again would stack a duplicate. Missing extras fall back to an empty
        // name, id 0 and level 2.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(ResIds.fragmentContainer, GraphFragment.newInstance(
                    intent.getParcelableExtra<YMD>(EXTRA_FROM),
                    intent.getStringExtra(EXTRA_PARENT_CATEGORY_NAME).orEmpty(),
                    intent.getLongExtra(EXTRA_PARENT_CATEGORY_ID, 0L),
                    intent.getIntExtra(EXTRA_LEVEL, 2),
                    true
                ))
            }
        }
        // 進捗表示中のタップを下の画面に通さない
        binding.progress.setOnClickListener { }
        // Called after binding is assigned, because the observer writes to binding.progress.
        observeState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the up press, so leaving goes through returnSelection rather
        // than default handling.
        if (item.itemId == android.R.id.home) {
            returnSelection()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * If the state has no start date yet, this finishes without setting a result, so back and up
     * still leave the screen before the graph has loaded one.
     */
    private fun returnSelection() {
        // 表示中の開始日を呼び出し元へ返す
        val from = viewModel.state.value?.from
        if (from != null) setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_LAST_FROM, from))
        finish()
    }

    /**
     * Any mode other than Idle shows the overlay, not just one loading mode.
     */
    private fun observeState() {
        viewModel.state.observe(this) { uiModel ->
            binding.progress.visibility = if (uiModel.progress != ViewMode.Idle) View.VISIBLE else View.GONE
        }
    }
}
