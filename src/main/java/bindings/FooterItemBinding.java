/*
 * Binds the search history header layout as a single TextView. inflate builds the tree and bind
 * casts its root, so a layout whose top view is not a TextView fails there with a
 * ClassCastException. The text view is reachable both through getRoot and through the public root
 * field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/search_history_header.xml, as the Android Gradle plugin would generate it.
 */
public final class FooterItemBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  private FooterItemBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static FooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; an attachToParent of true adds the view afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterItemBinding bind(@NonNull View rootView) {
    return new FooterItemBinding((TextView) rootView);
  }
}
