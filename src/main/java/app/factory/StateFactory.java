package app.factory;

import org.jetbrains.annotations.NotNull;

import org.koin.core.parameter.ParametersHolder;

public final class StateFactory {
    /**
     * This builds a new holder on every call, so nothing is cached or shared.
     */
    @NotNull
    public static final ParametersHolder create() {
        // mask 3: both constructor arguments take their default values
        return new ParametersHolder(new java.util.ArrayList<>(), null);
    }
}
