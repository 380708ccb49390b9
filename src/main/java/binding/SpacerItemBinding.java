/*
 * Binds the list spacer row, a layout whose only kept view is its LinearLayout root: inflate
 * creates the tree, and bind casts and wraps that root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/list_spacer_item.xml, as the Android Gradle plugin would generate it.
 */
public final class SpacerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SpacerItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the view the parent's layout params;
    // adding it by hand when attachToParent is true requires the parent to be non-null.
    View root = inflater.inflate(R.layout.list_spacer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacerItemBinding bind(@NonNull View rootView) {
    return new SpacerItemBinding((LinearLayout) rootView);
  }
}
