/*
 * Declares a suspend-style fetch taking a tab, an int and a Kotlin Continuation; it returns either
 * the result or the coroutine suspension marker as a nullable Object.
 */
package app.likelist3;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * 結果を非同期に取得するインターフェース。
 */
public abstract interface CommodityFetcher {
    @Nullable
    abstract public Object fetchCommodity(@NotNull liketab.LikeListTab params, int last_not_null, @NotNull Continuation<? super app.likelist3.LikeListV3LoadUseCaseResult> continuation) throws IOException;
}
