/*
 * Shows the closing onboarding screen, a static layout with no state of its own, and create() is
 * its factory. The view is inflated unattached because the fragment manager attaches it.
 */
package onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import resources.ActivityHouseholdSettingBinding

class OnboardingEndFragment : Fragment() {

    companion object {
        fun create() = OnboardingEndFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ActivityHouseholdSettingBinding.onboardingEndLayout, container, false)
    }
}
