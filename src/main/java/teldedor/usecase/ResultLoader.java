/*
 * Declares a load in Kotlin's suspend-function shape whose continuation takes Unit, so no value
 * comes back.
 */
package teldedor.usecase;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ポイント交換結果ローダインターフェース
 */
public interface ResultLoader {
    @Nullable
    Object load(@NotNull Continuation<? super Unit> continuation);
}
