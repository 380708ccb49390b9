/*
 * Binds the tabbed pager layout, giving typed access to its linear layout, tab layout, toolbar and
 * ViewPager2 under a ConstraintLayout root. inflate builds the view and forwards it to bind. bind
 * checks the four children in order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import res.LayoutIds;
import res.ViewIds;

public final class TabPagerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final LinearLayoutCompat linearLayout;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final ViewPager2 viewPager;

   public TabPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayoutCompat linearLayout, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
      this.rootLayout = rootLayout;
      this.linearLayout = linearLayout;
      this.tabLayout = tabLayout;
      this.toolbar = toolbar;
      this.viewPager = viewPager;
   }

   @NonNull
   public static TabPagerBinding bind(@NonNull View rootView) {
      // Lookups run linearLayout, tabLayout, toolbar, viewPager. If toolbar is missing, id is left
      // at ViewIds.toolbar and that name goes into the exception, and viewPager is never looked
      // up.
      int id = ViewIds.linearLayout;
      LinearLayoutCompat linearLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
      if (linearLayout != null) {
         id = ViewIds.tabLayout;
         TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, id);
         if (tabLayout != null) {
            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
               id = ViewIds.viewPager;
               ViewPager2 viewPager = (ViewPager2)ViewBindings.findChildViewById(rootView, id);
               if (viewPager != null) {
                  return new TabPagerBinding((ConstraintLayout)rootView, linearLayout, tabLayout, toolbar, viewPager);
               }
            }
         }
      }
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
      // attached anywhere.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the inflater from attaching, so it returns the new view. attachToParent then
      // adds that view by hand, which needs a non-null parent.
      View view = inflater.inflate(LayoutIds.tabPagerLayout, parent, false);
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
