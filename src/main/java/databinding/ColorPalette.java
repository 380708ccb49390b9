// View binding of res/layout/category_expenses.xml, written by hand as the Android Gradle plugin would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the category_expenses screen views: a toolbar, an ad container, a RecyclerView and a
 * progress FrameLayout. All four are found under a ConstraintLayout root and kept in final fields
 * that the private constructor sets once.
 */
public final class ColorPalette implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout progress;

  private ColorPalette(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout adContainer, @NonNull RecyclerView recyclerView, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.adContainer = adContainer;
    this.recyclerView = recyclerView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPalette inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPalette inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // R is fully qualified here and in bind because no R class is imported.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.category_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPalette bind(@NonNull View rootView) {
    // id tracks the lookup in progress. A failed lookup breaks out of the block with id still set,
    // so the throw names exactly that view. For example, with the toolbar present but the ad
    // container absent, the message names adContainer.
    int id;
    missingId: {
      id = jp.cyrinix.code.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.recyclerView;
      // Any RecyclerView subclass under this id is accepted. A view that is not a RecyclerView
      // throws ClassCastException at this assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Reached only once all four views are found. The ConstraintLayout cast ties bind to layouts
      // whose root element is a ConstraintLayout.
      return new ColorPalette((ConstraintLayout) rootView, toolbar, adContainer, recyclerView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
