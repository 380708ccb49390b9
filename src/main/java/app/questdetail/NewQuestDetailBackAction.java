/*
 * Payload-free Action exposed as one shared INSTANCE, which the static block creates when the
 * class is first initialized.
 */
package app.questdetail;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 0
)
public final class NewQuestDetailBackAction extends Action {
  @NotNull
  public static final NewQuestDetailBackAction INSTANCE;

  static {
    INSTANCE = new NewQuestDetailBackAction();
  }
}
