/*
 * Binds the terms_of_service layout. bind finds the TextViews term_body_text and
 * privacy_policy_text and the Button close_button under the LinearLayout root, then wraps all
 * four. Any missing view makes bind throw.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/terms_of_service.xml, as the Android Gradle plugin would generate it.
 */
public final class TermsOfServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView termBodyText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final Button closeButton;

  private TermsOfServiceBinding(@NonNull LinearLayout root, @NonNull TextView termBodyText, @NonNull TextView privacyPolicyText, @NonNull Button closeButton) {
    this.root = root;
    this.termBodyText = termBodyText;
    this.privacyPolicyText = privacyPolicyText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsOfServiceBinding bind(@NonNull View rootView) {
    // All three lookups run before any check, and each one searches the root and its descendants.
    TextView termBodyText = rootView.findViewById(R.id.term_body_text);
    TextView privacyPolicyText = rootView.findViewById(R.id.privacy_policy_text);
    Button closeButton = rootView.findViewById(R.id.close_button);
    // One check with one message covers all three views, so the exception does not say which view
    // was absent.
    if (termBodyText == null || privacyPolicyText == null || closeButton == null) {
      throw new NullPointerException("Missing required view in terms_of_service");
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new TermsOfServiceBinding((LinearLayout) rootView, termBodyText, privacyPolicyText, closeButton);
  }
}
