/*
 * Recurring subscriptions through suspend calls that may throw IOException: listing, fetching by
 * id, adding, a full update, and a status update that takes only the paused flag.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.YMD;
import jp.cyrinix.code.model.income.IncomeV2Category;
import jp.cyrinix.code.model.purchase.SpendingCategory;
import jp.cyrinix.code.model.subscription.Subscription;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubscriptionRepository2 {
    /**
     * Both category arguments are nullable, as are the two Integer values that follow the
     * interval; add takes an end YMD, which updateSubscription has no parameter for.
     */
    Object addSubscription(@NotNull Subscription.Interval interval, @Nullable Integer value, @Nullable Integer value2, @NotNull Subscription.HolidayCope holidayCope, int amount, @Nullable IncomeV2Category incomeV2Category, @Nullable SpendingCategory spendingCategory, @NotNull YMD startYmd, @NotNull YMD endYmd, @NotNull Continuation<? super Unit> continuation) throws IOException;
    Object fetchSubscription(long subscriptionId, @NotNull Continuation<? super Subscription> continuation) throws IOException;
    Object fetchSubscriptions(@NotNull Continuation<? super List<Subscription>> continuation) throws IOException;

    Object updateSubscription(long subscriptionId, boolean isPaused, @NotNull Subscription.Interval interval, @Nullable Integer value, @Nullable Integer value2, @NotNull Subscription.HolidayCope holidayCope, int amount, @Nullable IncomeV2Category incomeV2Category, @Nullable SpendingCategory spendingCategory, @NotNull YMD startYmd, @NotNull Continuation<? super Unit> continuation) throws IOException;

    /**
     * Takes only the id and the paused flag, so callers need not resend the interval, amount,
     * categories and start date that updateSubscription requires.
     */
    Object updateSubscriptionStatus(long subscriptionId, boolean isPaused, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
