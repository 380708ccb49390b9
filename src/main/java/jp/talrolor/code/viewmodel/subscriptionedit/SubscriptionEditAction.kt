/*
 * Defines the closed set of actions a subscription edit screen can send, so a handler can match
 * them exhaustively with `when`. Singleton objects carry no data. Data classes carry an id, a
 * single field value, or a full set of subscription fields.
 */
package jp.talrolor.code.viewmodel.subscriptionedit

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription

sealed class SubscriptionEditAction {
  object Submit : SubscriptionEditAction()

  /**
   * Names by id the subscription to load.
   */
  data class Load(val id: Long) : SubscriptionEditAction()

  object Cancel : SubscriptionEditAction()

  /**
   * Carries every field needed for a new subscription but no id. Both category fields are
   * nullable, so either may be absent.
   */
  data class Register(
    val type: Subscription.Type,
    val interval: Subscription.Interval,
    val dayOfWeek: Int?,
    val dayOfMonth: Int?,
    val holidayCope: Subscription.HolidayCope,
    val price: CalculatorValue,
    val incomeCategory: IncomeV2Category?,
    val expenseCategory: SpendingCategory?,
    val detailExpenseCategory: SpendingCategory?,
    val startDate: YMD,
    val endDate: YMD,
  ) : SubscriptionEditAction()

  object Delete : SubscriptionEditAction()

  /**
   * Each Set action from here to SetType carries one Register field, eleven in all, and none of
   * them accepts null.
   */
  data class SetDayOfMonth(val dayOfMonth: Int) : SubscriptionEditAction()

  data class SetDayOfWeek(val dayOfWeek: Int) : SubscriptionEditAction()

  data class SetDetailExpenseCategory(val category: SpendingCategory) : SubscriptionEditAction()

  data class SetEndDate(val date: YMD) : SubscriptionEditAction()

  data class SetExpenseCategory(val category: SpendingCategory) : SubscriptionEditAction()

  data class SetHolidayCope(val holidayCope: Subscription.HolidayCope) : SubscriptionEditAction()

  data class SetIncomeCategory(val category: IncomeV2Category) : SubscriptionEditAction()

  data class SetInterval(val interval: Subscription.Interval) : SubscriptionEditAction()

  data class SetPrice(val price: CalculatorValue) : SubscriptionEditAction()

  data class SetStartDate(val date: YMD) : SubscriptionEditAction()

  data class SetType(val type: Subscription.Type) : SubscriptionEditAction()

  object Reset : SubscriptionEditAction()

  object Refresh : SubscriptionEditAction()

  object Back : SubscriptionEditAction()

  object Dismiss : SubscriptionEditAction()

  object Confirm : SubscriptionEditAction()

  /**
   * Unlike Register, this names the subscription by id and adds the updateAll flag. It has no
   * start date, so this action cannot change the start date.
   */
  data class Update(
    val id: Long,
    val updateAll: Boolean,
    val type: Subscription.Type,
    val interval: Subscription.Interval,
    val dayOfWeek: Int?,
    val dayOfMonth: Int?,
    val holidayCope: Subscription.HolidayCope,
    val price: CalculatorValue,
    val incomeCategory: IncomeV2Category?,
    val expenseCategory: SpendingCategory?,
    val detailExpenseCategory: SpendingCategory?,
    val endDate: YMD,
  ) : SubscriptionEditAction()
}
