/*
 * Binds the image-and-text layout. inflate creates the view tree without attaching it, adds it to
 * the parent if asked, and passes it to bind. bind looks up the image view and then the text view
 * under the root and wraps them, with the root cast to ConstraintLayout, in a new binding. A
 * missing view ends in a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ImageTextBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final AppCompatImageView imageView;
   @NonNull
   public final AppCompatTextView textView;

   public ImageTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
      this.rootLayout = rootLayout;
      this.imageView = imageView;
      this.textView = textView;
   }

   @NonNull
   public static ImageTextBinding bind(@NonNull View rootView) {
      // id is updated before each lookup, so the failure message names the first view that was not
      // found.
      int id = ViewIds.imageView;
      AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
         id = ViewIds.textView;
         AppCompatTextView textView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
         if (textView != null) {
            // The cast assumes the layout's root is a ConstraintLayout; any other root throws
            // ClassCastException here.
            return new ImageTextBinding((ConstraintLayout)rootView, imageView, textView);
         }
      }
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(LayoutIds.imageTextLayout, parent, false);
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
