package app.di3;

import org.jetbrains.annotations.NotNull;

import app.di.Koin;
import app.di.context.KoinContextHolder;

public interface KoinComponent {

    public static final class KoinLookup {
        @NotNull
        public static Koin resolveKoin(@NotNull KoinComponent koinComponent) {
            // The argument is ignored; every component gets the Koin from the shared context
            // holder.
            return KoinContextHolder.INSTANCE.getContext().get();
        }
    }

    @NotNull
    Koin getKoin();
}
