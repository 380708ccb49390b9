/*
 * Binds the email_edit layout, a FrameLayout holding an email field, a save button, a loading
 * overlay, a progress bar and a view named as an anchor. bind checks the five child IDs one after
 * another and stops at the first missing one, so a binding exists only when every child was found.
 * The two inflate overloads differ only in whether a parent is supplied.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/email_edit.xml, as the Android Gradle plugin would generate it.
 */
public final class EmailEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final Button saveButton;

  /**
   * Typed as plain View, so the layout may use any view class for it and bind applies no narrower
   * type.
   */
  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View snackbarAnchor;

  private EmailEditBinding(@NonNull FrameLayout rootView, @NonNull EditText emailEditText,
      @NonNull Button saveButton, @NonNull View loadingOverlay, @NonNull ProgressBar progressBar,
      @NonNull View snackbarAnchor) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.saveButton = saveButton;
    this.loadingOverlay = loadingOverlay;
    this.progressBar = progressBar;
    this.snackbarAnchor = snackbarAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.email_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailEditBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order (email field, save button, overlay, progress bar, anchor);
    // since id is overwritten before each, a tree lacking both save_button and progress_bar
    // reports only save_button.
    int id;
    missingId: {
      id = R.id.email_edit_text;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.snackbar_anchor;
      View snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the inflated root to be a
      // FrameLayout, otherwise a ClassCastException is thrown.
      return new EmailEditBinding((FrameLayout) rootView, emailEditText, saveButton, loadingOverlay,
          progressBar, snackbarAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
