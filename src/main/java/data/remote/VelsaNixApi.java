/*
 * Suspend-style status read, index read, and cancellation of one entry by id.
 */
package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.response.transfer.VelsaNixIndexResponseContents;
import jp.cyrinix.code.api.response.transfer.VelsaNixStatusResponseContents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 振替購入APIの公開インターフェース。 */
public interface VelsaNixApi {
    Object getVelsaNixStatus(@NotNull Continuation<? super VelsaNixStatusResponseContents> continuation);

    /**
     * Takes an int id, whereas the other interfaces use long ids. It completes with Unit and
     * declares IOException.
     */
    Object cancelVelsaNix(int velsaNixId, @NotNull Continuation<? super Unit> continuation) throws IOException;

    /**
     * Only this read declares IOException; getVelsaNixStatus declares none.
     */
    Object getVelsaNixIndex(@NotNull Continuation<? super VelsaNixIndexResponseContents> continuation) throws IOException;
}
