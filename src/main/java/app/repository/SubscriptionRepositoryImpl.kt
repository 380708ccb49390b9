/*
 * Maps subscription use cases onto SubscriptionApi calls, converting remote responses and requests
 * to and from Subscription models through SubscriptionMapper. Reads attach a spending category
 * only when the response carries an itemCategory. That category comes from ProductStore by its
 * origin and id and is mapped with no children. Writes pass the caller's values straight into a
 * create or update request.
 */
package app.repository

import app.data.local.ProductStore
import app.mapper.SpendingCategoryMapper
import app.mapper.SubscriptionMapper
import app.preference.PreferenceStore
import data.remote.SubscriptionApi
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription

/**
 * Holds no mutable state of its own; each method makes one SubscriptionApi call, plus ProductStore
 * lookups on reads.
 */
class SubscriptionRepositoryImpl(
    private val subscriptionRemoteDataStore: SubscriptionApi,
    private val spendingCategoryLocalDataStore: ProductStore,
    private val pref: PreferenceStore,
) : SubscriptionRepository2 {

    /**
     * A true active (delete all) calls deleteSubscription, which also removes the entries already
     * booked; false calls cancelSubscription. The flag only picks which remote call is made.
     */
    override suspend fun updateSubscriptionStatus(id: Long, active: Boolean) {
        if (active) subscriptionRemoteDataStore.deleteSubscription(id)
        else subscriptionRemoteDataStore.cancelSubscription(id)
    }

    override suspend fun fetchSubscriptions(): List<Subscription> {
        // Each response is mapped on its own. A null itemCategory gives a null spendingCategory;
        // otherwise saveProduct is called once for each subscription that has a category, in list
        // order.
        return subscriptionRemoteDataStore.getSubscriptions().map {
            SubscriptionMapper.toSubscription(
                subscriptionResponseContent = it,
                spendingCategory = it.itemCategory?.let { category ->
                    SpendingCategoryMapper.toSpendingCategory(
                        category = spendingCategoryLocalDataStore.saveProduct(
                            category.origin,
                            category.id
                        ),
                        children = emptyList()
                    )
                }
            )
        }
    }

    /**
     * Builds the create request and sends it in one step, with no result; since nothing is caught
     * here, any exception from createSubscription reaches the caller.
     */
    override suspend fun addSubscription(
        interval: Subscription.Interval,
        firstValue: Int?,
        secondValue: Int?,
        holidayCope: Subscription.HolidayCope,
        index: Int,
        incomeCategory: IncomeV2Category?,
        spendingCategory: SpendingCategory?,
        startDate: YMD,
        endDate: YMD,
    ) {
        // firstValue becomes dayOfWeek, secondValue becomes dayOfMonth and index becomes the
        // price, so an index of 1200 is sent as a price of 1200.
        subscriptionRemoteDataStore.createSubscription(
            SubscriptionMapper.createRequest(
                interval = interval,
                dayOfWeek = firstValue,
                dayOfMonth = secondValue,
                holidayCope = holidayCope,
                price = index,
                incomeCategory = incomeCategory,
                spendingCategory = spendingCategory,
                startDate = startDate,
                endDate = endDate
            )
        )
    }

    override suspend fun fetchSubscription(id: Long): Subscription {
        // Resolves the category the same way as fetchSubscriptions, but for a single subscription
        // fetched by id.
        return subscriptionRemoteDataStore.getSubscription(id).let {
            SubscriptionMapper.toSubscription(
                subscriptionResponseContent = it,
                spendingCategory = it.itemCategory?.let { category ->
                    SpendingCategoryMapper.toSpendingCategory(
                        category = spendingCategoryLocalDataStore.saveProduct(
                            category.origin,
                            category.id
                        ),
                        children = emptyList()
                    )
                }
            )
        }
    }

    override suspend fun updateSubscription(
        id: Long,
        active: Boolean,
        interval: Subscription.Interval,
        firstValue: Int?,
        secondValue: Int?,
        holidayCope: Subscription.HolidayCope,
        index: Int,
        incomeCategory: IncomeV2Category?,
        spendingCategory: SpendingCategory?,
        startDate: YMD,
    ) {
        // The id is passed apart from the request body, active is sent as updateAll, and
        // firstValue, secondValue and index map as they do in addSubscription.
        subscriptionRemoteDataStore.updateSubscription(
            id,
            SubscriptionMapper.createUpdateRequest(
                updateAll = active,
                interval = interval,
                dayOfWeek = firstValue,
                dayOfMonth = secondValue,
                holidayCope = holidayCope,
                price = index,
                incomeCategory = incomeCategory,
                spendingCategory = spendingCategory,
                endDate = startDate
            )
        )
    }
}
