/*
 * Holds one shared composable function that draws Lambda1's image, built once at class
 * initialisation from a fixed key and Lambda1.INSTANCE.
 */
package app.ui.singletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

final public class ComposableSingletons {

    @NotNull
    public static Function2<Composer, Integer, Unit> imageLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            (int) 1590884765,
            (boolean) false,
            Lambda1.INSTANCE
    );

    /**
     * Reads the static field on every call, so it returns whatever imageLambda holds at that
     * moment.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getImageLambda() {
        return imageLambda;
    }

    @NotNull
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
}
