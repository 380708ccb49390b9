/*
 * Holds one license row: inflate creates the row's view from item_license, then bind finds its
 * four TextViews by id. The views are kept in final fields together with the LinearLayout root,
 * which getRoot returns.
 */
package licenseviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/item_license.xml, as the Android Gradle plugin would generate it.
 */
public final class ItemLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView libraryName;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView url;

  @NonNull
  public final TextView license;

  private ItemLicenseBinding(@NonNull LinearLayout rootView, @NonNull TextView libraryName, @NonNull TextView copyright, @NonNull TextView url, @NonNull TextView license) {
    this.rootView = rootView;
    this.libraryName = libraryName;
    this.copyright = copyright;
    this.url = url;
    this.license = license;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root itself when asked, so bind sees the same
    // root either way. attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLicenseBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout holding views with these four ids; the casts assume it.
    return new ItemLicenseBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.libraryName),
        (TextView) rootView.findViewById(R.id.copyright),
        (TextView) rootView.findViewById(R.id.url),
        (TextView) rootView.findViewById(R.id.license));
  }
}
