/*
 * Wraps a FrameLayout root that holds one RecyclerView. inflate builds the view from a layout
 * resource, optionally adds it to a parent, then binds it. bind finds the RecyclerView by id and
 * throws with its resource name if the view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.binding.LayoutIds;
import app.res.binding.ViewIds;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerBinding(@NonNull FrameLayout container, @NonNull RecyclerView recyclerView) {
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return container;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params and returns the
    // inflated view itself, not parent. Attaching is then done by hand below.
    View root = inflater.inflate(LayoutIds.recycler, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // findChildViewById skips the root itself, so the RecyclerView must be a descendant, not the
    // root.
    int id = ViewIds.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RecyclerBinding((FrameLayout) rootView, recyclerView);
  }
}
