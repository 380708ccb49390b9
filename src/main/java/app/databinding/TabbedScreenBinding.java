/*
 * Binds the tabbed_screen layout to typed views. inflate builds the tree, and bind resolves four
 * required children (tab_layout, toolbar, tab_title_text and view_pager), then wraps them with the
 * CoordinatorLayout root. Any absent child aborts with an exception naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class TabbedScreenBinding implements ViewBinding {
   @NonNull
   public final CoordinatorLayout root;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final MaterialToolbar toolbar;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final ViewPager viewPager;

   public TabbedScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar, @NonNull TextView titleText, @NonNull ViewPager viewPager) {
      this.root = rootView;
      this.tabLayout = tabLayout;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.viewPager = viewPager;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static TabbedScreenBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static TabbedScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Parent is passed only for layout parameters, and attaching is done explicitly. Parent must
      // be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.tabbed_screen, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static TabbedScreenBinding bind(@NonNull View rootView) {
      // id is reassigned before every lookup, so after a failed check it still holds the ID that
      // was not found. For example, if view_pager is absent, the message names view_pager's
      // resource.
      int id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, id);
      if (tabLayout != null) {
         id = R.id.toolbar;
         MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(rootView, id);
         if (toolbar != null) {
            id = R.id.tab_title_text;
            TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = R.id.view_pager;
               ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(rootView, id);
               if (viewPager != null) {
                  // Casts the root to CoordinatorLayout; a root of any other type throws
                  // ClassCastException.
                  return new TabbedScreenBinding((CoordinatorLayout)rootView, tabLayout, toolbar, titleText, viewPager);
               }
            }
         }
      }

      // getResourceName resolves the stored ID to a readable name for the NullPointerException
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
