package app.searchinput;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ExecutableUseCase {
    /**
     * Takes no input; the result is a non-null Flow of SearchInputOnCreateUseCaseResult.
     */
    @NotNull
    Flow<SearchInputOnCreateUseCaseResult> execute();
}
