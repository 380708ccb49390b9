/*
 * Shows one survey as a list and sends its answers. onCreate reads enqueteId, and load fetches the
 * survey and hands it to EnquetePresenter, whose EnqueteView callbacks drive EnqueteListAdapter.
 * Taps come back through onAction: free-text and movie questions open their own screens, and their
 * results return to the presenter as actions. Image answers chain a content pick, an answer screen
 * and then an async bitmap load. Submit posts the mapped answers and sets RESULT_OK.
 */
package jp.cyrinix.code.view.enquete

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.enquete.EnqueteController
import app.enquete.EnquetePresenter
import app.enquete.ui.EnqueteListAdapter
import app.mapper.EnqueteAnswerMapper
import app.questdetail.LoadingFinishedEvent
import app.repository.EnqueteRepository
import app.sybetra.createSybeTraContract
import enquete.ImageLoadUseCase
import enquete2.EnqueteSubmitUseCase
import jp.cyrinix.code.R
import jp.cyrinix.code.model.enquete.action.ClickMovieAction
import jp.cyrinix.code.model.enquete.action.EditTextAction
import jp.cyrinix.code.model.enquete.action.EndMovieAction
import jp.cyrinix.code.model.enquete.action.EnqueteAction
import jp.cyrinix.code.model.enquete.action.FreeAnswerClickAction
import jp.cyrinix.code.model.enquete.action.ImageSelectionEndAction
import jp.cyrinix.code.model.enquete.action.SubmitAnswerAction
import jp.cyrinix.code.model.enquete.listitem.EnqueteListItem
import jp.cyrinix.code.view.BaseDetailActivity
import jp.cyrinix.code.view.enquete.syveza.SyveZaActivityAlias
import jp.cyrinix.code.view.sybetra.SybeTraCallParam
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The survey's answer screen: a quest's survey task opens it (quest detail, on the task's
 * LoadingFinishedEvent). It loads the survey, lists its questions through EnquetePresenter and
 * EnqueteListAdapter, opens the free, movie and image answers, and sends the answers; the quest
 * detail reloads on RESULT_OK.
 */
class NewEnqueteActivity : BaseDetailActivity(), EnquetePresenter.EnqueteView, EnqueteController.Listener {

    /**
     * Packs the three extras this screen reads later: enqueteId and playerId for loading and
     * submitting, and point for the closing message.
     */
    companion object {
        fun createIntent(context: Context, event: LoadingFinishedEvent): Intent =
            Intent(context, NewEnqueteActivityAlias::class.java)
                .putExtra("enqueteId", event.originId)
                .putExtra("playerId", event.playerId)
                .putExtra("point", event.point)
    }

    private val repository: EnqueteRepository by inject()
    private val submitUseCase: EnqueteSubmitUseCase by inject()
    private val imageLoadUseCase: ImageLoadUseCase by inject()
    private val mapper = EnqueteAnswerMapper()

    /**
     * Created with this screen as its view; it holds the current survey and rows, which submit
     * reads back.
     */
    private val presenter = EnquetePresenter(this)
    private val adapter = EnqueteListAdapter(this, this)
    private lateinit var progress: ProgressBar
    private lateinit var list: RecyclerView
    /**
     * Remembers which image question asked for a picture, because the picked image comes back
     * through two launchers that carry no question id.
     */
    private var imageQuestionId = 0

    private val freeAnswerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A result with no data intent is dropped, even an OK one; an absent questionId reads as
        // 0.
        val data = it.data ?: return@registerForActivityResult
        if (it.resultCode == Activity.RESULT_OK) {
            // A null answer text becomes an empty string before it reaches the presenter.
            presenter.handleAction(EditTextAction(data.getIntExtra("questionId", 0), data.getStringExtra("answerText") ?: ""))
        }
    }

    private val movieLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data ?: return@registerForActivityResult
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.handleAction(EndMovieAction(data.getIntExtra("questionId", 0)))
        }
    }

    // The picked image is shown on the image answer screen; what it hands back is the answer.
    private val imageAnswerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Needs both a returned uri and RESULT_OK; otherwise the question stays unanswered.
        val uri = it.data?.data ?: return@registerForActivityResult
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        lifecycleScope.launch {
            // A failed or null image load is dropped silently, so the presenter gets no action for
            // it.
            val bitmap = runCatching { imageLoadUseCase.loadImage(uri) }.getOrNull() ?: return@launch
            presenter.handleAction(ImageSelectionEndAction(imageQuestionId, bitmap))
        }
    }

    /**
     * A cancelled picker gives a null uri, and nothing further opens.
     */
    private val imagePickLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) imageAnswerLauncher.launch(Intent(this, SyveZaActivityAlias::class.java).setData(uri))
    }

    /**
     * The image pager's result is not used.
     */
    private val imagePagerLauncher = registerForActivityResult(createSybeTraContract()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_enquete)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.enquete_title)
        progress = findViewById(R.id.enquete_progress)!!
        list = findViewById(R.id.enquete_list)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // A missing enqueteId reads as 0 and is passed to the fetch unchanged.
        load(intent.getLongExtra("enqueteId", 0L))
    }

    private fun load(enqueteId: Long) = lifecycleScope.launch {
        progress.visibility = View.VISIBLE
        // Any fetch exception becomes null here, and the spinner hides whether or not the fetch
        // worked.
        val received = runCatching { repository.fetchReceivedEnquete(enqueteId) }.getOrNull()
        progress.visibility = View.GONE
        val data = received?.enqueteData
        val missing = received?.missingProfileData?.missing_profiles.orEmpty()
        // Survey data wins. Otherwise the missing profile entries are named, joined with ", ", and
        // failing that a generic error shows. Both failure paths close the screen on OK.
        when {
            data != null -> {
                val enquete = mapper.toEnquete(data)
                findViewById<TextView>(R.id.enquete_commodity)!!.also {
                    // Empty parts are left out, e.g. maker "M" with an empty commodity shows just
                    // "M", with no trailing space.
                    it.text = listOf(enquete.maker, enquete.commodity).filter { s -> s.isNotEmpty() }.joinToString(" ")
                    // Receipts take priority over the single image; with neither, the tap does
                    // nothing.
                    it.setOnClickListener { if (enquete.receiptURLs.isNotEmpty()) presenter.showReceipts() else if (enquete.imageURL.isNotEmpty()) presenter.showImage() }
                }
                presenter.loadEnquete(enquete)
            }
            missing.isNotEmpty() -> showMessageAndFinish(getString(R.string.enquete_missing_profile, missing.joinToString(", ")))
            else -> showMessageAndFinish(getString(R.string.enquete_load_error))
        }
    }

    /**
     * Not cancellable, so OK is the only way out, and it always finishes the screen.
     */
    private fun showMessageAndFinish(message: String) {
        AlertDialog.Builder(this).setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> finish() }
            .setCancelable(false).show()
    }

    // region EnqueteController.Listener
    override fun onAction(action: EnqueteAction) {
        // Only free-text, movie and submit actions are handled here; every other action goes
        // straight to the presenter.
        when (action) {
            is FreeAnswerClickAction -> freeAnswerLauncher.launch(
                Intent(this, EnqueteFreeAnswerActivity::class.java)
                    .putExtra("questionId", action.questionId)
                    .putExtra("questionText", presenter.enquete.questions.firstOrNull { it.id == action.questionId }?.question)
                    .putExtra("answerText", action.text)
            )
            is ClickMovieAction -> movieLauncher.launch(
                Intent(this, EnqueteMovieActivity::class.java)
                    .putExtra("questionId", action.questionId)
                    .putExtra("youtubeId", action.youtubeId)
            )
            is SubmitAnswerAction -> submit()
            else -> presenter.handleAction(action)
        }
    }
    // endregion

    private fun submit() = lifecycleScope.launch {
        // The ids are read as Long extras and narrowed to Int, so values above Int.MAX_VALUE wrap.
        val params = mapper.toSubmitAnswerMap(
            presenter.enquete,
            intent.getLongExtra("enqueteId", 0L).toInt(),
            intent.getLongExtra("playerId", 0L).toInt(),
            presenter.listItems,
        )
        progress.visibility = View.VISIBLE
        // Failures are caught, so the spinner is hidden before either branch runs.
        val result = runCatching { submitUseCase.execute(params) }
        progress.visibility = View.GONE
        result.onSuccess {
            // RESULT_OK is set before any point message, so the caller sees it however the screen
            // then closes.
            setResult(Activity.RESULT_OK)
            val point = intent.getIntExtra("point", 0)
            // With point 0 or less the screen finishes at once; e.g. point 50 first shows the
            // reward message.
            if (point > 0) showMessageAndFinish(getString(R.string.enquete_point, point)) else finish()
        }.onFailure {
            // On failure the screen stays open so the user can try again; a null error message
            // shows as empty text.
            AlertDialog.Builder(this@NewEnqueteActivity)
                .setMessage(getString(R.string.enquete_submit_error, it.message ?: ""))
                .setPositiveButton(R.string.ok, null).show()
        }
    }

    // region EnquetePresenter.EnqueteView
    override fun onItemsChanged(newItems: List<EnqueteListItem>) {
        adapter.setItems(newItems)
    }

    override fun onItemChanged(position: Int, newItem: EnqueteListItem) {
        adapter.replaceItem(position, newItem)
    }

    override fun onNextQuestion() {
        // Scrolls to the adapter's last row once the presenter reports a move to the next
        // question.
        list.scrollToPosition(adapter.itemCount - 1)
    }

    override fun showReceiptUrls(receipts: ArrayList<String>) {
        // Both the receipt and the image views open the pager at index 0.
        imagePagerLauncher.launch(SybeTraCallParam(receipts, 0))
    }

    override fun showImageUrl(imageUrl: String) {
        imagePagerLauncher.launch(SybeTraCallParam(listOf(imageUrl), 0))
    }

    override fun showImageSelection(id: Int) {
        imageQuestionId = id
        // Limits the picker to image MIME types.
        imagePickLauncher.launch("image/*")
    }
    // endregion

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // Up in the action bar is routed to close().
            close()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
