/*
 * Binds a FrameLayout root that hosts one ComposeView, which bind finds by id, so Compose content
 * can be set on that view while the root sits in the view hierarchy.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

/** {@link ViewBinding} implementation. */
public final class FrameComposeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ComposeView composeView;

  public FrameComposeBinding(@NonNull FrameLayout root, @NonNull ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameComposeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdIds.frameComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new FrameComposeBinding((FrameLayout) rootView, composeView);
    }
    // Reached only when the ComposeView lookup returns null; the resource name of that id goes
    // into the NullPointerException message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
