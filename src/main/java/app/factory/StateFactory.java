package app.factory;

import org.jetbrains.annotations.NotNull;

public final class StateFactory {
    /**
     * This builds a new holder on every call, so nothing is cached or shared.
     */
    @NotNull
    public static final ParametersHolder create() {
        // mask 3: both constructor arguments take their default values
        return new ParametersHolder(null, null, 3, null);
    }
}
