/*
 * Binds zenri_vik. bind looks up a Toolbar, a ProgressBar and two Buttons under the LinearLayout
 * root, in that order. It throws on the first one missing, naming its full resource ID, and
 * otherwise wraps the root with all four views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/zenri_vik.xml, as the Android Gradle plugin would generate it.
 */
public final class ZenriVikBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button changesButton;

  @NonNull
  public final Button retryButton;

  private ZenriVikBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar progress, @NonNull Button changesButton, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progress = progress;
    this.changesButton = changesButton;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenriVikBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenriVikBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zenri_vik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenriVikBinding bind(@NonNull View rootView) {
    // Each lookup is checked before the next one runs. For example, if the progress view is
    // missing, the message names the progress ID and neither Button is searched for.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    ProgressBar progress = rootView.findViewById(R.id.progress);
    if (progress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
    // The two Button IDs are changesButton and retryButton, written in camel case as they stand.
    Button changesButton = rootView.findViewById(R.id.changesButton);
    if (changesButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.changesButton));
    Button retryButton = rootView.findViewById(R.id.retryButton);
    if (retryButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.retryButton));
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ZenriVikBinding((LinearLayout) rootView, toolbar, progress, changesButton, retryButton);
  }
}
