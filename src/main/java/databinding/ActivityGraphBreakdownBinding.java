// View binding of res/layout/activity_graph_breakdown.xml, written by hand as the Android Gradle plugin would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Gives typed access to a screen with a toolbar, a frame that hosts a fragment and a progress
 * frame, all found under a linear root by bind; inflate builds the tree and passes it to bind.
 */
public final class ActivityGraphBreakdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout progress;

  private ActivityGraphBreakdownBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGraphBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGraphBreakdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // R is written with its full package name because this file does not import jp.cyrinix.code.R;
    // the view is inflated unattached and added to a non-null parent afterwards when
    // attachToParent is true.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.activity_graph_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGraphBreakdownBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this labelled block with id left on the view not found;
    // the checks run toolbar, fragmentContainer, progress, so a layout lacking the last two
    // reports fragmentContainer.
    missingId: {
      id = jp.cyrinix.code.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Reached only when all three were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityGraphBreakdownBinding((LinearLayout) rootView, toolbar, fragmentContainer, progress);
    }
    // getResourceName turns the failing numeric id into its full resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
