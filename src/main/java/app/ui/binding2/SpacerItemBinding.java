/*
 * Wraps an inflated spacer layout so callers reach its root view through the ViewBinding
 * interface. inflate creates the view and bind wraps an existing one; no child views are looked
 * up.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/purchase_spacer_item.xml, as the Android Gradle plugin would generate it.
 */
public final class SpacerItemBinding implements ViewBinding {
  @NonNull
  public final View root;

  private SpacerItemBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SpacerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so only attachToParent decides whether parent.addView runs.
    // When attachToParent is true, parent must be non-null despite its annotation.
    View root = inflater.inflate(R.layout.purchase_spacer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacerItemBinding bind(@NonNull View rootView) {
    return new SpacerItemBinding(rootView);
  }
}
