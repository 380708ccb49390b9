/*
 * Two argument-free suspend calls, one delivering an OfferwallEntity and the other an
 * OfferwallRecommendParamData; neither declares a checked exception.
 */
package app.repository;

import jp.cyrinix.code.model.offerwall.OfferwallEntity;
import jp.cyrinix.code.model.offerwall.OfferwallRecommendParamData;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OfferwallRepository {
    Object fetchOfferwall(@NotNull Continuation<? super OfferwallEntity> continuation);
    Object fetchRecommendParams(@NotNull Continuation<? super OfferwallRecommendParamData> continuation);
}
