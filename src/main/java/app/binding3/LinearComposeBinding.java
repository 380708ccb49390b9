/*
 * Binds a LinearLayout root holding a single ComposeView. bind looks up the child by id and
 * throws, naming that id, when it is absent; otherwise it wraps both views.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

/** {@link ViewBinding} implementation. */
public final class LinearComposeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ComposeView composeView;

  public LinearComposeBinding(@NonNull LinearLayout root, @NonNull ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearComposeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdIds.linearComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is cast, not checked, so a rootView that is not a LinearLayout raises
      // ClassCastException after the child lookup has already succeeded.
      return new LinearComposeBinding((LinearLayout) rootView, composeView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
