package app.searchinput;

import Mh.h_2;

import org.jetbrains.annotations.NotNull;

public interface ExecutableUseCase {
    /**
     * Takes no input; the result is a non-null h_2 of SearchInputOnCreateUseCaseResult.
     */
    @NotNull
    h_2<SearchInputOnCreateUseCaseResult> execute();
}
