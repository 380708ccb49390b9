/*
 * Action carrying one long commodityId, and its equality, hash and text form come from that id
 * alone.
 */
package app.questdetail;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
    parameters = 0
)
public final class NewQuestDetailCallCommodityInfoAction extends Action {
  public final long commodityId;

  public NewQuestDetailCallCommodityInfoAction(long commodityId) {
    this.commodityId = commodityId;
  }

  public final long getCommodityId() {
    return this.commodityId;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof NewQuestDetailCallCommodityInfoAction)) {
      return false;
    } else {
      NewQuestDetailCallCommodityInfoAction other = (NewQuestDetailCallCommodityInfoAction) o;
      return this.commodityId == other.commodityId;
    }
  }

  @Override
  public int hashCode() {
    return Long.hashCode(this.commodityId);
  }

  @NotNull
  @Override
  public String toString() {
    return "NewQuestDetailCallCommodityInfoAction(commodityId=" + this.commodityId + ")";
  }
}
