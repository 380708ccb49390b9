/*
 * Runs the screen that either registers a new custom spending category or edits an existing one,
 * chosen by the Parcelable call parameter in the intent. The view model owns all form data: its
 * state LiveData drives renderState, which rebuilds the item list, the progress views and the
 * sending overlay, and its effects LiveData closes the screen on success. Typed names and picked
 * icons or colors flow back to the view model through item callbacks. The Up and delete menu
 * actions and the back key are held off while a load or send is running. Name, icon and color
 * survive recreation through the saved-instance bundle and are handed back to initialize.
 */
package jp.cyrinix.code.view.oblefen

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.result.PermissionDialogController
import app.dialog.AlertDialogHelper
import app.picker.CategoryPreviewItem
import app.picker.ColorPickerItem
import app.picker.IconPickerItem
import app.picker.TextInputItem
import app.picker.TextResourceItem
import app.purchase.ui.IdKeyedItem
import app.ui.binding2.ProgressListBinding
import customcategory.CategoryEditMode
import customcategory.CustomCategoryDialogState
import customcategory.ObleFenState
import customcategory.ObleFenViewModel
import customcategory.ExchangeEffect as SendingProgress
import debugview.DebugViewHelper
import jp.cyrinix.code.R
import jp.cyrinix.code.model.purchase.SpendingCategoryColor
import jp.cyrinix.code.model.purchase.SpendingCategoryIcon
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import recycler.AdapterItem as ItemViewHolder
import recycler.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ObleFenActivity : AppCompatActivity() {

    private val viewModel: ObleFenViewModel by viewModel()

    private val dialogManager: PermissionDialogController by inject()

    /**
     * Read once on first access; requireNotNull throws if the intent carries no callParam extra,
     * so every caller must supply one.
     */
    private val callParam by lazy {
        requireNotNull(intent.getParcelableExtra<ObleFenCallParam>("callParam"))
    }

    /**
     * Starts enabled, but renderState resets isEnabled on every state; while enabled it swallows
     * back presses, and while disabled the dispatcher falls through to the default back behaviour.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 何もしない
        }
    }

    // アダプタ

    private val adapter = ItemAdapter<ItemViewHolder>()

    // バインディング (onCreateで初期化)

    private lateinit var binding: ProgressListBinding

    // ライフサイクル：イベント

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ProgressListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        DebugViewHelper.attachAppCompat(this)

        MaintenanceInterceptor.attach(this, this)

        onBackPressedDispatcher.addCallback(backCallback)

        // Edit carries the category id into the view model, Register carries none; the explicit
        // cast is needed because callParam is a delegated property, which Kotlin does not
        // smart-cast.
        val mode = when (callParam) {
            is ObleFenCallParam.Register -> CategoryEditMode.Register
            is ObleFenCallParam.Edit -> {
                val param = callParam as ObleFenCallParam.Edit
                CategoryEditMode.Edit(param.customCategoryId)
            }
        }

        observeState()
        observeResult()
        setupBackHandling()
        bindClickListeners(mode)
        setupRecyclerView()

        // After recreation the saved name (empty string if absent) and the ids of the saved icon
        // and color are passed with true, and a missing icon or color gives a null id; the elvis
        // runs initialize(false, mode) only if that first call returns null.
        if (savedInstanceState != null) {
            viewModel.initialize(
                true,
                mode,
                savedInstanceState.getString(STATE_NAME, ""),
                savedInstanceState.getParcelable<SpendingCategoryIcon>(STATE_SELECTED_ICON)?.id,
                savedInstanceState.getParcelable<SpendingCategoryColor>(STATE_SELECTED_COLOR)?.id
            ) ?: viewModel.initialize(false, mode)
        } else {
            viewModel.initialize(false, mode)
        }
    }

    private fun observeState() {
        viewModel.state.observe(this) {
            renderState(it)
        }
    }

    private fun observeResult() {
        viewModel.effects.observe(this) {
            handleResult(it)
        }
    }

    private fun setupBackHandling() {
        // Connects the dialog controller to this activity and to the view model's error reporter.
        dialogManager.observe(this, this, viewModel.errorReporter)
        dialogManager.listener = object : PermissionDialogController.DialogListener {
            // Closing a dialog before the form has loaded ends the screen: takeIf yields null
            // unless loaded is true, so loaded=false or no state at all leads the elvis to call
            // finish().
            override fun onDismissed() {
                (viewModel.state.value?.loaded == true)
                    .takeIf { it }
                    ?: finish()
            }

            override fun onShown() {}
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.recyclerView.adapter = adapter
    }

    fun bindClickListeners(editMode: CategoryEditMode) {
        // Setting a listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the form beneath while a send is shown.
        binding.frame.setOnClickListener {
                // 何もしない
            }
        // Submit needs both an icon and a color; if either is still null the click does nothing.
        // The name may be empty, since a null name becomes an empty string.
        binding.bottomBar.setOnClickListener {
            viewModel.state.value?.let { currentState ->
                val icon = currentState.selectedIcon ?: return@setOnClickListener
                val color =
                    viewModel.state.value?.selectedColor ?: return@setOnClickListener
                hideKeyboard()
                viewModel.submit(
                    editMode,
                    viewModel.state.value?.name.orEmpty(),
                    icon,
                    color
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_custom_category_edit, menu)

        // Register has no saved category to delete, so its menu omits the delete item.
        if (callParam is ObleFenCallParam.Register) {
            menu.removeItem(R.id.deleteItem)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes the screen only when a state exists, loading is false and no send is
            // running; true is returned either way so the event counts as handled.
            android.R.id.home -> {
                if (viewModel.state.value?.loading == false) {
                    if (viewModel.state.value?.sendingProgress == SendingProgress.NO) {
                        finish()
                    }
                }
                return true
            }
                // Same guard as Up: with no state yet, null compares unequal to false and nothing
                // happens.
                R.id.deleteItem -> {
                    if (viewModel.state.value?.loading == false) {
                        if (viewModel.state.value?.sendingProgress == SendingProgress.NO) {
                            confirmDelete()
                        }
                    }
                    return true
                }
            }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved while state is null, so onCreate then restores an empty name and null
        // icon and color ids.
        viewModel.state.value?.let { state ->
            outState.putString(STATE_NAME, state.name)
            outState.putParcelable(STATE_SELECTED_ICON, state.selectedIcon)
            outState.putParcelable(STATE_SELECTED_COLOR, state.selectedColor)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Success reports RESULT_OK to the caller and closes the screen; the category-limit dialog
     * state calls onErrorShown.
     */
    private fun handleResult(state: CustomCategoryDialogState) {
        when (state) {
            is CustomCategoryDialogState.UserCategoryExceedDialog -> onErrorShown()

            is CustomCategoryDialogState.Success -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    fun onErrorShown() {}

    private fun hideKeyboard() {
        // Nothing is hidden when no view holds focus, since there is then no window token to pass.
        currentFocus?.windowToken?.let { token ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun confirmDelete() {
        // Register maps to 0L, while the menu that leads here has its delete item removed in that
        // mode.
        val categoryId = when (val param = callParam) {
            is ObleFenCallParam.Register -> 0L
            is ObleFenCallParam.Edit -> param.customCategoryId
        }
        hideKeyboard()
        // Deletion starts only from the positive button; the negative button and cancelling close
        // the dialog with no action.
        AlertDialogHelper.showDialogWithResources(
            activity = this,
            titleRes = R.string.deleteConfirmTitle,
            bodyRes = R.string.deleteConfirmMessage,
            positiveRes = R.string.deleteConfirmButton,
            negativeRes = R.string.cancelButton,
            cancelable = true,
            onPositiveClicked = { viewModel.deleteCategory(categoryId) },
            onNegativeClicked = {  },
            onCanceled = {  },
        )
    }

    private fun renderState(state: ObleFenState) {
        /* -- Title -------------------------------------------------------- */
        if (state.editMode) {
            setTitle(R.string.titleEdit)
            binding.emptyText.setText(R.string.buttonEdit)
        } else {
            setTitle(R.string.titleRegister)
            binding.emptyText.setText(R.string.buttonRegister)
        }

        /* -- Progress views ---------------------------------------------- */
        binding.progressBar.visibility =
            if (state.loading) View.VISIBLE else View.GONE
        binding.bottomBar.visibility =
            if (state.loading) View.GONE else View.VISIBLE
        binding.recyclerView.visibility =
            if (state.loading) View.GONE else View.VISIBLE

        /* -- Back-pressed handling --------------------------------------- */
        backCallback.isEnabled = state.loading || state.sendingProgress != SendingProgress.NO

        /* -- Button / overlay states ------------------------------------- */
        binding.bottomBar.isEnabled = state.submitEnabled
        // Every send value other than NO shows the overlay with a message naming the operation:
        // register, update or delete.
        when(state.sendingProgress) {
            SendingProgress.NO -> {
                binding.frame.visibility = View.GONE
            }

            SendingProgress.REGISTER -> {
                binding.frame.visibility = View.VISIBLE
                binding.messageText.setText(R.string.registerMessage)
            }

            SendingProgress.UPDATE -> {
                binding.frame.visibility = View.VISIBLE
                binding.messageText.setText(R.string.updateMessage)
            }

            SendingProgress.DELETE -> {
                binding.frame.visibility = View.VISIBLE
                binding.messageText.setText(R.string.deletingMessage)
            }
        }

        // The list is rebuilt in full from state on every non-loading render, in a fixed order of
        // eight items: IdKeyedItems with keys 0 and 1 open the name-and-preview group and the
        // picker group, and each picker follows its heading. The input and picker callbacks send
        // typed names and picks to the view model.
        if (!state.loading) {
            adapter.setItems(buildList {
                add(IdKeyedItem(0))

                add(TextInputItem(state.name) { name -> viewModel.onNameChanged(name) })

                add(CategoryPreviewItem(state.selectedIcon, state.selectedColor))

                add(IdKeyedItem(1))

                add(TextResourceItem(R.string.iconTitle))

                add(IconPickerItem(state.icons, state.selectedIcon) { viewModel.onIconSelected(it) })

                add(TextResourceItem(R.string.colorTitle))

                add(ColorPickerItem(state.colors, state.selectedColor) { viewModel.onColorSelected(it) })
            })
        }
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and the restore branch in onCreate.
         */
        private const val STATE_NAME = "name"
        private const val STATE_SELECTED_ICON = "selectedIcon"
        private const val STATE_SELECTED_COLOR = "selectedColor"
    }
}
