/*
 * Binds activity_dpoint_registration, a coordinator-rooted screen with a register button and a
 * progress bar. inflate builds the view tree and calls bind, which looks up the button and the
 * progress bar, fails if either is absent, and reuses the root coordinator as the snackbar
 * container instead of searching for one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_dpoint_registration.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityDpointRegistrationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private ActivityDpointRegistrationBinding(@NonNull CoordinatorLayout root, @NonNull Button registerButton, @NonNull ProgressBar progressBar, @NonNull CoordinatorLayout snackbarContainer) {
    this.root = root;
    this.registerButton = registerButton;
    this.progressBar = progressBar;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDpointRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDpointRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflation, so the binding wraps the inflated
    // coordinator itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dpoint_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDpointRegistrationBinding bind(@NonNull View rootView) {
    Button registerButton = rootView.findViewById(R.id.register_button);
    ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
    // Only these two views are required; both are looked up before this single test, so the
    // message does not say which one is absent.
    if (registerButton == null || progressBar == null) {
      throw new NullPointerException("Missing required view in activity_dpoint_registration");
    }
    // The snackbar container is not looked up: it is the root cast to CoordinatorLayout, so root
    // and snackbarContainer always hold the same object.
    CoordinatorLayout snackbarContainer = (CoordinatorLayout) rootView;
    return new ActivityDpointRegistrationBinding((CoordinatorLayout) rootView, registerButton, progressBar, snackbarContainer);
  }
}
