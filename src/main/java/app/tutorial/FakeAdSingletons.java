/*
 * Holds a singleton with one static lambda that wraps CloseIconContent.INSTANCE through
 * composableLambdaInstance under key 748791066, the key CloseIconContent also traces with; the
 * lambda is built once, when the class initializes.
 */
package app.tutorial;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kh.K_2;

import org.jetbrains.annotations.NotNull;

import app.compose.functions.p_2;

public final class FakeAdSingletons {
    @NotNull
    public static final FakeAdSingletons INSTANCE;

    @NotNull
    public static p_2<Composer, Integer, K_2> closeIconLambda;
    
    @NotNull
    public final p_2<Composer, Integer, K_2> getCloseIconLambda() {
        return closeIconLambda;
    }
    
    static {
        INSTANCE = new FakeAdSingletons();
        closeIconLambda = (p_2<Composer, Integer, K_2>) (p_2) ComposableLambdaKt.composableLambdaInstance(748791066,
                false, CloseIconContent.INSTANCE);
    }
}
