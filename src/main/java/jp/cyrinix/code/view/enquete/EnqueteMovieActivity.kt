/*
 * Plays the YouTube video named by the "youtubeId" extra. When playback reaches ENDED, it returns
 * RESULT_OK carrying the "questionId" extra. Back and Up finish without setting a result. While
 * the video is fullscreen, they leave fullscreen instead of closing. The library's fullscreen view
 * is moved into a separate container. The isFullscreen flag, set by the fullscreen listener, is
 * what the back callback and the Up handler check to choose between these two actions.
 */
package jp.cyrinix.code.view.enquete

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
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
     * Evaluated on first use in onReady. requireNotNull throws if the extra is missing, so the
     * activity must be started with a string "youtubeId".
     */
    private val youtubeId by lazy(YoutubeIdExtractor(this, "youtubeId"))

    private lateinit var binding: EnqueteMovieBinding

    private var questionId = 0
    private var isFullscreen = false
    /**
     * Assigned only in onReady, once the IFrame player has loaded; read only to toggle fullscreen.
     */
    private lateinit var youTubePlayer: YouTubePlayer

    /**
     * Always enabled, so it replaces the default back action. The first press out of fullscreen
     * only exits fullscreen. Otherwise it finishes with no result set.
     */
    private val backPressCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            if (isFullscreen) {
                youTubePlayer.toggleFullscreen()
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

        onBackPressedDispatcher.addCallback(backPressCallback)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val youtubePlayerView = findViewById<YouTubePlayerView>(ViewIds.youtubePlayer)!!
        val fullscreenContainer = findViewById<FrameLayout>(ViewIds.fullscreenContainer)!!

        lifecycle.addObserver(youtubePlayerView)
        // Automatic initialization is off so that the explicit initialize call below, with custom
        // IFrame options, sets up the player.
        youtubePlayerView.enableAutomaticInitialization = false

        youtubePlayerView.addFullscreenListener(object : FullscreenListener {
            // Hides the inline player and shows the container holding the library's fullscreen
            // view.
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                isFullscreen = true
                youtubePlayerView.visibility = View.GONE
                fullscreenContainer.visibility = View.VISIBLE

                fullscreenContainer.addView(fullscreenView)
            }

            override fun onExitFullscreen() {
                isFullscreen = false
                youtubePlayerView.visibility = View.VISIBLE
                fullscreenContainer.visibility = View.GONE
                // Removing the view keeps the next fullscreen entry from stacking a second child
                // in the container.
                fullscreenContainer.removeAllViews()
            }
        })

        youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youtubePlayer: YouTubePlayer) {
                this@EnqueteMovieActivity.youTubePlayer = youtubePlayer
                // Starts the video from 0 seconds as soon as the player is ready.
                youtubePlayer.loadVideo(youtubeId, 0f)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                // Only a finished video produces a result; pausing or stopping early does not.
                if (state == PlayerState.ENDED) {
                    setResultAndFinish()
                }
            }

        }, IFramePlayerOptions.Builder().controls(1).fullscreen(1).build())
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the player view looked up again by id once the activity is destroyed.
        findViewById<YouTubePlayerView>(ViewIds.youtubePlayer)!!.release()
    }

    private fun setResultAndFinish() {
        val resultIntent = Intent().apply {
            putExtra("questionId", questionId)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Up mirrors the back callback. Other items return false without reaching the superclass
     * handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (isFullscreen) {
                    youTubePlayer.toggleFullscreen()
                } else {
                    finish()
                }
                true
            }

            else -> return false
        }
    }
}
