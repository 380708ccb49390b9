/*
 * Shows a calculator keypad whose state lives in a CalculatorViewModel shared with the hosting
 * activity. Key taps go straight to presenter methods. Observers on the operator and error
 * LiveData highlight the chosen operator and fade in an error text. On first creation the
 * presenter is seeded from the "initialValue" argument. After recreation it is seeded from the
 * bundle that onSaveInstanceState wrote. The binding may be used only between onCreateView and
 * onDestroyView.
 */
package app.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui.binding.CommodityPurchaseBinding
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.presenter.CalculatorViewModel
import jp.cyrinix.code.presenter.Operator
import message.ErrorMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import textanim.TextFadeAnimator

class CalculatorFragment : Fragment() {

    companion object Factory {
        /**
         * The value goes into arguments rather than a field so that it survives when the system
         * recreates the fragment. onViewCreated reads it only when there is no saved state.
         */
        fun newInstance(initialValue: Int): CalculatorFragment {
            return CalculatorFragment().apply {
                arguments = Bundle().apply {
                    putInt("initialValue", initialValue)
                }
            }
        }
    }

    private var _binding: CommodityPurchaseBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException,
     * because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the same instance outlives the fragment's view and is shared with
     * the activity's other fragments.
     */
    private val presenter: CalculatorViewModel by activityViewModel()
    private val toastManager: TextFadeAnimator by inject()

    private fun bindObservers() {
        // Tying the observers to viewLifecycleOwner removes them when the view is destroyed, so
        // they never reach the cleared binding.
        presenter.operator.observe(viewLifecycleOwner) { updateOperatorViews(it) }
        presenter.errorEvent.observe(viewLifecycleOwner) { showToast(it) }
    }

    /**
     * Each operator key has a highlighted pair (circle and image) and a plain image. Only the
     * selected key shows its pair. For example, with Minus selected, circle2 and image3 show and
     * image4 hides, while image2, image6 and image8 stay visible.
     */
    private fun updateOperatorViews(operator: Operator) {
        binding.circle1.isVisible = operator.isPlus()
        binding.image1.isVisible = operator.isPlus()
        binding.image2.isVisible = !operator.isPlus()

        binding.circle2.isVisible = operator.isMinus()
        binding.image3.isVisible = operator.isMinus()
        binding.image4.isVisible = !operator.isMinus()

        binding.circle3.isVisible = operator.isMultiply()
        binding.image5.isVisible = operator.isMultiply()
        binding.image6.isVisible = !operator.isMultiply()

        binding.circle4.isVisible = operator.isDivide()
        binding.image7.isVisible = operator.isDivide()
        binding.image8.isVisible = !operator.isDivide()

        // The submit label and the equal sign take turns in the same place
        binding.text1.isInvisible = !operator.isNothing()
        // isInvisible keeps the hidden view's layout space, so swapping the two does not shift the
        // layout.
        binding.icon.isInvisible = operator.isNothing()
    }

    private fun showToast(showError: Boolean) {
        toastManager.showText(ErrorMessage)
    }

    private fun bindClickListeners() {
        binding.frame1.setOnClickListener { presenter.onOne() }
        binding.frame2.setOnClickListener { presenter.onTwo() }
        binding.frame3.setOnClickListener { presenter.onThree() }
        binding.frame4.setOnClickListener { presenter.onFour() }
        binding.frame5.setOnClickListener { presenter.onFive() }
        binding.frame6.setOnClickListener { presenter.onSix() }
        binding.frame7.setOnClickListener { presenter.onSeven() }
        binding.frame8.setOnClickListener { presenter.onEight() }
        binding.frame9.setOnClickListener { presenter.onNine() }
        binding.frame10.setOnClickListener { presenter.onZero() }
        binding.frame11.setOnClickListener { presenter.onDoubleZero() }

        binding.frame12.setOnClickListener { presenter.onPlus() }
        binding.frame13.setOnClickListener { presenter.onMinus() }
        binding.frame14.setOnClickListener { presenter.onMultiply() }
        binding.frame15.setOnClickListener { presenter.onDivide() }

        binding.frame16.setOnClickListener { presenter.onBackspace() }
        binding.frame17.setOnClickListener { presenter.onEquals() }
        binding.frame18.setOnClickListener { presenter.onClear() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CommodityPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the reference releases the view
        // hierarchy.
        _binding = null
    }

    /**
     * calculatorValue and selectedOperator are written only when non-null. The restore path in
     * onViewCreated throws IllegalArgumentException if either is missing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter.value.getValue()?.let {
            outState.putParcelable("calculatorValue", it)
        }
        presenter.operator.value?.let {
            outState.putParcelable("selectedOperator", it)
        }
        // Written even when null. It is read back as a nullable CalculatorValue.
        outState.putParcelable("lastCalculatorValue", presenter.operand)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        // The injected animator is bound to text2 again each time a new view is created, with
        // no-op show and dismiss callbacks.
        toastManager.setup(context, binding.text2,
            object : TextFadeAnimator.TextAnimationListener {
                override fun onShow() {}
                override fun onDismiss() {}
            }
        )

        bindClickListeners()
        bindObservers()

        if (savedInstanceState == null) {
            // getInt yields 0 when the key is absent. For example, newInstance(500) seeds
            // CalculatorValue(500) with Operator.Nothing.
            val initialValue = arguments?.getInt("initialValue") ?: 0
            val value = CalculatorValue(initialValue)
            val operator = Operator.Nothing
            presenter.restoreState(value, operator)
        } else {
            val value: CalculatorValue = savedInstanceState.getParcelable("calculatorValue")
                ?: throw IllegalArgumentException("Required value was null.")
            val operator: Operator = savedInstanceState.getParcelable("selectedOperator")
                ?: throw IllegalArgumentException("Required value was null.")
            val lastValue: CalculatorValue? =
                savedInstanceState.getParcelable("lastCalculatorValue")
            presenter.restoreState(value, operator, lastValue)
        }
    }
}
