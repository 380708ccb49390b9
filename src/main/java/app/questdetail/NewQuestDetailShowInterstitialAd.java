/*
 * Action carrying one boolean named dialog, and it is compared, hashed and printed by that flag
 * alone, so there are only two distinct values.
 */
package app.questdetail;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
    parameters = 0
)
public final class NewQuestDetailShowInterstitialAd extends Action {
  public final boolean dialog;

  public NewQuestDetailShowInterstitialAd(boolean dialog) {
    this.dialog = dialog;
  }

  public final boolean getDialog() {
    return this.dialog;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof NewQuestDetailShowInterstitialAd)) {
      return false;
    } else {
      NewQuestDetailShowInterstitialAd other = (NewQuestDetailShowInterstitialAd) o;
      return this.dialog == other.dialog;
    }
  }

  @Override
  public int hashCode() {
    // true hashes to 1231 and false to 1237, so equal actions always share a hash.
    return Boolean.hashCode(this.dialog);
  }

  @NotNull
  @Override
  public String toString() {
    return "NewQuestDetailShowInterstitialAd(dialog=" + this.dialog + ")";
  }
}
