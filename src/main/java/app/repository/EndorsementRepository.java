/*
 * A single suspend lookup that resolves an ExtCampaign for a long id through the continuation.
 */
package app.repository;

import jp.cyrinix.code.model.barcode.ExtCampaign;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EndorsementRepository {
    Object fetchCampaign(long id, @NotNull Continuation<? super ExtCampaign> continuation);
}
