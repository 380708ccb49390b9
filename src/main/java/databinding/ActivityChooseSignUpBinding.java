/*
 * Binds activity_choose_sign_up, giving typed access to its linear root, toolbar and two sign-up
 * buttons. inflate produces the view tree and forwards it to bind, and bind builds the binding
 * only after the toolbar and both buttons have been found under the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_choose_sign_up.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityChooseSignUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button googleSignUpButton;

  @NonNull
  public final Button emailSignUpButton;

  private ActivityChooseSignUpBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull Button googleSignUpButton, @NonNull Button emailSignUpButton) {
    this.root = root;
    this.toolbar = toolbar;
    this.googleSignUpButton = googleSignUpButton;
    this.emailSignUpButton = emailSignUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChooseSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so the binding wraps the inflated view, not the parent;
    // parent has to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSignUpBinding bind(@NonNull View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    Button googleSignUpButton = rootView.findViewById(R.id.google_sign_up_button);
    Button emailSignUpButton = rootView.findViewById(R.id.email_sign_up_button);
    // Any one of the three lookups coming back null throws the same message, which names the
    // layout but not the view.
    if (toolbar == null || googleSignUpButton == null || emailSignUpButton == null) {
      throw new NullPointerException("Missing required view in activity_choose_sign_up");
    }
    // The cast assumes a LinearLayout root; a different root type fails with ClassCastException.
    return new ActivityChooseSignUpBinding((LinearLayout) rootView, toolbar, googleSignUpButton, emailSignUpButton);
  }
}
