/*
 * Binds overlay.xml, whose FrameLayout root holds a cancel Button and a close ImageButton: inflate
 * builds the layout and hands the root to bind, which requires both buttons and exposes them as
 * public fields beside the root. Binding throws rather than returning with a button left null.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of res/layout/overlay.xml, as the Android Gradle plugin would generate it. */
public final class OverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageButton closeButton;

  private OverlayBinding(@NonNull FrameLayout rootView, @NonNull Button cancelButton,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so the item root, not the parent, is bound. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    int id;
    // cancel_button is checked first. If only close_button is absent, id is close_button when the
    // block breaks, and the message names it.
    missingId: {
      id = jp.cyrinix.code.R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // Requires a FrameLayout root; any other root type throws at this cast.
      return new OverlayBinding((FrameLayout) rootView, cancelButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
