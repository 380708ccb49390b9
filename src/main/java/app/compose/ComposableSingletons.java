/*
 * Builds one shared composable lambda once, when the class initializes, by wrapping
 * TermsScreenLambda.INSTANCE with composableLambdaInstance under key -1365179334 and the boolean
 * false, and hands it out through the static field and getLambda1.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kh.K_2;

import org.jetbrains.annotations.NotNull;

import app.compose.functions.Function2;

public final class ComposableSingletons {
    @NotNull
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    @NotNull
    public static Function2<Composer, Integer, K_2> lambda1 =
            (Function2<Composer, Integer, K_2>)
                    ComposableLambdaKt.composableLambdaInstance(-1365179334, false, TermsScreenLambda.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, K_2> getLambda1() {
        return lambda1;
    }
}
