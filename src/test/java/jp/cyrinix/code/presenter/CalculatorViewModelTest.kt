/*
 * Steps CalculatorViewModel through digit, operator and equals calls, checking value, operator,
 * errorEvent and operand after each group.
 */
package jp.cyrinix.code.presenter

import jp.cyrinix.code.model.calculator.CalculatorValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatorViewModelTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun addsDividesByZeroAsAnErrorAndClampsOverflow() {
        val calculator = CalculatorViewModel()
        // Digits 1 then 2 build 12, and plus 3 gives 15. Equals then resets the operator to
        // Nothing.
        calculator.onOne(); calculator.onTwo(); calculator.onPlus(); calculator.onThree(); calculator.onEquals()
        assertEquals(15, calculator.value.getValue()!!.intValue)
        assertEquals(Operator.Nothing, calculator.operator.value)

        // Dividing the 15 by zero raises errorEvent and leaves Divide as the operator instead of
        // clearing it.
        calculator.onDivide(); calculator.onZero(); calculator.onEquals()
        assertEquals(true, calculator.errorEvent.getValue())
        assertEquals(Operator.Divide, calculator.operator.value)

        // restoreState sets up 9 times VALUE_MAX directly. The test expects the result held at
        // VALUE_MAX and the operand cleared.
        calculator.restoreState(CalculatorValue(9), Operator.Multiply, CalculatorValue(CalculatorViewModel.VALUE_MAX))
        calculator.onEquals()
        assertEquals(CalculatorViewModel.VALUE_MAX, calculator.value.getValue()!!.intValue)
        assertNull(calculator.operand)
    }
}
