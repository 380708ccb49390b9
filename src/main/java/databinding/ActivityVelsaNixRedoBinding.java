/*
 * Binds activity_velsa_nix_redo: a FrameLayout root with a toolbar, a recycler list, a text line,
 * a divider, a button, a loading spinner and a requesting FrameLayout. inflate builds the tree and
 * hands its root to bind, which looks up the seven child views in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Only a complete set reaches the private
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_velsa_nix_redo.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityVelsaNixRedoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView text;

  @NonNull
  public final View divider;

  @NonNull
  public final Button button;

  @NonNull
  public final ProgressBar loading;

  /**
   * A FrameLayout container rather than a progress widget; bind requires this id to hold a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout requesting;

  private ActivityVelsaNixRedoBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView recycler, @NonNull TextView text, @NonNull View divider,
      @NonNull Button button, @NonNull ProgressBar loading, @NonNull FrameLayout requesting) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recycler = recycler;
    this.text = text;
    this.divider = divider;
    this.button = button;
    this.loading = loading;
    this.requesting = requesting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent shortcut; the caller attaches getRoot itself.
   */
  @NonNull
  public static ActivityVelsaNixRedoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVelsaNixRedoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because attaching inside inflate would return parent
    // instead of the layout root and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_velsa_nix_redo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVelsaNixRedoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the missing view,
    // skipping the return so control falls through to the throw.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById looks only beneath rootView, not at rootView itself, and returns null
      // when nothing matches.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.requesting;
      FrameLayout requesting = ViewBindings.findChildViewById(rootView, id);
      if (requesting == null) {
        break missingId;
      }

      return new ActivityVelsaNixRedoBinding((FrameLayout) rootView, toolbar, recycler, text,
          divider, button, loading, requesting);
    }
    // getResourceName gives the id's package:type/name form for the message; it throws
    // Resources.NotFoundException for an id with no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
