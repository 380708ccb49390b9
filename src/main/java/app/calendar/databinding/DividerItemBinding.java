/*
 * Binds purchase_divider_item, whose root is used on its own: inflate builds it and optionally
 * attaches it, and bind wraps it without looking up any child.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/purchase_divider_item.xml, as the Android Gradle plugin would generate it.
 */
public final class DividerItemBinding implements ViewBinding {
  @NonNull
  public final View root;

  private DividerItemBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root takes no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerItemBinding bind(@NonNull View rootView) {
    // No child is required and no cast is made, so bind accepts any view as the root and does no
    // checks.
    return new DividerItemBinding(rootView);
  }
}
