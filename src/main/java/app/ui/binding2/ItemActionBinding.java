/*
 * Inflates or wraps the transfer item action layout, a FrameLayout holding one Button. inflate
 * inflates detached, optionally attaches to parent, and calls bind, which is the one place the
 * button is looked up and checked.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/transfer_item_action.xml, as the Android Gradle plugin would generate it.
 */
public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  private ItemActionBinding(@NonNull FrameLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // With a single required child, no labeled block is needed. id is still kept so that a missing
    // button can be reported by its resource name.
    int id = R.id.button;
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      // The root is cast only after the button is found, so a missing button is reported before a
      // root of the wrong class would be.
      return new ItemActionBinding((FrameLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
