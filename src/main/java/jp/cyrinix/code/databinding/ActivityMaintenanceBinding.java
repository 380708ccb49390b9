/*
 * Holds typed references to the maintenance screen's frame and its three text views. inflate
 * builds the layout and passes its root to bind, which looks up each view by id, so every field is
 * set once either static method returns.
 */
package jp.cyrinix.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_maintenance.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView endAtText;

  private ActivityMaintenanceBinding(@NonNull FrameLayout root, @NonNull FrameLayout frame,
      @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView endAtText) {
    this.root = root;
    this.frame = frame;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.endAtText = endAtText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * The one-argument form inflates without a parent and unattached, so the caller adds getRoot()
   * itself.
   */
  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the view is attached below only when asked, and then a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    FrameLayout frame = rootView.findViewById(R.id.frame);
    TextView titleText = rootView.findViewById(R.id.title_text);
    TextView descriptionText = rootView.findViewById(R.id.description_text);
    TextView endAtText = rootView.findViewById(R.id.end_at_text);
    // All four views are required, so a layout lacking any of these ids fails here rather than at
    // first use.
    if (frame == null || titleText == null || descriptionText == null || endAtText == null) {
      throw new NullPointerException("Missing required view in activity_maintenance");
    }
    // The root view must itself be a FrameLayout, or this cast throws.
    return new ActivityMaintenanceBinding((FrameLayout) rootView, frame, titleText, descriptionText, endAtText);
  }
}
