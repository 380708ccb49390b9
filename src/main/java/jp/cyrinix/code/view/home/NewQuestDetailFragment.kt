package jp.cyrinix.code.view.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import actioncreator.home.quest.NewQuestDetailActionCreator
import app.binding3.QuestDetailBinding
import app.quest.detail.QuestTaskItem
import app.ui2.CallViewModel
import app.ui2.NewQuestDetailListViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import jp.cyrinix.code.model.quest.NewQuest
import recycler.AdapterItem
import recycler.ItemAdapter
import jp.cyrinix.code.view.enquete.NewEnqueteActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The quest detail content that NewQuestDetailActivity hosts in its questDetailContainer; the
 * activity offers it Up first through handleBackPressed.
 */
class NewQuestDetailFragment : Fragment() {

    private var _binding: QuestDetailBinding? = null
    private val binding get() = _binding!!

    private val actionCreator: NewQuestDetailActionCreator by viewModel()
    private val listViewModel: NewQuestDetailListViewModel by viewModel()
    private val callViewModel: CallViewModel by activityViewModel()
    private val adapter = ItemAdapter<AdapterItem>()

    // An answered survey completes its task on the server, so the quest is fetched again.
    private val enqueteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) actionCreator.reload(TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = QuestDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter
        listViewModel.list.observe(viewLifecycleOwner) { list ->
            list.quest?.let { showTasks(it) }
        }
        callViewModel.enquetes.observe(viewLifecycleOwner) {
            enqueteLauncher.launch(NewEnqueteActivity.createIntent(requireContext(), it))
        }
        // The pager's stored image index is kept only when the screen is restored.
        actionCreator.setUpQuest(TAG, questId(), savedInstanceState != null)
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

    // One row a task; a task opens once the one before it is done (as onTaskItemClicked checks),
    // and nothing opens on a finished quest.
    private fun showTasks(quest: NewQuest) {
        adapter.setItems(quest.tasks.mapIndexed { index, task ->
            QuestTaskItem(
                highlighted = false,
                task = task,
                canOpen = index == 0 || quest.tasks[index - 1].done,
                locked = quest.finished,
                hideArrow = false,
                questExpiredAt = quest.expireAt,
                onClick = { actionCreator.onTaskItemClicked(quest, index) },
            )
        })
    }

    // The quest lists start the screen with the quest's id under "questId".
    private fun questId(): Long = requireActivity().intent.getLongExtra("questId", 0L)

    companion object {
        private const val TAG = "NewQuestDetailFragment"
    }
}
