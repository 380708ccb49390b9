/*
 * Use case whose execute returns a Flow of CreateUseCaseResult values.
 */
package app.usecase;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.flow.Flow;

public interface CreatePointUseCase {
  @NotNull
  public Flow<CreateUseCaseResult> execute();
}
