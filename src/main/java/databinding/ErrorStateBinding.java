/*
 * Binds the error_state layout, a FrameLayout holding a progress bar, a message TextView and a
 * reload button. Only the three-argument inflate exists, so callers always state the parent and
 * whether to attach; bind then resolves the three children in order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/error_state.xml, as the Android Gradle plugin would generate it.
 */
public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button reload;

  private ErrorStateBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress, @NonNull TextView message, @NonNull Button reload) {
    this.rootView = rootView;
    this.progress = progress;
    this.message = message;
    this.reload = reload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; passing it anyway lets the inflater build
    // the root's layout params from the parent.
    View root = inflater.inflate(R.layout.error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns each failed lookup into a jump past the return; id still holds the
    // failing ID, so a tree with progress and message but no reload reports reload.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      // Runs only when all three children were found, and requires a FrameLayout root.
      return new ErrorStateBinding((FrameLayout) rootView, progress, message, reload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
