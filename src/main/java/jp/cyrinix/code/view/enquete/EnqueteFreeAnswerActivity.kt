/*
 * Shows a question from the "questionText" extra and collects a free-text answer, prefilled from
 * the "answerText" extra. The Done button is enabled only while the text is non-empty, and a text
 * watcher keeps it in step. The button, the done menu item and close() all call submitAnswer. That
 * method returns the question id and the current text with RESULT_OK, then finishes.
 */
package jp.cyrinix.code.view.enquete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import app.resources.MenuIds
import app.resources.ViewIds
import databinding.EnqueteFreeAnswerBinding
import jp.cyrinix.code.view.BaseDetailActivity

class EnqueteFreeAnswerActivity : BaseDetailActivity() {

    companion object

    private lateinit var binding: EnqueteFreeAnswerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EnqueteFreeAnswerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val questionText = intent.getStringExtra("questionText")
        binding.questionText.text = questionText

        // The button starts disabled; the watcher below turns it on once there is text.
        binding.doneButton.isEnabled = false

        binding.answerEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.doneButton.isEnabled = s.toString().isNotEmpty()
            }
        })

        binding.doneButton.setOnClickListener { submitAnswer() }

        // This prefill runs after the watcher is attached, so a non-empty saved answer fires
        // afterTextChanged and enables Done at once. Set before the listener, the button would
        // stay disabled until the user typed.
        binding.answerEditText.setText(intent.getStringExtra("answerText"))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.doneMenu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.doneMenuItem) {
            submitAnswer()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Echoes "questionId" back so the caller can match the answer; it defaults to 0 when the extra
     * is absent.
     */
    private fun submitAnswer() {
        val resultIntent = Intent().apply {
            putExtra("questionId", intent.getIntExtra("questionId", 0))
            putExtra("answerText", binding.answerEditText.text.toString())
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Closing through the base class submits the current text, the same as pressing Done.
     */
    override fun close() {
        submitAnswer()
    }
}
