/*
 * Binds the SMS authentication screen. inflate creates the sms_authentication tree under a
 * LinearLayout root, and bind collects ten child views into final fields: the title and
 * description texts, the code box and code input, an error text, a FrameLayout submit control with
 * its label, and the request, resend and back buttons. Lookups run in that order, and the first
 * missing one raises a NullPointerException carrying its resource name. The private constructor
 * only stores what bind found, so every field of a returned instance is non-null and never
 * reassigned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/sms_authentication.xml (the SMS authentication screen), as the
 * Android Gradle plugin would generate it.
 */
public final class DAccountConnectionRemoteDataStore implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final FrameLayout codeBox;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView errorView;

  /**
   * submitButton is typed FrameLayout, not Button, so only View and FrameLayout methods are
   * reachable through this field.
   */
  @NonNull
  public final FrameLayout submitButton;

  @NonNull
  public final TextView submitLabel;

  @NonNull
  public final Button requestCodeButton;

  @NonNull
  public final Button resendButton;

  @NonNull
  public final Button backButton;

  private DAccountConnectionRemoteDataStore(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull FrameLayout codeBox, @NonNull EditText codeInput, @NonNull TextView errorView, @NonNull FrameLayout submitButton, @NonNull TextView submitLabel, @NonNull Button requestCodeButton, @NonNull Button resendButton, @NonNull Button backButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.codeBox = codeBox;
    this.codeInput = codeInput;
    this.errorView = errorView;
    this.submitButton = submitButton;
    this.submitLabel = submitLabel;
    this.requestCodeButton = requestCodeButton;
    this.resendButton = resendButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DAccountConnectionRemoteDataStore inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are built from the root element's XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DAccountConnectionRemoteDataStore inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sms_authentication, parent, false);
    // A true attachToParent needs a non-null parent, because attaching is done by calling addView
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DAccountConnectionRemoteDataStore bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.code_box;
      FrameLayout codeBox = ViewBindings.findChildViewById(rootView, id);
      if (codeBox == null) {
        break missingId;
      }

      id = R.id.code_input;
      // The lookup result is cast to EditText on assignment, so another view type under code_input
      // throws ClassCastException instead of reaching the missing-view path.
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      FrameLayout submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submit_label;
      TextView submitLabel = ViewBindings.findChildViewById(rootView, id);
      if (submitLabel == null) {
        break missingId;
      }

      id = R.id.request_code_button;
      Button requestCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (requestCodeButton == null) {
        break missingId;
      }

      id = R.id.resend_button;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The LinearLayout cast assumes the layout's
      // root element is a LinearLayout.
      return new DAccountConnectionRemoteDataStore((LinearLayout) rootView, titleText, descriptionText, codeBox, codeInput, errorView, submitButton, submitLabel, requestCodeButton, resendButton, backButton);
    }
    // For example, with code_input present but error_view absent, id still holds R.id.error_view
    // here, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
