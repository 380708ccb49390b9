/*
 * Binds the progress_container layout to a holder with two parts: a nested IncludedProgressBinding
 * for the included progress subtree and a ProgressBar. bind finds the included view and binds it,
 * then finds the progress bar. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludedProgressBinding includedProgress;

  /**
   * Bound from res.ResIds.container, so the view with that id in this layout must be a
   * ProgressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  public ProgressContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludedProgressBinding includedProgress, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.includedProgress = includedProgress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(res.ResLayout.progress_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = res.ResIds.includedProgress;
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // The nested bind runs before the container lookup, so any exception it raises comes before
      // the container id is checked.
      IncludedProgressBinding binding_includedProgress = IncludedProgressBinding.bind(includedProgress);

      id = res.ResIds.container;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressContainerBinding((ConstraintLayout) rootView, binding_includedProgress,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
