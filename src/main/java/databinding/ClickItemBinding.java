/*
 * Binds the click_item layout, a FrameLayout root with one Button under id button. Because there
 * is only one lookup, bind checks it directly instead of using a labeled block. It throws a
 * NullPointerException carrying the id's resource name when the button is absent.
 */
package databinding;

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
 * View binding of res/layout/click_item.xml, as the Android Gradle plugin would generate it.
 */
public final class ClickItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  private ClickItemBinding(@NonNull FrameLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that attach the view themselves. It inflates with neither a parent
    // nor attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.click_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickItemBinding bind(@NonNull View rootView) {
    int id = R.id.button;
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The FrameLayout cast happens after the lookup, so a root of another type that still contains
    // the button fails here with ClassCastException.
    return new ClickItemBinding((FrameLayout) rootView, button);
  }
}
