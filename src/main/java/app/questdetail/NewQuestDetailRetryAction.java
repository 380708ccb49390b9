/*
 * Action with no payload; its one INSTANCE comes from the static initializer run at class
 * initialization.
 */
package app.questdetail;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 0
)
public final class NewQuestDetailRetryAction extends Action {
  @NotNull
  public static final NewQuestDetailRetryAction INSTANCE;

  static {
    INSTANCE = new NewQuestDetailRetryAction();
  }
}
