/*
 * Binds the list_screen layout to typed view references. inflate builds the view tree and hands it
 * to bind. bind looks up seven required children by ID and wraps them, together with the root, in
 * an immutable ListScreenBinding. Callers then read the public fields or getRoot. If a child is
 * missing, construction stops with an exception rather than leaving a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ListScreenBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final AppBarLayout appBar;
   @NonNull
   public final MaterialToolbar toolbar;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final Group contentGroup;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView emptyText;

   public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull TextView subtitleView, @NonNull Group contentGroup, @NonNull TextView titleText, @NonNull TextView emptyText) {
      this.root = rootView;
      this.appBar = appBar;
      this.toolbar = toolbar;
      this.recyclerView = recyclerView;
      this.subtitleView = subtitleView;
      this.contentGroup = contentGroup;
      this.titleText = titleText;
      this.emptyText = emptyText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always called with attachToRoot false, so parent only supplies layout
      // parameters and the view is added by hand below. When attachToParent is true, parent must
      // not be null.
      View root = inflater.inflate(R.layout.list_screen, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ListScreenBinding bind(@NonNull View rootView) {
      // Each lookup first stores its ID in id. When a lookup returns null, the nested checks fall
      // through with id naming the first missing view. Lookups run in a fixed order, app_bar first
      // and empty_text last, so only the earliest missing child is reported.
      int id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
         id = R.id.toolbar;
         MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(rootView, id);
         if (toolbar != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
               id = R.id.subtitle_view;
               TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (subtitleView != null) {
                  id = R.id.content_group;
                  Group contentGroup = (Group)ViewBindings.findChildViewById(rootView, id);
                  if (contentGroup != null) {
                     id = R.id.title_text;
                     TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (titleText != null) {
                        id = R.id.empty_text;
                        TextView emptyText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (emptyText != null) {
                           // The root is cast to ConstraintLayout, so binding a view tree whose
                           // root has another type throws ClassCastException.
                           return new ListScreenBinding((ConstraintLayout)rootView, appBar, toolbar, recyclerView, subtitleView, contentGroup, titleText, emptyText);
                        }
                     }
                  }
               }
            }
         }
      }

      // Turns the failing ID into its resource name for the message. For example, a layout without
      // the toolbar ID reports that ID's package-qualified name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
