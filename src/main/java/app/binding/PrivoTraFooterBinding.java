/*
 * Wraps an already inflated footer whose root is a FrameLayout with no child views, so binding is
 * only a cast, and getRoot returns that same view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/shop_price_list_footer.xml, as the Android Gradle plugin would generate it.
 */
public final class PrivoTraFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PrivoTraFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivoTraFooterBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new PrivoTraFooterBinding((FrameLayout) rootView);
  }
}
