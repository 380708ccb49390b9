/*
 * Suspend-style read, update and save of shipping information, all declaring IOException. The read
 * and the update address one record by long id.
 */
package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.request.shippinginformation.ShippingInformationRequest;
import jp.cyrinix.code.api.request.shippinginformation.UpdateShippingInformationRequest;
import jp.cyrinix.code.api.response.shippinginformation.ShippingInformationResponseContents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 配送先情報APIの公開インターフェース。 */
public interface ShippingInformationApi {
    Object getShippingInformation(long id,
            @NotNull Continuation<? super ShippingInformationResponseContents> continuation)
            throws IOException;

    /**
     * Needs both the long id and an UpdateShippingInformationRequest. It completes with Unit and
     * returns no updated record.
     */
    Object updateShippingInformation(long id,
            @NotNull UpdateShippingInformationRequest request,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;

    /**
     * Takes ShippingInformationRequest, a different type from the update request, and no id.
     */
    Object saveShippingInformation(@NotNull ShippingInformationRequest request,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;
}
