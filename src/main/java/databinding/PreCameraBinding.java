/*
 * Binds the pre_camera layout. inflate builds the tree and hands the root to bind, which finds a
 * ProgressBar, a FrameLayout counter container and two TextViews. It wraps them together with the
 * FrameLayout root. The first lookup that fails stops bind with an exception naming that ID, so
 * any binding it returns holds all four views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/pre_camera.xml, as the Android Gradle plugin would generate it.
 */
public final class PreCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar waitingView;

  @NonNull
  public final FrameLayout counterContainer;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView statusText;

  private PreCameraBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar waitingView,
      @NonNull FrameLayout counterContainer, @NonNull TextView counterText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.waitingView = waitingView;
    this.counterContainer = counterContainer;
    this.counterText = counterText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. addView below does the attaching, so the root
    // is what gets bound. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.pre_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreCameraBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that came back
    // null.
    int id;
    // Lookups run in order, and the first null breaks out of the block. For example, if
    // waiting_view is found but counter_container is not, id still holds R.id.counter_container.
    // The message then names that view, and the two text lookups never run.
    missingId: {
      id = R.id.waiting_view;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself.
      ProgressBar waitingView = ViewBindings.findChildViewById(rootView, id);
      if (waitingView == null) {
        break missingId;
      }

      id = R.id.counter_container;
      FrameLayout counterContainer = ViewBindings.findChildViewById(rootView, id);
      if (counterContainer == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new PreCameraBinding((FrameLayout) rootView, waitingView, counterContainer,
          counterText, statusText);
    }
    // getResourceName gives the full name of the ID, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
