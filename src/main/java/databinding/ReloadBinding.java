/*
 * Binds the reload layout. bind finds the one Button with ID reload below the FrameLayout root and
 * wraps the pair. If the button is absent, it throws with the full resource name.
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
 * View binding of res/layout/reload.xml, as the Android Gradle plugin would generate it.
 */
public final class ReloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button reload;

  private ReloadBinding(@NonNull FrameLayout rootView, @NonNull Button reload) {
    this.rootView = rootView;
    this.reload = reload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReloadBinding bind(@NonNull View rootView) {
    int id;
    // This is the labeled-block pattern with a single lookup. A null button breaks out with id
    // still set to R.id.reload, and the message then names that ID.
    missingId: {
      id = R.id.reload;
      // Only the root's children are searched, so a root with no children finds nothing.
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      return new ReloadBinding((FrameLayout) rootView, reload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
