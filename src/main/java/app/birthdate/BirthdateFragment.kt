/*
 * Collects a birth date through three chained year, month and day fields, shows a live era-style
 * rendering of it, and on the next button validates it and stores the derived age and birthday on
 * the shared profile before telling the host activity. Key listeners on the fields move focus
 * forward when a field is full and back when backspace hits an empty field, and every length
 * change re-renders the era text. Validation runs in a fixed order and stops at the first failure,
 * showing one error dialog.
 */
package app.birthdate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.databinding.IncludedAppBarBinding
import app.resources.ResourceIds
import analytics.AgeCalculator
import app.util.showAlertDialog
import app.util.showAlertDialogById
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.now
import jp.cyrinix.code.view.BaseActivity
import jp.cyrinix.code.view.CustomEditText

class BirthdateFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if read outside that
     * window, so only view callbacks may use it.
     */
    private var _binding: IncludedAppBarBinding? = null
    private val binding get() = _binding!!
    lateinit var mListener: BaseActivity.OnSelectionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must implement OnSelectionListener; any other host fails this cast
        // when the fragment is created.
        mListener = requireActivity() as BaseActivity.OnSelectionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = IncludedAppBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The year field advances after 4 digits and the month field after 2; every length change
        // refreshes the era text.
        binding.yearEditText.setCustomOnKeyListener(
            object : CustomEditText.OnDeleteKeyListener {
                override fun onTextLengthChanged(length: Int) {
                    if (length == 4) focusMonthField()
                    updateAgeText()
                }

                override fun onBackspaceOnEmpty() {
                    // 年は最初の欄なので戻れません
                }
            })
        binding.monthEditText.setCustomOnKeyListener(
            object : CustomEditText.OnDeleteKeyListener {
                override fun onTextLengthChanged(length: Int) {
                    if (length == 2) focusDayField()
                    updateAgeText()
                }

                override fun onBackspaceOnEmpty() {
                    focusYearField()
                }
            })
        binding.dayEditText.setCustomOnKeyListener(
            object : CustomEditText.OnDeleteKeyListener {
                override fun onTextLengthChanged(length: Int) {
                    updateAgeText()
                }

                override fun onBackspaceOnEmpty() {
                    focusMonthField()
                }
            })
        binding.nextButton.setOnClickListener { v: View -> onNextClicked(v) }
        // Focus goes to the year field first so the soft keyboard requested below opens on it.
        binding.yearEditText.requestFocus()

        // ソフトキーボードを表示するコード
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.yearEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun focusMonthField() {
        binding.monthEditText.requestFocus()
    }

    private fun focusDayField() {
        binding.dayEditText.requestFocus()
    }

    private fun focusYearField() {
        binding.yearEditText.requestFocus()
    }

    /**
     * Renders the date with era labels from resources, or clears the text unless all three fields
     * are filled, the year is at least 1900, and the date is valid and not after today.
     */
    private fun updateAgeText() {
        var result: String? = ""
        val isValidInput =
            binding.yearEditText.text.toString().isNotEmpty() && binding.monthEditText.text.toString().isNotEmpty() && binding.dayEditText.text.toString().isNotEmpty()
        if (isValidInput) {
            val year = binding.yearEditText.text.toString().toInt()
            val month = binding.monthEditText.text.toString().toInt()
            val day = binding.dayEditText.text.toString().toInt()
            val ymd = YMD(year, month, day)
            val today = now()
            if (year >= 1900 && ymd.isValidDate && ymd <= today) {
                var warek = getString(ResourceIds.eraMeiji)
                // Each later era check overrides the previous one, so the last matching boundary
                // wins, and j is the year within the chosen era. For example, 1989-01-07 stays in
                // the eraShowa branch with j = 64, while 1989-01-08 reaches eraHeisei with j = 1.
                var j = year - 1867
                if ((year == 1912 && month == 7 && day >= 30) || (year == 1912 && month >= 8) || year >= 1913) {
                    warek = getString(ResourceIds.eraTaisho)
                    j = year - 1911
                }
                if ((year == 1926 && month == 12 && day >= 25) || year >= 1927) {
                    warek = getString(ResourceIds.eraShowa)
                    j = year - 1925
                }
                if ((year == 1989 && month == 1 && day >= 8) || (year == 1989 && month >= 2) || year >= 1990) {
                    warek = getString(ResourceIds.eraHeisei)
                    j = year - 1988
                }
                if ((year == 2019 && month == 5 && day >= 1) || (year == 2019 && month >= 6) || year >= 2020) {
                    warek = getString(ResourceIds.eraReiwa)
                    j = year - 2018
                }
                // The first year of an era is shown as text instead of the number 1
                val yearText: Any = if (j == 1) {
                    getString(ResourceIds.eraFirstYear)
                } else {
                    j
                }
                val nen = getString(ResourceIds.yearSuffix)
                val male = getString(ResourceIds.monthSuffix)
                val kanosei = getString(ResourceIds.daySuffix)
                // Pieces are concatenated in era, year, month and day order, with each suffix
                // resource placed after its number.
                result = (warek + yearText + nen + month + male + day + kanosei)
            }
        }
        // Indicate the result
        binding.eraDateText.text = result
    }

    /**
     * Only a date that passes every check notifies the listener with the "birthdate" key.
     */
    fun onNextClicked(view: View) {
        if (validateAndSaveBirthdate()) {
            mListener.onSelected("birthdate", 0)
        }
    }

    /**
     * Returns false after showing the dialog for the first failing check; on success it writes the
     * age and birthday to the profile as side effects.
     */
    fun validateAndSaveBirthdate(): Boolean {
        // A blank or non-numeric year becomes -1 so it fails the year check; a blank month or day
        // becomes 0 and is left to the YMD validators.
        val year = binding.yearEditText.text.toString().toIntOrNull() ?: -1
        val month = binding.monthEditText.text.toString().toIntOrNull() ?: 0
        val day = binding.dayEditText.text.toString().toIntOrNull() ?: 0
        if (year < 0) {
            activity.showAlertDialogById(ResourceIds.errorDialogTitle, ResourceIds.invalidYearMessage)
            return false
        }
        if (!YMD.isValidMonth(month)) {
            activity.showAlertDialogById(ResourceIds.errorDialogTitle, ResourceIds.invalidMonthMessage)
            return false
        }
        if (!YMD.isValidDayOfMonth(day)) {
            activity.showAlertDialogById(ResourceIds.errorDialogTitle, ResourceIds.invalidDayMessage)
            return false
        }
        if (!YMD.isValidDate(year, month, day)) {
            activity.showAlertDialogById(ResourceIds.errorDialogTitle, ResourceIds.invalidDateMessage)
            return false
        }
        val ymd = YMD(year, month, day)
        val today = now()
        // Both age limits are measured against today's date; the minimum-age message is formatted
        // with CODE.min_age.
        if (AgeCalculator.isUnder13Of(ymd, today)) {
            activity.showAlertDialog(ResourceIds.errorDialogTitle, getString(ResourceIds.minimumAgeMessage, CODE.min_age))
            return false
        }
        if (AgeCalculator.isAgeOver120Of(ymd, today)) {
            activity.showAlertDialogById(ResourceIds.errorDialogTitle, ResourceIds.maximumAgeMessage)
            return false
        }

        // A null completed-years result is stored as 0.
        CODE.getProfile().profileData.age = AgeCalculator.completedYearsOf(ymd, today) ?: 0
        // The birthday is stored as the zero-padded date joined with "-".
        CODE.getProfile().profileData.setBirthday(ymd.toPadZeroString("-"))
        return true
    }
}
