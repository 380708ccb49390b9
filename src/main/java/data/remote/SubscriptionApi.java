/*
 * Suspend-style calls for subscriptions: list, read, create, update, cancel and delete. Each
 * declares IOException, and each single-item call addresses its target by a long subscriptionId.
 */
package data.remote;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.api.request.subscription.SubscriptionCreateRequest;
import jp.cyrinix.code.api.request.subscription.SubscriptionUpdateRequest;
import jp.cyrinix.code.api.response.subscription.SubscriptionResponseContent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * サブスクAPIの公開インターフェース。
 */
public interface SubscriptionApi {
    /**
     * Completes with a List of SubscriptionResponseContent, the same element type that
     * getSubscription returns singly.
     */
    Object getSubscriptions(@NotNull Continuation<? super List<SubscriptionResponseContent>> continuation) throws IOException;

    /**
     * Needs the id and a SubscriptionUpdateRequest, and completes with Unit.
     */
    Object updateSubscription(long subscriptionId, @NotNull SubscriptionUpdateRequest request, @NotNull Continuation<? super Unit> continuation) throws IOException;

    Object getSubscription(long subscriptionId, @NotNull Continuation<? super SubscriptionResponseContent> continuation) throws IOException;

    /**
     * Cancellation and deletion are separate calls with identical signatures, so callers must pick
     * the right one.
     */
    Object cancelSubscription(long subscriptionId, @NotNull Continuation<? super Unit> continuation) throws IOException;

    /**
     * Uses SubscriptionCreateRequest, a different type from the update request.
     */
    Object createSubscription(@NotNull SubscriptionCreateRequest request, @NotNull Continuation<? super Unit> continuation) throws IOException;

    Object deleteSubscription(long subscriptionId, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
