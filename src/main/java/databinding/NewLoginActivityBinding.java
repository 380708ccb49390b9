/*
 * Binds new_login_activity: a LinearLayout root with username and password inputs and three
 * buttons. Both inflate overloads end in bind. bind looks up all five children, checks them in one
 * condition, and throws a NullPointerException that names the layout rather than the ID when any
 * of them is missing. The root itself is only cast, never looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/new_login_activity.xml, as the Android Gradle plugin would generate it.
 */
public final class NewLoginActivityBinding implements ViewBinding {
  /**
   * Public twin of getRoot(); both return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button supportButton;

  private NewLoginActivityBinding(@NonNull LinearLayout root, @NonNull EditText usernameInput, @NonNull EditText passwordInput, @NonNull Button loginButton, @NonNull Button forgotPasswordButton, @NonNull Button supportButton) {
    this.root = root;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.loginButton = loginButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.supportButton = supportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the addView branch never sees the null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout root. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.new_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLoginActivityBinding bind(@NonNull View rootView) {
    // Each lookup relies on the generic findViewById to cast to the variable's type. A view of
    // another class under one of these IDs throws ClassCastException before the null check.
    EditText usernameInput = rootView.findViewById(R.id.username_input);
    EditText passwordInput = rootView.findViewById(R.id.password_input);
    Button loginButton = rootView.findViewById(R.id.login_button);
    Button forgotPasswordButton = rootView.findViewById(R.id.forgot_password_button);
    Button supportButton = rootView.findViewById(R.id.support_button);
    // All five are checked together, so a single missing view makes bind throw, and the message
    // does not identify which one it was.
    if (usernameInput == null || passwordInput == null || loginButton == null || forgotPasswordButton == null || supportButton == null) {
      throw new NullPointerException("Missing required view in new_login_activity");
    }
    // Reached only when every child was found. The root cast throws if the layout's root element
    // is not a LinearLayout.
    return new NewLoginActivityBinding((LinearLayout) rootView, usernameInput, passwordInput, loginButton, forgotPasswordButton, supportButton);
  }
}
