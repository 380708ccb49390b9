/*
 * Binds the included_list layout, including a nested binding for an included progress block. bind
 * looks up header, the included view, a content frame, the list and an empty-state text by id. As
 * soon as the included view is found, bind binds that subtree through IncludedProgressBinding
 * before going on. A missing view stops bind with a NullPointerException naming its id; nothing is
 * built until all five lookups pass.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  /**
   * A nested holder for the included subtree rather than a plain view, so its children are reached
   * through this object.
   */
  @NonNull
  public final IncludedProgressBinding includedProgress;

  /**
   * Bound from res.ResIds.contentFrame.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView emptyText;

  public IncludedListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header,
      @NonNull IncludedProgressBinding includedProgress, @NonNull FrameLayout content,
      @NonNull RecyclerView list, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.header = header;
    this.includedProgress = includedProgress;
    this.content = content;
    this.list = list;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the explicit addView attaches it, which requires a non-null parent.
    View root = inflater.inflate(res.ResLayout.included_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = res.ResIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = res.ResIds.includedProgress;
      // Held as a plain View because only its presence matters here; its children are resolved by
      // the nested bind.
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from the nested bind propagates before
      // content, list or emptyText are checked.
      IncludedProgressBinding binding_includedProgress = IncludedProgressBinding.bind(includedProgress);

      id = res.ResIds.contentFrame;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = res.ResIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = res.ResIds.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new IncludedListBinding((ConstraintLayout) rootView, header, binding_includedProgress,
          content, list, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
