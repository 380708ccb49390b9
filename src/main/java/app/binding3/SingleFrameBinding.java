/*
 * Binds an already inflated ConstraintLayout root that must hold a FrameLayout with the
 * IdIds.contentFrame id. bind fails with a NullPointerException naming that id when the frame is
 * absent.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

public final class SingleFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  public SingleFrameBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout contentFrame) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingleFrameBinding bind(@NonNull View rootView) {
    int id;
    id = IdIds.contentFrame;
    // With only one lookup there is no labeled block; the null check throws directly.
    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
    if (contentFrame == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the frame has been found, so a root of another type throws
    // ClassCastException.
    return new SingleFrameBinding((ConstraintLayout) rootView, contentFrame);
  }
}
