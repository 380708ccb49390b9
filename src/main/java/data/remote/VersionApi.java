/*
 * One coroutine-style call with no arguments that completes with PublishedVersionResponse and
 * declares no checked exception.
 */
package data.remote;

import jp.cyrinix.code.api.response.versions.PublishedVersionResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 公開バージョン取得APIのインターフェース。 */
public interface VersionApi {
    Object getPublishedVersion(
            @NotNull Continuation<? super PublishedVersionResponse> continuation);
}
