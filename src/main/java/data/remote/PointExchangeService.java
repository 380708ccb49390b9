/*
 * Exchanges points toward four targets, each with its own request type, as suspend calls that
 * yield Unit. All four declare the same checked exceptions, IOException, ApiUnauthorizedException
 * and ApiForbiddenException, so one error handler can serve every exchange.
 */
package data.remote;

import java.io.IOException;

import api.ApiForbiddenException;
import api.ApiUnauthorizedException;
import kotlin.Unit;
import jp.cyrinix.code.api.request.point.PointExchangeAmazonGiftCardRequest;
import jp.cyrinix.code.api.request.point.PointExchangeDPointRequest;
import jp.cyrinix.code.api.request.point.PointExchangePexRequest;
import jp.cyrinix.code.api.request.point.PointExchangeWaonRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public interface PointExchangeService {

    /**
     * Because the result is Unit, the only outcome signal is normal completion versus one of the
     * declared exceptions; the four request classes differ, so each target needs its own request
     * built.
     */
    Object exchangeAmazonGiftCard(@NotNull PointExchangeAmazonGiftCardRequest request, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiUnauthorizedException, ApiForbiddenException;
    Object exchangePex(@NotNull PointExchangePexRequest request, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiUnauthorizedException, ApiForbiddenException;
    Object exchangeDPoint(@NotNull PointExchangeDPointRequest request, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiUnauthorizedException, ApiForbiddenException;
    Object exchangeWaon(@NotNull PointExchangeWaonRequest request, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiUnauthorizedException, ApiForbiddenException;
}
