/*
 * Shipping data by suspend calls that may throw IOException: fetching a ShippingMatter by matter
 * id, or saving ShippingInformation for a matter.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.shippinginformation.ShippingInformation;
import jp.cyrinix.code.model.shippinginformation.ShippingMatter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShippingRepository {
    Object fetchShippingMatter(long matterId, @NotNull Continuation<? super ShippingMatter> continuation) throws IOException;

    /**
     * shippingId is a boxed Long that may be null, while matterId is a primitive and must always
     * be supplied.
     */
    Object saveShippingInformation(@Nullable Long shippingId, long matterId, @NotNull ShippingInformation shippingInformation, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
