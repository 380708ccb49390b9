/*
 * One suspend-style lookup that takes a zip code String, completes with a list of
 * ZipCodeResponseContents, and declares IOException.
 */
package data.remote;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.api.response.master.ZipCodeResponseContents;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 郵便番号APIの公開インターフェース。 */
public interface ZipCodeApi {
    /**
     * A list result allows one code to match several entries, or none.
     */
    Object searchZipCode(@NotNull String zipCode,
            @NotNull Continuation<? super List<ZipCodeResponseContents>> continuation)
            throws IOException;
}
