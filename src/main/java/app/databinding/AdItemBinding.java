/*
 * Holds the ad row's root frame, ad container, reward contents, reward image and a nested
 * AdLoadingBinding, each looked up once. inflate inflates detached, adds the root to parent only
 * on request, then calls bind. bind casts each found view and binds the rewardLayout child through
 * AdLoadingBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/ad_item.xml (a feed ad's row), as the Android Gradle plugin
 * would generate it.
 */
public final class AdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout rewardContents;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final AdLoadingBinding rewardLayout;

  private AdItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull LinearLayout rewardContents,
      @NonNull ImageView rewardImage, @NonNull AdLoadingBinding rewardLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.rewardContents = rewardContents;
    this.rewardImage = rewardImage;
    this.rewardLayout = rewardLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row itself, which bind needs; with true,
    // LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new AdItemBinding((FrameLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.adContainer),
        (LinearLayout) rootView.findViewById(R.id.rewardContents),
        (ImageView) rootView.findViewById(R.id.rewardImage),
        AdLoadingBinding.bind(rootView.findViewById(R.id.rewardLayout)));
  }
}
