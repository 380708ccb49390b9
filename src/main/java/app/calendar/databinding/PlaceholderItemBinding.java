/*
 * Binds placeholder_item, whose FrameLayout root has no child views that binding needs: inflate
 * builds the layout, attaches it to parent on request, and bind wraps the root.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/placeholder_item.xml, as the Android Gradle plugin would generate it. */
public final class PlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(jp.cyrinix.code.R.layout.placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a FrameLayout throws ClassCastException.
    return new PlaceholderItemBinding((FrameLayout) rootView);
  }
}
