/*
 * Runs a purchase tutorial screen that plays four Lottie animations in a fixed chain and then
 * hands off to the chance tutorial. Half a second after creation a suggestion popup fades in, and
 * closing it fades it out and starts the first animation. When each of the first three animations
 * ends, it plays a sound, adds one tutorial item to the shared items list, pushes the list to the
 * adapter, and swaps in and plays the next animation view. The fourth animation's end shows a
 * completion popup and makes the chance button clickable. That button starts the chance tutorial
 * for a result, and any result finishes this screen.
 */
package jp.cyrinix.code.view.tutorialpurchase

import recycler.ItemAdapter
import analytics.SoundEffectPlayer
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.tutorial2.TutorialItem
import app.tutorial3.SoundPlayer
import app.viewmodel.PointExchangeTriggerViewModel
import com.airbnb.lottie.RenderMode
import com.safedk.android.utils.Logger
import databinding.TutorialBinding
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import resources.Anims
import resources.ItemImages
import resources.Strings
import resources.TransitionAnims

@OptIn(KoinInternalApi::class)
class BarcodeReadTutorialActivity : AppCompatActivity() {

    /**
     * Runs only after the popup has faded to alpha 0. Setting it GONE then removes it from layout
     * and touch handling, and the first animation of the chain starts here, so the sequence never
     * begins until the user closes the popup.
     */
    private class PopupHideListener(private val activity: BarcodeReadTutorialActivity) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            activity.binding.animationView1.playAnimation()
            activity.binding.barcodeReadSuggestionPopup.setVisibility(View.GONE)
        }
    }

    // Swallows back presses while the tutorial is shown.
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Resolved from the activity's Koin scope on first use, and used for the tap sound and for
     * loading on create.
     */
    private val repositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<SoundEffectPlayer>(SoundEffectPlayer::class, null, null) }
    private val repository: SoundEffectPlayer by repositoryLazy
    /**
     * Plays the sound after each of the first three animations.
     */
    private val apiServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<SoundPlayer>(SoundPlayer::class, null, null) }
    val apiService: SoundPlayer by apiServiceLazy
    /**
     * Resolved against this activity's viewModelStore, so the same instance survives configuration
     * changes. NONE is enough because it is only touched from lifecycle and observer callbacks.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { resolveViewModel(PointExchangeTriggerViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, qualifier = null, scope = getKoinScope(), parameters = null) }
    val viewModel: PointExchangeTriggerViewModel by viewModelLazy
    lateinit var binding: TutorialBinding
    /**
     * Grows by one item per finished animation. The first item is appended and later ones are
     * inserted at index 0, so after three steps the order is ids 3, 2, 1.
     */
    val items = mutableListOf<TutorialItem>()
    val backPressCallback = BackPressCallback()

    /**
     * Ignores the emitted value and plays a tap sound on every emission of the trigger.
     */
    private fun onRepositoryChanged(triggered: Boolean) {
        repository.playTap();
    }

    private fun hidePopupAnimated(view: View) {
        // Fades from fully opaque to transparent over 400 ms, and the listener finishes the work
        // when the fade ends.
        ObjectAnimator.ofFloat(binding.barcodeReadSuggestionPopup, "alpha", 1f, 0f).apply {
            duration = 400L
            addListener(PopupHideListener(this@BarcodeReadTutorialActivity))
        }.start()
    }

    private fun openChanceTutorial(view: View) {
        val intent = Intent(this, BarcodeChanceTutorialActivity::class.java)
        // Request code 1, and onActivityResult does not check it.
        safedkStartActivityForResult(this, intent, 1)
        // Called right after starting the activity so the custom enter and exit animations replace
        // the default transition.
        overridePendingTransition(TransitionAnims.enter, TransitionAnims.exit)
    }
    private fun showSuggestionPopup() {
        // Made visible before the fade so that the alpha animation from 0 to 1 is actually seen.
        binding.barcodeReadSuggestionPopup.setVisibility(View.VISIBLE)
        ObjectAnimator.ofFloat(binding.barcodeReadSuggestionPopup, "alpha", 0f, 1f).apply {
            duration = 400L
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes whatever the request or result code is, so leaving the chance tutorial also
        // closes this screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tutorialBinding = TutorialBinding.inflate(layoutInflater)
        binding = tutorialBinding
        setContentView(tutorialBinding.root)
        // Tied to this lifecycle owner, so the swallowing callback is removed automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        setSupportActionBar(binding.toolbar)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.check(this, this)
        this.repository.load(this, this)
        // Observation stops when the activity is destroyed because it is bound to this lifecycle.
        viewModel.trigger.observe(this,::onRepositoryChanged)

        binding.closePopupButton.setOnClickListener {
            this.hidePopupAnimated(it)
        }
        binding.openChanceButton.setOnClickListener {
            this.openChanceTutorial(it)
        }
        // Stays unclickable until the fourth animation ends, which stops the user skipping ahead
        // to the chance tutorial mid-sequence.
        binding.openChanceButton.setClickable(false)

        val adapter = ItemAdapter<TutorialItem>()
        binding.recyclerView.setAdapter(adapter)
        // All four animation views use software rendering, each set before its listener is
        // attached.
        binding.animationView1.setRenderMode(RenderMode.SOFTWARE)
        binding.animationView1.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                apiService.playSoundIfEnabled()
                // Adds the first item to the empty list. The adapter then receives the same list
                // instance, which later steps keep mutating.
                items.add(TutorialItem(1, getString(Strings.first_item_name), ItemImages.first_item_image, 4.2f))
                adapter.set(items)
                // Hiding this view before showing the next keeps exactly one animation view
                // visible at a time.
                binding.animationView1.setVisibility(View.GONE)
                binding.animationView2.setVisibility(View.VISIBLE)
                binding.animationView2.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        binding.animationView2.setRenderMode(RenderMode.SOFTWARE)
        binding.animationView2.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                apiService.playSoundIfEnabled()
                // Inserted at the front so the newest item appears at the top of the list.
                items.add(0, TutorialItem(2, getString(Strings.second_item_name), ItemImages.second_item_image, 3.8f))
                adapter.set(items)
                binding.animationView2.setVisibility(View.GONE)
                binding.animationView3.setVisibility(View.VISIBLE)
                binding.animationView3.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        binding.animationView3.setRenderMode(RenderMode.SOFTWARE)
        binding.animationView3.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                apiService.playSoundIfEnabled()
                // The third item goes to the front too, giving a final order of ids 3, 2, 1.
                items.add(0, TutorialItem(3, getString(Strings.third_item_name), ItemImages.third_item_image, 4.6f))
                adapter.set(items)
                binding.animationView3.setVisibility(View.GONE)
                binding.animationView4.setVisibility(View.VISIBLE)
                binding.animationView4.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        binding.animationView4.setRenderMode(RenderMode.SOFTWARE)
        binding.animationView4.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Made visible before the entry animation starts so that the animation is shown.
                binding.completePopupImage.setVisibility(View.VISIBLE)
                binding.completePopupImage.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@BarcodeReadTutorialActivity,
                        Anims.complete_popup
                    )
                )
                binding.openChanceButton.setClickable(true)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // A no-argument Handler binds to the calling thread's looper, here the main thread, so the
        // popup is shown on the UI thread 500 ms after onCreate.
        android.os.Handler().postDelayed({
            this.showSuggestionPopup()
        }, 500)

    }

    companion object {
        // Logs the call for SafeDK, then starts the activity unless the intent is null.
        @JvmStatic
        fun safedkStartActivityForResult(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
