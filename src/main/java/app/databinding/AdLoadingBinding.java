/*
 * Exposes the ad_loading root, an AdLoadingView, as a binding with no child fields. inflate
 * inflates detached, adds the view to parent only when asked, and returns bind's wrapper;
 * AdItemBinding uses the same bind for its nested rewardLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.status.AdLoadingView;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/ad_loading.xml, as the Android Gradle plugin would generate it.
 */
public final class AdLoadingBinding implements ViewBinding {
  @NonNull
  private final AdLoadingView rootView;

  private AdLoadingBinding(@NonNull AdLoadingView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLoadingBinding bind(@NonNull View rootView) {
    // The root is the only bound view, so binding is just a cast, and any other view type throws a
    // ClassCastException.
    return new AdLoadingBinding((AdLoadingView) rootView);
  }
}
