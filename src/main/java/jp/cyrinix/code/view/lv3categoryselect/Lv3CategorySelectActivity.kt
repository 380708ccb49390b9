/*
 * Lets the user pick a level-3 spending category under the level-2 category passed in the launch
 * Intent, and returns that choice to the caller. The activity forwards onCreate, grid taps and
 * confirm presses to Lv3CategorySelectViewModel, and redraws the list from each state the
 * ViewModel publishes. It closes with RESULT_OK when the ViewModel emits a Success effect. The
 * selected ID is kept across recreation in the saved-instance Bundle and handed back to the
 * ViewModel on the next onCreate. Back and Up both finish without calling setResult, so the caller
 * receives RESULT_CANCELED.
 */
package jp.cyrinix.code.view.lv3categoryselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.binding2.ListToolbarBinding
import app.search2.CategoryPathFormatter
import commonres.AnimIds
import debugview.DebugViewHelper
import recycler.AdapterItem
import recycler.ItemAdapter
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import app.categoryselect3.CategorySelectResult
import app.categoryselect3.Lv3CategorySelectState
import app.categoryselect3.Lv3CategorySelectViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.purchase.ui.CategoryGridItem
import app.purchase.ui.SpacerItem
import app.purchase.ui.SpendingCategoryItem

/**
 * Lv3カテゴリ選択画面
 *
 * - ViewModelの状態を購読して描画し、ユーザー操作をViewModelに通知する
 * - 選択完了イベントを受け取ると、選択したカテゴリを呼び出し元へ返却して画面を閉じる
 * - 選択中のLv3カテゴリIDをonSaveInstanceStateで保存し、再生成時に復元する
 */
class Lv3CategorySelectActivity : AppCompatActivity() {

    /**
     * ViewModel
     */
    private val viewModel: Lv3CategorySelectViewModel by viewModel()

    /**
     * View bindings
     */
    private lateinit var binding: ListToolbarBinding

    /**
     * アイテムアダプタ
     */
    private val adapter = ItemAdapter<AdapterItem>()

    /**
     * `OnBackPressedDispatcher` 経由でバックボタン押下を受けるコールバックです。
     * 戻る操作時に`finishWithTransition()`を呼び出し、結果を返さずにアクティビティを終了します。
     */
    private val backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            finishWithTransition()
        }
    }

    /**
     * アクティビティ終了共通処理
     * 実行内容：`finish()` を呼び出し、遷移アニメーションを付けて終了します。
     *          戻るボタン（アップ・バックキー）を共通化するためのメソッドです。
     */
    private fun finishWithTransition() {
        // finish runs first; overridePendingTransition then replaces the default animation for
        // this closing transition with the shared AnimIds pair.
        finish()
        overridePendingTransition(
            AnimIds.enterAnim,
            AnimIds.exitAnim
        )
    }

    /**
     * ActionBar上の押下イベント。Homeは`finishWithTransition()`で戻します。
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Only the Up arrow is handled here; returning true marks it consumed, and any other item
        // falls through to the default handling.
        android.R.id.home -> {
            finishWithTransition()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The extension functions below take this activity as receiver, and because they are declared
     * inside the class body they can reach private members such as binding, adapter and viewModel.
     */
    companion object {

        /**
         * Lv2カテゴリIDを渡してこの画面を起動するIntentを生成します。
         */
        fun createIntent(context: Context, lv2CategoryId: Long) = Intent(
            context,
            Lv3CategorySelectActivity::class.java
        ).apply {
            // This key must match the one read with getLongExtra in onCreate; if the extra is
            // missing, it reads as 0 there.
            putExtra("lv2CategoryId", lv2CategoryId)
        }

        /**
         * 【状態描画関数】
         *
         * 表示中はプログレスを表示し、祖先カテゴリと選択中カテゴリがある場合に
         * リスト（スペーサー、祖先カテゴリ、候補カテゴリのグリッド）を差し替えます。
         */
        private fun Lv3CategorySelectActivity.renderState(state: Lv3CategorySelectState) {
            // 読み込み中のプログレス表示
            binding.progressBar.visibility = when (state.progress) {
                // Any value other than true, including false, hides the progress bar.
                true -> View.VISIBLE
                else -> View.GONE
            }

            // When either condition fails, the adapter keeps its previous items, so such a state
            // changes only the progress bar.
            if (state.categoryAncestors.isNotEmpty() && state.selectedLevel3Category != null) {
                // adapter置換（SpacerItem、SpendingCategoryItem、CategoryGridItem）
                val label = CategoryPathFormatter.buildAncestorLabel(
                    context = this,
                    categoryAncestors = state.categoryAncestors,
                    excludeUncategorized = false,
                )
                // The whole list is replaced on each qualifying state: the deepest ancestor (the
                // last element) is shown non-clickable with its path label, and the grid marks the
                // current selection and sends taps to onCategoryClicked.
                adapter.setItems(
                    listOf(
                        SpacerItem(),
                        SpendingCategoryItem(
                            category = state.categoryAncestors.last(),
                            hierarchy = label,
                            clickable = false,
                        ),
                        CategoryGridItem(
                            level3Categories = state.categoryCandidates,
                            selectedCategory = state.selectedLevel3Category,
                            onSelected = { onCategoryClicked(it) }
                        )
                    )
                )
            }
        }

        /**
         * カテゴリ選択完了イベント受信処理
         * 処理：選択したカテゴリをIntentに詰めて`setResult(RESULT_OK, intent)`で返却し、
         * 遷移アニメーションを付けて`finish()`で親に戻ります。
         */
        private fun Lv3CategorySelectActivity.handleSelectionResult(result: CategorySelectResult) {
            // Only Success closes the screen; any other result type is ignored and the screen
            // stays open.
            when (result) {
                is CategorySelectResult.Success -> {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            // The caller reads the chosen category back under this key.
                            putExtra("selectedLv3Category", result.category)
                        }
                    )
                    finish()
                    overridePendingTransition(
                        AnimIds.enterAnim,
                        AnimIds.exitAnim
                    )
                }
                else -> {}
            }
        }

        /**
         * 確定ボタン押下処理
         *
         * 選択中のLv3カテゴリがあればViewModelに通知します。
         */
        private fun Lv3CategorySelectActivity.onConfirmClicked(view: View) {
            // Reads the latest published state directly. With no state yet or no selection, the
            // press does nothing. Otherwise the screen closes later, and only if the ViewModel
            // then emits Success through effects.
            viewModel.state.value?.let { state ->
                state.selectedLevel3Category?.let {
                    viewModel.onClickChange(it)
                }
            }
        }

        /**
         * onCategoryClicked：子カテゴリタップ処理
         * 用途：
         * - 子Lv3カテゴリタップ時に選択中カテゴリを更新
         */
        private fun Lv3CategorySelectActivity.onCategoryClicked(item: SpendingCategory?) {
            // A null item from the grid is dropped rather than clearing the current selection.
            item?.let {
                viewModel.updateSelectedCategory(it)
            }
        }

    }

    /**
     * 【onCreate関数（初期化）】
     * - ViewBinding初期化、ツールバー・戻る操作の設定
     * - RecyclerView・ボタンの設定、状態とイベントの購読
     * - Lv2カテゴリIDと保存済みの選択IDでViewModelを初期化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View bindings initialize process.
        binding = ListToolbarBinding.inflate(layoutInflater)
        setContentView(
            binding.root
        )
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Registered with this activity as owner, so the callback is removed automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val context = this
        DebugViewHelper.attachAppCompat(context)
        // メンテナンス通知の受信を登録
        MaintenanceInterceptor.register(context, this)
        // The adapter is attached before the state observer is added, so renderState always has a
        // list to fill.
        setupRecyclerView()
        setupConfirmButton()
        observeState()
        observeCategorySelection()

        // ViewModel状態更新トリガ
        viewModel.onCreate(
            groupId = intent.getLongExtra("lv2CategoryId", 0L),
            id = savedInstanceState?.getLong("selectedCategoryId", 0L),
        )
    }

    /**
     * 状態保存（onSaveInstanceState）
     *
     * 選択中のLv3カテゴリIDをBundleに保存し、Activity再生成時に復元できるようにします。
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reads the ViewModel's current state rather than view contents; if no state has been
        // published yet, nothing is saved.
        viewModel.state.value?.apply {
            selectedLevel3Category?.let {
                // Written only when a selection exists. On a restore without this key, getLong in
                // onCreate returns 0. On a first launch, savedInstanceState is null, so the
                // ViewModel receives a null ID.
                outState.putLong("selectedCategoryId", it.id)
            }
        }
    }

    /**
     * 状態購読
     *
     * ViewModelが発行するSTATEを購読し、最新のSTATEに基づいて描画処理を呼び出します。
     */
    private fun observeState() {
        // With this activity as owner, states are delivered only while it is at least started, and
        // observation ends on destroy.
        viewModel.state.observe(this) { renderState(it) }
    }

    /**
     * カテゴリ選択完了イベント購読
     *
     * 【呼び出し関係】
     *  - 対象：`viewModel.effects`のエフェクト購読
     *  - 呼び出し：`handleSelectionResult(it)`
     */
    private fun observeCategorySelection() {
        // Each emitted effect goes to handleSelectionResult, where only Success has any effect.
        viewModel.effects.observe(this) { handleSelectionResult(it) }
    }

    /**
     * RecyclerView設定
     * - setHasFixedSize(true)
     * - SimpleItemAnimatorの場合はchange時アニメーションを無効化
     * - アダプタ設定
     */
    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // Declares that item changes do not alter the RecyclerView's own size, so each
            // setItems avoids a full relayout of the view.
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // The qualified this is needed because inside apply the bare name adapter refers to
            // the RecyclerView's own property.
            adapter = this@Lv3CategorySelectActivity.adapter
        }
    }

    /**
     * 確定ボタンのクリックリスナ登録
     */
    private fun setupConfirmButton() {
        // The tap target is the binding's container view; onConfirmClicked does not use the View
        // argument.
        binding.container.setOnClickListener { v -> onConfirmClicked(v) }
    }
}
