/*
 * Binds a month page whose root is a LockableScrollView containing a LinearLayout of rows. inflate
 * builds the tree detached, using the layout id from res.ResLayout, and optionally adds it to
 * parent. bind looks up the rows layout through res.ResIds and exposes the root twice, as rootView
 * and as scrollView.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.calendar.LockableScrollView;

/**
 * Binds the calendar_month layout (a calendar month page's week rows).
 */
public final class CalendarMonthBinding implements ViewBinding {
  @NonNull
  private final LockableScrollView rootView;

  @NonNull
  public final LinearLayout rowsLayout;

  /**
   * Always the same object as the root, so callers can reach LockableScrollView methods such as
   * setScrollable through a named field.
   */
  @NonNull
  public final LockableScrollView scrollView;

  private CalendarMonthBinding(@NonNull LockableScrollView rootView,
      @NonNull LinearLayout rowsLayout, @NonNull LockableScrollView scrollView) {
    this.rootView = rootView;
    this.rowsLayout = rowsLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LockableScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(res.ResLayout.calendarMonth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthBinding bind(@NonNull View rootView) {
    int id = res.ResIds.rowsLayout;
    LinearLayout rowsLayout = ViewBindings.findChildViewById(rootView, id);
    if (rowsLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the rows lookup, so a missing rows layout is reported before a root of
    // the wrong type.
    LockableScrollView scrollView = (LockableScrollView) rootView;
    return new CalendarMonthBinding(scrollView, rowsLayout, scrollView);
  }
}
