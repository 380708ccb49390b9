/*
 * Binds a FrameLayout root that has a FrameLayout child with the ad_container id. The one-argument
 * inflate delegates to the three-argument form. That form inflates the layout detached, optionally
 * adds it to parent, and then binds.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/ad_banner_item.xml, as the Android Gradle plugin would generate it.
 */
public final class AdBannerItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout adContainer;

  private AdBannerItemBinding(@NonNull FrameLayout root, @NonNull FrameLayout adContainer) {
    this.root = root;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerItemBinding bind(@NonNull View rootView) {
    // Uses View.findViewById rather than ViewBindings.findChildViewById, so the search covers the
    // root itself as well as its descendants.
    FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
    if (adContainer == null) {
      // The message names the layout rather than the id, so no resource name is resolved on
      // failure.
      throw new NullPointerException("Missing required view in ad_banner_item");
    }
    return new AdBannerItemBinding((FrameLayout) rootView, adContainer);
  }
}
