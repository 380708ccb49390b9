package jp.cyrinix.code.view.enquete

import V5.d_2
import V5.e
import W5.b_2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import app.resources.ViewIds
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import databinding.EnqueteMovieBinding
import jp.cyrinix.code.view.BaseActivity

class EnqueteMovieActivity : BaseActivity() {
    companion object

    /**
     * Read lazily on first use in the ready callback; a missing extra throws there, not in
     * onCreate.
     */
    private val youtubeId by lazy(YoutubeIdExtractor(this, "youtubeId"))

    private lateinit var binding: EnqueteMovieBinding

    private var questionId = 0
    private var isFullscreen = false
    /**
     * Assigned only in the ready callback; reading it earlier throws.
     */
    private lateinit var youTubePlayer: e

    /**
     * While fullscreen, back goes to the player instead of finishing the activity.
     */
    private val backPressCallback = object : OnBackPressedCallback(enabled = true) {
        override fun g() {
            if (isFullscreen) {
                youTubePlayer.c()
                return
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        questionId = intent.getIntExtra("questionId", 0)

        binding = EnqueteMovieBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        onBackPressedDispatcher.h(backPressCallback)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.w(true)
        supportActionBar?.s(true)

        val youtubePlayerView = findViewById<YouTubePlayerView>(ViewIds.youtubePlayer)
        val fullscreenContainer = findViewById<FrameLayout>(ViewIds.fullscreenContainer)

        lifecycle.a(youtubePlayerView)
        // Initialization is done by the explicit call below, which supplies the listener and
        // player options.
        youtubePlayerView.setEnableAutomaticInitialization(false)

        youtubePlayerView.c(object : b_2 {
            override fun a(fullscreenView: View, exitFullscreen: () -> Unit) {
                isFullscreen = true
                // Swaps the inline player for the container that hosts the fullscreen view.
                youtubePlayerView.visibility = View.GONE
                fullscreenContainer.visibility = View.VISIBLE

                fullscreenContainer.addView(fullscreenView)
            }

            override fun onExitFullscreen() {
                isFullscreen = false
                youtubePlayerView.visibility = View.VISIBLE
                fullscreenContainer.visibility = View.GONE
                // Empties the container so the next fullscreen entry starts without a leftover
                // view.
                fullscreenContainer.removeAllViews()
            }
        })

        youtubePlayerView.e(object : W5.a_2() {
            override fun i(youtubePlayer: e) {
                this@EnqueteMovieActivity.youTubePlayer = youtubePlayer
                youtubePlayer.d(youtubeId, 0f)
            }

            override fun j(youTubePlayer: e, state: d_2) {
                // Only a finished video yields RESULT_OK; leaving by back or home finishes without
                // a result, so the caller sees RESULT_CANCELED.
                if (state == d_2.ENDED) {
                    setResultAndFinish()
                }
            }

        }, X5.a_2.a_3().d(1).e(1).c())
    }

    override fun onDestroy() {
        super.onDestroy()

        findViewById<YouTubePlayerView>(ViewIds.youtubePlayer).h()
    }

    private fun setResultAndFinish() {
        val resultIntent = Intent().apply {
            putExtra("questionId", questionId)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (isFullscreen) {
                    youTubePlayer.c()
                } else {
                    finish()
                }
                true
            }

            else -> return false
        }
    }
}
