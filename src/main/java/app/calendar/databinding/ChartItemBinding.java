// View binding of res/layout/chart_item.xml, written by hand as the Android Gradle plugin would generate it.
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.view.graph.CodePieChart;

/**
 * Holds chart_item's LinearLayout root with its pie chart and two image views, all looked up once
 * in bind. The constructor is private, so instances come only from inflate and bind.
 */
public final class ChartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CodePieChart pieChart;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final ImageView next;

  private ChartItemBinding(@NonNull LinearLayout rootView, @NonNull CodePieChart pieChart, @NonNull ImageView previous, @NonNull ImageView next) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.previous = previous;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by hand below, so the item root is bound rather than the
    // parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.chart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. If pieChart is found but previous is not, the message names previous and next is never
    // searched.
    missingId: {
      id = jp.cyrinix.code.R.id.pieChart;
      CodePieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      // The layout root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ChartItemBinding((LinearLayout) rootView, pieChart, previous, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
