/*
 * Synchronous use case returning one OfferwallStatusReflectionRequestUseCaseResult for each
 * execute call.
 */
package app.usecase;

import org.jetbrains.annotations.NotNull;

public interface OfferwallStatusUseCase {
  @NotNull
  public OfferwallStatusReflectionRequestUseCaseResult execute();
}
