package jp.cyrinix.code.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding3.QuestDetailBinding

/**
 * The quest detail content that NewQuestDetailActivity hosts in its questDetailContainer; the
 * activity offers it Up first through handleBackPressed.
 */
class NewQuestDetailFragment : Fragment() {

    private var _binding: QuestDetailBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = QuestDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * True when the fragment consumed Up itself; it keeps no inner step to go back from, so the
     * activity finishes.
     */
    fun handleBackPressed(): Boolean = false
}
