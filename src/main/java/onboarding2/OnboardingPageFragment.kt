/*
 * Shows one onboarding page that plays a raw Lottie animation. newInstance stores the page index
 * and the animation resource in the arguments. onViewCreated reads them back, loads the animation
 * and hands the index to the view model. It then plays the animation when dismissEvents emits true
 * and applies each alpha value to the view.
 */
package onboarding2

import com.airbnb.lottie.RenderMode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import app.binding2.LottieLayoutBinding
import teldedor.viewmodel.NewWelcomeAlphaViewModel as TeldeDorAlphaViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingPageFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var bindingOrNull : LottieLayoutBinding? = null
    private val binding : LottieLayoutBinding
        get() = bindingOrNull!!

    private val viewModel : TeldeDorAlphaViewModel by viewModel()

    companion object {
        fun newInstance(index : Int, @RawRes resourceId : Int) : Fragment {
            return OnboardingPageFragment().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                    putInt("resourceId", resourceId)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingOrNull = LottieLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here keeps the fragment from holding on to the destroyed view
        // hierarchy.
        bindingOrNull = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.animationView.setRenderMode(RenderMode.SOFTWARE)

        // Without arguments nothing is set up, and a missing key reads as 0 from getInt.
        arguments?.also { arguments ->
            val resourceId = arguments.getInt("resourceId")
            binding.animationView.setAnimation(resourceId)

            val index = arguments.getInt("index")
            viewModel.actionId = index

            viewModel.dismissEvents.observe(viewLifecycleOwner) {
                // Only a true value starts playback; false is ignored.
                if (it) {
                    binding.animationView.playAnimation()
                }
            }
            viewModel.alpha.observe(viewLifecycleOwner) {
                binding.animationView.setAlpha(it)
            }
        }
    }
}
