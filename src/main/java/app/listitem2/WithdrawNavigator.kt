/*
 * Gives the withdraw screen a notice fragment, which is a single TextView showing the
 * withdraw_notice string.
 */
package app.listitem2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import jp.cyrinix.code.R

/**
 * Gives the withdraw screen the notes it shows above the form.
 */
class WithdrawNavigator {
    /**
     * Returns a new fragment instance on every call.
     */
    fun getFragment(): Fragment = WithdrawNoticeFragment()

    /**
     * As a nested rather than inner class it has a no-argument constructor, so the fragment
     * manager can recreate it.
     */
    class WithdrawNoticeFragment : Fragment() {
        // The view is built in code, and the container is not used.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { setText(R.string.withdraw_notice) }
    }
}
