/*
 * Binds a layout whose root is a ConstraintLayout and has no child views to look up, so bind only
 * checks and casts the root.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/** {@link ViewBinding} implementation. */
public final class ConstraintRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ConstraintRootBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintRootBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException carrying the message rootView, before
    // the cast is tried.
    Objects.requireNonNull(rootView, "rootView");
    return new ConstraintRootBinding((ConstraintLayout) rootView);
  }
}
