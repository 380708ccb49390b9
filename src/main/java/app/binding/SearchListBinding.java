/*
 * Binds a search-and-list screen rooted in a ConstraintLayout to typed fields: a search input, a
 * toolbar, a title, a button bar, a RecyclerView and three FrameLayouts. The inflate overloads
 * build the view from a layout resource and end in bind. bind checks eight children in a fixed
 * order and throws a NullPointerException naming the first missing one. When all are found, bind
 * casts the root and constructs the binding, and getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.binding.LayoutIds;
import app.res.binding.ViewIds;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat buttonBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  public SearchListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatEditText searchInput, @NonNull FrameLayout container,
      @NonNull LinearLayoutCompat buttonBar, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout emptyContainer, @NonNull AppCompatTextView titleText,
      @NonNull FrameLayout footerContainer, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.container = container;
    this.buttonBar = buttonBar;
    this.recyclerView = recyclerView;
    this.emptyContainer = emptyContainer;
    this.titleText = titleText;
    this.footerContainer = footerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the view gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root itself. Optional attachment
    // happens explicitly on the next lines.
    View root = inflater.inflate(LayoutIds.searchList, parent, false);
    if (attachToParent) {
      // The view joins parent before bind validates it, so a missing child still leaves it
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    // A break from this block skips the return and leads to the throw, with id set to the lookup
    // that failed.
    missingId: {
      // Lookup order is searchInput, container, buttonBar, recyclerView, emptyContainer,
      // titleText, footerContainer, toolbar. If several are absent, only the earliest is named.
      id = ViewIds.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.buttonBar;
      LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.footerContainer;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // This Toolbar is the AppCompat widget class, so a platform android.widget.Toolbar with this
      // id fails the assignment with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new SearchListBinding((ConstraintLayout) rootView, searchInput, container, buttonBar,
          recyclerView, emptyContainer, titleText, footerContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
