/*
 * Inflates or wraps the id_keyed_item layout and exposes only its root. The root is typed as a
 * plain View, so the layout's root may be any view class.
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
 * View binding of res/layout/id_keyed_item.xml, as the Android Gradle plugin would generate it.
 */
public final class IdKeyedItemBinding implements ViewBinding {
  @NonNull
  public final View root;

  private IdKeyedItemBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IdKeyedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdKeyedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.id_keyed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdKeyedItemBinding bind(@NonNull View rootView) {
    // No lookup or cast happens here, so bind accepts any view and cannot fail; a null view would
    // give a binding whose root is null.
    return new IdKeyedItemBinding(rootView);
  }
}
