/*
 * Drives a four-function integer calculator: key handlers change a displayed value, a pending
 * operator and a saved left operand, and publish the display and events through one-shot streams.
 * Digit keys append to the displayed text while it stays within VALUE_MIN..VALUE_MAX. The first
 * digit after an operator, while no operand is held, starts a new value and saves the old one as
 * operand. Operator keys and equals go through applyOperator, which combines operand with the
 * display, clamps the result, sets the next operator and clears operand.
 */
package jp.cyrinix.code.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.cyrinix.code.model.calculator.CalculatorValue
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import kotlin.math.abs

class CalculatorViewModel : ViewModel() {

    /**
     * Empty at start, so digit entry begins from 0, while backspace and operator keys do nothing
     * until a value exists.
     */
    private val mutableValue = OneShotLiveData<CalculatorValue>()
    val value: EventSource<CalculatorValue> = mutableValue

    private val mutableEqualsEvent = OneShotLiveData<Boolean>()
    val equalsEvent: EventSource<Boolean> = mutableEqualsEvent

    private val mutableClearEvent = OneShotLiveData<Boolean>()
    val clearEvent: EventSource<Boolean> = mutableClearEvent

    /**
     * A non-Nothing operator with a null operand means an operator was just chosen, so the next
     * digit begins the right-hand value.
     */
    private val mutableOperator: MutableLiveData<Operator> =
        MutableLiveData(Operator.Nothing)
    val operator: LiveData<Operator> = mutableOperator

    // The names the subscription edit observes the calculator by.
    val calculatedValue: EventSource<CalculatorValue> get() = value
    val enterClicked: EventSource<Boolean> get() = equalsEvent
    val closeClicked: EventSource<Boolean> get() = clearEvent

    private val mutableErrorEvent = OneShotLiveData<Boolean>()
    val errorEvent: EventSource<Boolean> = mutableErrorEvent

    /** 演算子入力前の値（左辺）を保持する */
    var operand: CalculatorValue? = null
        private set

    companion object {
        /** 有効範囲 */
        const val VALUE_MIN = -999_999_999
        const val VALUE_MAX = 999_999_999
    }

    /**
     * 表示値・演算子・operandをまとめて設定する
     */
    fun restoreState(value: CalculatorValue, operator: Operator, operand: CalculatorValue? = null) {
        mutableValue.publish(value)
        mutableOperator.value = operator
        this.operand = operand
    }

    fun onZero() {
        appendDigit(DigitKey.Zero)
    }

    fun onDoubleZero() {
        appendDigit(DigitKey.DoubleZero)
    }

    fun onOne() {
        appendDigit(DigitKey.One)
    }

    fun onTwo() {
        appendDigit(DigitKey.Two)
    }

    fun onThree() {
        appendDigit(DigitKey.Three)
    }

    fun onFour() {
        appendDigit(DigitKey.Four)
    }

    fun onFive() {
        appendDigit(DigitKey.Five)
    }

    fun onSix() {
        appendDigit(DigitKey.Six)
    }

    fun onSeven() {
        appendDigit(DigitKey.Seven)
    }

    fun onEight() {
        appendDigit(DigitKey.Eight)
    }

    fun onNine() {
        appendDigit(DigitKey.Nine)
    }

    fun onBackspace() {
        mutableValue.getValue()?.let {
            // Integer division drops the last digit, e.g. 123 becomes 12. With an operator pending
            // and an operand held, reaching 0 shows operand again and cancels the operator.
            // Without an operand, only the operator is cancelled and the display stays.
            val value = it.intValue / 10
            if (mutableOperator.value !is Operator.Nothing) {
                // 演算子が選択されている場合
                operand?.let {
                    if (value == 0) {
                        // 桁がなくなったらoperandの値に戻して演算子を解除
                        mutableValue.publish(it)
                        operand = null
                        mutableOperator.value = Operator.Nothing
                    } else {
                        mutableValue.publish(CalculatorValue(value))
                    }
                } ?: kotlin.run {
                    // operandがない場合は演算子のみ解除
                    mutableOperator.value = Operator.Nothing
                }
            } else {
                mutableValue.publish(CalculatorValue(value))
            }
        }
    }

    fun onPlus() {
        applyOperator(Operator.Plus)
    }

    fun onMinus() {
        applyOperator(Operator.Minus)
    }

    fun onMultiply() {
        applyOperator(Operator.Multiply)
    }

    fun onDivide() {
        applyOperator(Operator.Divide)
    }

    /**
     * With an operator pending, equals computes through applyOperator and leaves Nothing selected;
     * equalsEvent is published only when no operator is pending.
     */
    fun onEquals() {
        if (mutableOperator.value is Operator.Nothing) {
            // 演算子が未選択の場合は計算せずイベントを通知する
            mutableEqualsEvent.publish(true)
            return
        }
        applyOperator(Operator.Nothing)
    }

    fun onClear() {
        mutableClearEvent.publish(true)
    }

    /**
     * @param key 押された数字キー
     */
    private fun appendDigit(key: DigitKey) {
        // CalculatorValue が設定されていない場合は 0 からスタート
        val value = mutableValue.getValue() ?: CalculatorValue(0)
        // 演算子選択直後（operand未保持）の場合は新しい値の入力を開始する
        if (operand == null && mutableOperator.value !is Operator.Nothing) {
            // If the display equals CalculatorValue("-0"), which applyOperator sets when minus is
            // pressed on 0, the new entry keeps the sign, e.g. key 5 gives "-5". DoubleZero parses
            // to 0 here.
            val hasFyugo = (value == CalculatorValue("-0"))
            val intValue = key.value.toInt()
            val modifiedValue = if (hasFyugo) CalculatorValue("-$intValue") else CalculatorValue(intValue)
            mutableValue.publish(modifiedValue)
            // 入力前の値をoperandとして保持する
            operand = value
            return
        }
        // 現在の値に-が付いているかどうか
        val hasFyugo = value.stringValue.contains("-")
        // Parsing as Long lets a ten-digit string reach the range check without overflowing, e.g.
        // "12" plus "3" gives 123, and "-0" plus "5" gives -5.
        val rsValue = "${value.stringValue}${key.value}"
        rsValue.toLong().let {
            // 有効範囲内の場合
            if (it in VALUE_MIN..VALUE_MAX) {
                showValue(it.toInt(), hasFyugo)
            } else {
                // 00で範囲外になる場合は0を1つだけ連結して再判定する
                if (key is DigitKey.DoubleZero) {
                    val rsValue2 = "${value.stringValue}${DigitKey.Zero.value}"
                    rsValue2.toLong().let {
                        if (it in VALUE_MIN..VALUE_MAX) {
                            showValue(it.toInt(), hasFyugo)
                        }
                    }
                }
            }
        }
    }

    /**
     * The sign comes from hasFyugo, not newValue, so "-0" followed by 5 shows "-5"; otherwise abs
     * gives the positive value.
     */
    private fun showValue(newValue: Int, hasFyugo: Boolean) {
        mutableValue.publish(
            if (hasFyugo) {
                CalculatorValue("-${abs(newValue)}")
            } else {
                CalculatorValue(abs(newValue))
            }
        )
    }

    /**
     * operandと表示中の値を現在の演算子で計算して表示し、新しい演算子を設定する。
     * 計算後は operand を初期化する。
     *
     * @param newOperator 新しく設定する演算子
     */
    private fun applyOperator(newOperator: Operator) {
        val rhs = mutableValue.getValue()?.intValue?.toLong()
        val operator = mutableOperator.value

        if (rhs == null || operator == null) {
            // 値または演算子が未設定の場合は何もしない
            return
        }

        // Without an operand, the display is kept and only the operator changes, except that minus
        // on 0 shows "-0" so the next entry starts negative.
        val lhs = operand?.intValue?.toLong()
        if (lhs == null) {
            // 0でマイナスが押された場合は -0 とする
            if (rhs == 0L && newOperator is Operator.Minus) {
                mutableValue.publish(CalculatorValue("-0"))
            } else {
                mutableValue.publish(CalculatorValue(rhs.toInt()))
            }

        } else {
            // abs drops the right-hand sign, e.g. 10 minus -3 gives 7; Long arithmetic keeps the
            // product from overflowing.
            val operatedValue = when (operator) {
                is Operator.Plus -> lhs + abs(rhs)
                is Operator.Minus -> lhs - abs(rhs)
                is Operator.Multiply -> lhs * abs(rhs)
                is Operator.Divide -> {
                    when (rhs) {
                        // Returns before changing operator or operand, so the pending operation
                        // survives the error event. Other divisions truncate, e.g. 7 / 2 gives 3.
                        0L -> {
                            // 0除算はエラーイベントを通知する
                            mutableErrorEvent.publish(true)
                            return
                        }
                        else -> (lhs / abs(rhs))
                    }
                }
                is Operator.Nothing -> rhs // 演算子がない場合は表示中の値をそのまま使う
            }

            val newValue =
                when {
                    operatedValue in VALUE_MIN..VALUE_MAX -> operatedValue.toInt()
                    // For example, 999999999 plus 5 shows 999999999.
                    operatedValue > VALUE_MAX -> VALUE_MAX // オーバーフロー防止
                    else -> VALUE_MIN // オーバーフロー防止
                }
            // 有効範囲に収めた値を表示
            mutableValue.publish(CalculatorValue(newValue))
        }
        // Operatorのステータスをここで更新
        mutableOperator.value = newOperator
        // Operator処理が終わったらoperandを初期化
        operand = null
    }
}
