/*
 * Holds typed references to the views of the detail layout, so callers use fields instead of
 * repeated id lookups. inflate builds the layout and passes the new view to bind. bind looks up
 * each required child in a fixed order and either builds the binding or throws on the first
 * missing view. The constructor also looks up a progress view itself, and getRoot returns the root
 * ConstraintLayout the binding was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

import jp.cyrinix.code.view.common.LinkableTextView;

public final class DetailBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final LinkableTextView linkableText;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final View divider;
   @NonNull
   public final LinearLayoutCompat linearLayout;
   @NonNull
   public final AppCompatTextView titleText;
   @NonNull
   public final AppCompatTextView subtitleText;
   @NonNull
   public final Toolbar toolbar;
   /**
    * This is the only view that bind does not check. The constructor sets it with a plain
    * findViewById on the root, so it is null when the layout has no such view.
    */
   public final View progress;

   public DetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinkableTextView linkableText, @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull LinearLayoutCompat linearLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull Toolbar toolbar) {
      this.rootLayout = rootLayout;
      this.linkableText = linkableText;
      this.contentLayout = contentLayout;
      this.divider = divider;
      this.linearLayout = linearLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.toolbar = toolbar;
      this.progress = rootLayout.findViewById(jp.cyrinix.code.R.id.progress);
   }

   @NonNull
   public static DetailBinding bind(@NonNull View rootView) {
      // id always holds the id of the latest lookup. When a lookup fails and control falls out of
      // the nested ifs, the exception names exactly that view; for example, a missing divider
      // leaves id at ViewIds.divider.
      int id = ViewIds.linkableText;
      LinkableTextView linkableText = (LinkableTextView)ViewBindings.findChildViewById(rootView, id);
      if (linkableText != null) {
         // The root view is also bound as the content layout.
         ConstraintLayout contentLayout = (ConstraintLayout)rootView;
         id = ViewIds.divider;
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider != null) {
            id = ViewIds.linearLayout;
            LinearLayoutCompat linearLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
               id = ViewIds.titleText;
               AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = ViewIds.subtitleText;
                  AppCompatTextView subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                  if (subtitleText != null) {
                     id = ViewIds.toolbar;
                     Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
                     if (toolbar != null) {
                        return new DetailBinding(contentLayout, linkableText, contentLayout, divider, linearLayout, titleText, subtitleText, toolbar);
                     }
                  }
               }
            }
         }
      }
      // Reached only when some lookup returned null; getResourceName turns the stored id into its
      // resource name for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with false lets the inflater use parent for layout parameters while still
      // returning the inflated view itself, which bind needs as its root. Attaching happens
      // afterwards by hand, so parent must be non-null when attachToParent is true.
      View view = inflater.inflate(LayoutIds.detailLayout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }
}
