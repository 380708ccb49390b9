package app.usecase;

import org.jetbrains.annotations.NotNull;

public interface CreatePointUseCase {
  /**
   * Returns synchronously; the caller consumes the wrapped result.
   */
  @NotNull
  public Mh.h_2<CreateUseCaseResult> execute();
}
