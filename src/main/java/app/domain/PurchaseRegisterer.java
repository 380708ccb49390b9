package app.domain;

import java.util.List;

import jp.cyrinix.code.model.barcode.ForceSatisfy;
import jp.cyrinix.code.model.purchase.ZalsaNorResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface PurchaseRegisterer {

	/**
	 * Completes with a Flow2 of ZalsaNorEvent rather than a single result. rawData may be
	 * null.
	 */
	@Nullable
	Object registerWithResult(int purchaseId, @NotNull String inputText, @NotNull List<ForceSatisfy> forceSatisfies, @Nullable ZalsaNorResult rawData, @NotNull Continuation<? super Flow<? extends ZalsaNorEvent>> continuation);
}
