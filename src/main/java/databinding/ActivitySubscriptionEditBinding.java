/*
 * Wraps activity_subscription_edit, whose only content is a ComposeView serving as both the root
 * and the one bound field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_subscription_edit.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivitySubscriptionEditBinding implements ViewBinding {
  @NonNull
  public final ComposeView composeView;

  private ActivitySubscriptionEditBinding(@NonNull ComposeView composeView) {
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return composeView;
  }

  @NonNull
  public static ActivitySubscriptionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no bind step; the root is cast straight to ComposeView, so a
    // layout with any other root type throws ClassCastException.
    View root = inflater.inflate(R.layout.activity_subscription_edit, null, false);
    return new ActivitySubscriptionEditBinding((ComposeView) root);
  }
}
