/*
 * Inflates or wraps the item_root layout and holds only its FrameLayout root, with no child views
 * bound.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/item_root.xml, as the Android Gradle plugin would generate it.
 */
public final class ItemRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemRootBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned binding wraps the item itself. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRootBinding bind(@NonNull View rootView) {
    // The cast is the only check: a root of another class fails with ClassCastException.
    return new ItemRootBinding((FrameLayout) rootView);
  }
}
