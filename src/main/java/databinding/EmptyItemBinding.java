/*
 * Wraps the empty_item layout, whose FrameLayout root has no bound children, so bind only checks
 * the root and casts it.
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
 * View binding of res/layout/empty_item.xml, as the Android Gradle plugin would generate it.
 */
public final class EmptyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EmptyItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name; a non-null root of another class fails at
    // the FrameLayout cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyItemBinding((FrameLayout) rootView);
  }
}
