/*
 * Declares barcode storage and network operations as Kotlin suspend functions. Each takes a
 * trailing Continuation and returns either its result or the suspension marker. Commodity lists
 * are kept per barcode and can be read once, observed, counted, saved with ForceSatisfy entries
 * and cleared, while barcode master data is fetched per user id. Only the fetch, show,
 * add-original and fetch-original calls declare IOException, so those are the ones a Java caller
 * must expect to fail with I/O errors.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.barcode.AddedOriginalBarcodeCommodity;
import jp.cyrinix.code.model.barcode.BarcodeShowMasterAndCommoditiesData;
import jp.cyrinix.code.model.barcode.BarcodeShowResult;
import jp.cyrinix.code.model.barcode.Commodity;
import jp.cyrinix.code.model.barcode.FetchedOriginalBarcodeCommodity;
import jp.cyrinix.code.model.barcode.ForceSatisfy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BarcodeRepository {
    Object fetchBarcodeData(@NotNull String userId, @NotNull Continuation<? super BarcodeShowMasterAndCommoditiesData> continuation) throws IOException;
    Object deleteBarcode(@NotNull String barcode, @NotNull Continuation<? super Unit> continuation);
    Object getCommodityCount(@NotNull String barcode, @NotNull Continuation<? super Integer> continuation);

    /**
     * Unlike fetchCommodities, this returns a Flow without suspending, so it can be obtained
     * outside a coroutine and collected later.
     */
    @NotNull
    kotlinx.coroutines.flow.Flow<List<Commodity>> observeCommodities(@NotNull String barcode);
    Object fetchCommodities(@NotNull String barcode, @NotNull Continuation<? super List<Commodity>> continuation);

    /**
     * Commodities and their ForceSatisfy entries are handed over in one call, and both lists are
     * non-null, so pass an empty list when there is nothing of one kind.
     */
    Object saveCommodities(@NotNull String barcode, @NotNull List<Commodity> commodities, @NotNull List<ForceSatisfy> forceSatisfies, @NotNull Continuation<? super Unit> continuation);
    /**
     * Takes no barcode, unlike the other commodity calls.
     */
    Object clearCommodities(@NotNull Continuation<? super Unit> continuation);

    Object findCommodity(long commodityId, @NotNull Continuation<? super Commodity> continuation);

    /**
     * The allowSpend flag is passed along with the barcode, and the outcome comes back as a
     * BarcodeShowResult.
     */
    Object showBarcode(@NotNull String barcode, boolean allowSpend, @NotNull Continuation<? super BarcodeShowResult> continuation) throws IOException;
    Object addOriginalCommodity(@NotNull String barcode, @NotNull String name, @NotNull String description, @NotNull Continuation<? super AddedOriginalBarcodeCommodity> continuation) throws IOException;
    Object fetchForceSatisfy(@NotNull String barcode, @NotNull Continuation<? super List<ForceSatisfy>> continuation);
    Object fetchOriginalCommodities(@NotNull Continuation<? super List<FetchedOriginalBarcodeCommodity>> continuation) throws IOException;

}
