/*
 * Action carrying an int tamaruPoint, and equality, hashing and text form come from that value
 * alone; zero and negative amounts are stored as given.
 */
package app.questdetail;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
    parameters = 0
)
public final class NewQuestDetailPointGetAction extends Action {
  public final int tamaruPoint;

  public NewQuestDetailPointGetAction(int tamaruPoint) {
    this.tamaruPoint = tamaruPoint;
  }

  public final int getTamaruPoint() {
    return this.tamaruPoint;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof NewQuestDetailPointGetAction)) {
      return false;
    } else {
      NewQuestDetailPointGetAction other = (NewQuestDetailPointGetAction) o;
      return this.tamaruPoint == other.tamaruPoint;
    }
  }

  @Override
  public int hashCode() {
    // The int is its own hash, so tamaruPoint 30 hashes to 30.
    return Integer.hashCode(this.tamaruPoint);
  }

  @NotNull
  @Override
  public String toString() {
    // tamaruPoint 30 prints as NewQuestDetailPointGetAction(tamaruPoint=30).
    return "NewQuestDetailPointGetAction(tamaruPoint=" + this.tamaruPoint + ")";
  }
}
