/*
 * Action carrying one boolean flag, so the class has only two distinct values, and every instance
 * with the same flag is equal and hashes alike.
 */
package app.questdetail;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
    parameters = 0
)
public final class NewQuestDetailSetShouldShowAllTargetItemsAction extends Action {
  public final boolean shouldShowAllTargetItems;

  public NewQuestDetailSetShouldShowAllTargetItemsAction(boolean shouldShowAllTargetItems) {
    this.shouldShowAllTargetItems = shouldShowAllTargetItems;
  }

  public final boolean getShouldShowAllTargetItems() {
    return this.shouldShowAllTargetItems;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof NewQuestDetailSetShouldShowAllTargetItemsAction)) {
      return false;
    } else {
      NewQuestDetailSetShouldShowAllTargetItemsAction other = (NewQuestDetailSetShouldShowAllTargetItemsAction) o;
      return this.shouldShowAllTargetItems == other.shouldShowAllTargetItems;
    }
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode maps true to 1231 and false to 1237, so each of the two possible values has
    // a fixed hash.
    return Boolean.hashCode(this.shouldShowAllTargetItems);
  }

  @NotNull
  @Override
  public String toString() {
    // A true flag prints as
    // NewQuestDetailSetShouldShowAllTargetItemsAction(shouldShowAllTargetItems=true).
    return "NewQuestDetailSetShouldShowAllTargetItemsAction(shouldShowAllTargetItems=" + this.shouldShowAllTargetItems + ")";
  }
}
