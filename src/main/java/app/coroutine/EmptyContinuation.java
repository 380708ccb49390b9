/*
 * Singleton continuation with no caller frame that reports the shared k_2.a context and, on each
 * resumption, calls AppVersionRepository.INSTANCE.onResumed() without reading the result, so a
 * success and a failure are handled alike.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.f;
import ph.j_2;
import ph.k_2;
import app.coroutines2.e;

public final class EmptyContinuation implements e, f {
  @NotNull
  public static final EmptyContinuation INSTANCE = new EmptyContinuation();

  @Nullable
  @Override
  public e getCallerFrame() {
    return null;
  }

  @NotNull
  @Override
  public j_2 getContext() {
    return k_2.a;
  }

  @Override
  public void resumeWith(@NotNull Object result) {
    AppVersionRepository.INSTANCE.onResumed();
  }
}
