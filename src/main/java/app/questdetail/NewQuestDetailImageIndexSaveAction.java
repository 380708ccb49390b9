/*
 * Action carrying an int index, and it is compared, hashed and printed by that index alone; the
 * constructor accepts any int, negatives included.
 */
package app.questdetail;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
    parameters = 0
)
public final class NewQuestDetailImageIndexSaveAction extends Action {
  public final int index;

  public NewQuestDetailImageIndexSaveAction(int index) {
    this.index = index;
  }

  public final int getIndex() {
    return this.index;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof NewQuestDetailImageIndexSaveAction)) {
      return false;
    } else {
      NewQuestDetailImageIndexSaveAction other = (NewQuestDetailImageIndexSaveAction) o;
      return this.index == other.index;
    }
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(this.index);
  }

  @NotNull
  @Override
  public String toString() {
    return "NewQuestDetailImageIndexSaveAction(index=" + this.index + ")";
  }
}
