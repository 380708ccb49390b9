/*
 * Plays short tap, error and success sounds through a SoundPool, each only while the sound
 * preference is enabled. load must run first: it builds a two-stream pool, loads the three clips
 * and registers an observer that releases the pool when the lifecycle owner is destroyed. Before
 * load and after destroy the pool is null, and every play call does nothing.
 */
package analytics

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.preference.PreferenceStore
import jp.cyrinix.code.R

class SoundEffectPlayer(val pref: PreferenceStore) {
    companion object

    private var soundPool: SoundPool? = null
    /**
     * These ids are overwritten in load with the ids SoundPool returns, and each play call uses
     * whatever is stored.
     */
    private var errorSoundId = 1
    private var tapSoundId = 0
    private var successSoundId = 2

    fun load(context: Context, lifecycleOwner: LifecycleOwner) {
        val loaded = SoundPool.Builder().also {
            it.setMaxStreams(2)
            val attr = AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
            it.setAudioAttributes(attr)
        }.build().also {
            tapSoundId = it.load(context, R.raw.audioclassfication_tap_style_b, 1)
            errorSoundId = it.load(context, R.raw.audioclassfication_tap_style_c, 1)
            successSoundId = it.load(context, R.raw.audioclassfication_tap_style_a, 1)
        }
        soundPool = loaded
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                soundPool?.release()
                soundPool = null
            }
        })
    }

    fun playSuccess() {
        if (pref.isSoundEnabled()) {
            // Plays at volume 0.4 on both channels, priority 0, with no loop and at normal rate.
            soundPool?.play(successSoundId, 0.4f, 0.4f, 0, 0, 1.0f)
        }
    }

    fun playTap() {
        if (pref.isSoundEnabled()) {
            soundPool?.play(tapSoundId, 0.4f, 0.4f, 0, 0, 1.0f)
        }
    }

    fun playError() {
        if (pref.isSoundEnabled()) {
            soundPool?.play(errorSoundId, 0.4f, 0.4f, 0, 0, 1.0f)
        }
    }
}
