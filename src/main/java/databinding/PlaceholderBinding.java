/*
 * Wraps the FrameLayout root of the placeholder layout, which has no child views to find. inflate
 * builds the view tree, and bind only rejects null and casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/placeholder.xml, as the Android Gradle plugin would generate it.
 */
public final class PlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it. Attaching is left to addView,
    // so inflate returns the root and not the parent. When attachToParent is true, the parent must
    // not be null.
    View root = inflater.inflate(R.layout.placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new PlaceholderBinding((FrameLayout) rootView);
  }
}
