/*
 * Declares a suspending fetch that completes with a list of SKU strings.
 */
package app.purchase3;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SkuListSource {

    @Nullable
    public abstract Object fetchSkus(@NotNull Continuation<? super List<String>> continuation);
}
