/*
 * Shows a list of won bonuses in a dialog with a close button. newInstance stores the list in the
 * arguments under "prizes". onCreateDialog reads that list back, wraps each entry in a
 * BonusPrizeItem and hands the items to the RecyclerView adapter. onCreateView makes the window
 * background transparent so that only the bound layout draws.
 */
package jp.cyrinix.code.view.mivetor

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.SimpleItemAnimator
import databinding.DialogMiveTorBinding
import jp.cyrinix.code.model.purchase.Bonus
import app.popup2.BonusPrizeItem
import adapter.ItemAdapter

/**
 * 当選金額表示を行うダイアログフラグメントです。
 */
class MiveTorDialogFragment : DialogFragment() {

    companion object {

        /**
         * Passing the list through arguments lets it survive fragment recreation, which
         * constructor parameters would not.
         */
        fun newInstance(prizes: List<Bonus>): MiveTorDialogFragment =
            MiveTorDialogFragment().also {
                it.arguments = Bundle().also { args ->
                    args.putParcelableArrayList("prizes", ArrayList(prizes))
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity, control falls through to the exception below.
        activity?.let { activity ->
            // 以下初期化処理

            val binding = DialogMiveTorBinding.inflate(LayoutInflater.from(activity))
            // The list view casts its item animator to SimpleItemAnimator, which throws if another
            // animator type is set.
            val adapter = ItemAdapter<BonusPrizeItem>()

            // デフォルトのアニメーションを無効とする。
            (binding.prizeList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            binding.prizeList.adapter = adapter
            binding.closeButton.setOnClickListener { dismiss() }

            // Missing arguments or a missing key give an empty list and an empty dialog.
            val prizes: List<Bonus> =
                arguments?.getParcelableArrayList("prizes") ?: emptyList()
            adapter.set(prizes.map { BonusPrizeItem(prize = it) })

            val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
            if (dialog != null) {
                return dialog
            }
        }

        throw IllegalStateException("Activity cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
