/*
 * Declares a no-argument execute that returns an h_2 typed over QuariTraOnCreateUseCaseResult.
 */
package app.usecase.history;

import Mh.h_2;

import org.jetbrains.annotations.NotNull;

public interface Requester {
    @NotNull
    h_2<QuariTraOnCreateUseCaseResult> execute();
}
