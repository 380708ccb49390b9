/*
 * Wraps an inflated activity_apple_login layout so its frame root, progress bar and snackbar
 * anchor are reached as typed fields. A caller either goes through inflate, which builds the view
 * tree and hands it straight to bind, or calls bind on a tree it inflated itself; bind then finds
 * each required child in turn and stops at the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_apple_login.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityAppleLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final View snackbarAnchor;

  private ActivityAppleLoginBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressView, @NonNull View snackbarAnchor) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.snackbarAnchor = snackbarAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppleLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards, so the parent still supplies
    // layout params while the binding keeps the layout's own root rather than the parent; parent
    // must be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_apple_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppleLoginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the view not found,
    // so the checks run in order and only the first absent view is named; a layout lacking both
    // children reports progress_view.
    missingId: {
      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.snackbar_anchor;
      View snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a FrameLayout fails here
      // with ClassCastException.
      return new ActivityAppleLoginBinding((FrameLayout) rootView, progressView, snackbarAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
