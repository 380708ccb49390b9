/*
 * Suspend-style barcode calls cover lookups by a query string or a scanned code, category
 * suggestions for a list of strings, and posting or listing original barcode records, with results
 * delivered through the Continuation.
 */
package data.remote;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.api.request.barcode.OriginalBarcodeDataV2Request;
import jp.cyrinix.code.api.response.barcode.BarcodeScanResponse;
import jp.cyrinix.code.api.response.barcode.BarcodeShowResponseContents;
import jp.cyrinix.code.api.response.barcode.OriginalBarcodeDataV2ResponseContent;
import jp.cyrinix.code.api.response.barcode.PostOriginalBarcodeDataV2ResponseContents;
import jp.cyrinix.code.api.response.barcode.SuggestCategoriesResponseContent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public interface BarcodeService {
    /**
     * showBarcode takes a free query string and scanBarcode takes a code value; both declare
     * IOException but yield different response types.
     */
    Object showBarcode(@NotNull String query, @NotNull Continuation<? super BarcodeShowResponseContents> continuation) throws IOException;
    Object scanBarcode(@NotNull String code, @NotNull Continuation<? super BarcodeScanResponse> continuation) throws IOException;

    /**
     * Resolves to a list of SuggestCategoriesResponseContent for the given list of strings and may
     * throw IOException.
     */
    Object suggestCategories(@NotNull List<String> q, @NotNull Continuation<? super List<SuggestCategoriesResponseContent>> continuation) throws IOException;
    /**
     * Posting resolves to PostOriginalBarcodeDataV2ResponseContents, which is a different type
     * from the items that listOriginalBarcodeData returns.
     */
    Object postOriginalBarcodeData(@NotNull OriginalBarcodeDataV2Request request, @NotNull Continuation<? super PostOriginalBarcodeDataV2ResponseContents> continuation) throws IOException;

    /**
     * Takes no argument besides the continuation, so no caller input narrows the returned list.
     */
    Object listOriginalBarcodeData(@NotNull Continuation<? super List<OriginalBarcodeDataV2ResponseContent>> continuation) throws IOException;
}
