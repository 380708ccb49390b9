/*
 * Binds activity_choose_login: its linear root, the toolbar and three login buttons become final
 * fields a screen reads once inflate or bind has run. inflate creates the view tree and passes it
 * to bind, which looks up all four children and refuses to build the binding unless every one is
 * found.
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
 * View binding of res/layout/activity_choose_login.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityChooseLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button appleLoginButton;

  @NonNull
  public final Button googleLoginButton;

  @NonNull
  public final Button emailLoginButton;

  private ActivityChooseLoginBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull Button appleLoginButton, @NonNull Button googleLoginButton, @NonNull Button emailLoginButton) {
    this.root = root;
    this.toolbar = toolbar;
    this.appleLoginButton = appleLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.emailLoginButton = emailLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view later lets the parent lend its layout
    // params while the returned binding still wraps the inflated root; with attachToParent true a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_choose_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLoginBinding bind(@NonNull View rootView) {
    // All four lookups run before any test, and findViewById also matches the root itself.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    Button appleLoginButton = rootView.findViewById(R.id.apple_login_button);
    Button googleLoginButton = rootView.findViewById(R.id.google_login_button);
    Button emailLoginButton = rootView.findViewById(R.id.email_login_button);
    // One combined null test, so the message names the layout but not which of the four views was
    // absent.
    if (toolbar == null || appleLoginButton == null || googleLoginButton == null || emailLoginButton == null) {
      throw new NullPointerException("Missing required view in activity_choose_login");
    }
    // rootView must be the layout's LinearLayout root; any other view type throws
    // ClassCastException at this cast.
    return new ActivityChooseLoginBinding((LinearLayout) rootView, toolbar, appleLoginButton, googleLoginButton, emailLoginButton);
  }
}
