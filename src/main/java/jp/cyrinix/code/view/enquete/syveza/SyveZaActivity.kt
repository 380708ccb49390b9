/*
 * Loads a preview of the image whose URI arrived in the launching intent, lets the user tap to
 * submit it, and hands the resulting URI back to the caller. The view model's state LiveData
 * drives renderState, which toggles the progress bar, the back-press blocker and the preview
 * image. Its effects LiveData ends the screen with RESULT_OK on success. While loading, both the
 * system back press and the toolbar Up button are held off.
 */
package jp.cyrinix.code.view.enquete.syveza

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import binding.progress.ProgressScreenBinding
import debugview.DebugViewHelper
import syveza.SyveZaResult
import syveza.SyveZaState
import syveza.SyveZaViewModel
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel

class SyveZaActivity : AppCompatActivity() {

    private lateinit var binding: ProgressScreenBinding
    private val viewModel: SyveZaViewModel by viewModel()
    /**
     * Created once per activity, so renderState toggles the same instance that onCreate registers
     * with the dispatcher.
     */
    private val backPressCallback = BackPressCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        onBackPressedDispatcher.addCallback(backPressCallback)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)
        setupListeners()
        observeState()
        observeEvents()

        // Without a data URI nothing is previewed, and the tap listener also does nothing.
        intent.data?.let {
            viewModel.loadPreview(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // A null state counts as not loading; the item is reported as handled even when finish
            // is skipped.
            if (viewModel.state.value?.loading != true) {
                finish()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    private fun observeState() {
        viewModel.state.observe(this) { state ->
            renderState(state)
        }
    }

    private fun observeEvents() {
        viewModel.effects.observe(this) { event ->
            if (event is SyveZaResult.Success) {
                val intent = Intent().apply {
                    data = event.uri
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun setupListeners() {
        binding.frameLayout.setOnClickListener {
            // Submits the same URI that was previewed.
            intent.data?.let { viewModel.submitImage(it) }
        }
    }

    // Enabled only while loading, so that back presses are swallowed then.
    class BackPressCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
        }
    }

    private fun renderState(state: SyveZaState) {
        binding.progressBar.visibility = if (state.loading) View.VISIBLE else View.GONE
        backPressCallback.isEnabled = state.loading
        // A null bitmap leaves the previously shown image in place.
        state.bitmap?.let { binding.imageView.setImageBitmap(it) }
    }
}
