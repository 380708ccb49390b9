/*
 * Inflates the bulk category update layout and exposes its toolbar, list, category button,
 * progress bar and selection toggle. The other bindings look up children in a bind method, but
 * here the constructor looks up each child by id. Only the one-argument inflate creates instances,
 * and it always inflates detached from any parent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/category_collective_update.xml (the bulk category update), as
 * the Android Gradle plugin would generate it.
 */
public final class ActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button categoryButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout toggleSelectionButton;

  @NonNull
  public final TextView toggleSelectionText;

  /**
   * These lookups search the whole tree under rootView and take the first match, so each id must
   * be unique within the layout for the intended view to be picked.
   */
  private ActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.categoryButton = rootView.findViewById(R.id.categoryButton);
    this.progress = rootView.findViewById(R.id.progress);
    this.toggleSelectionButton = rootView.findViewById(R.id.toggleSelectionButton);
    this.toggleSelectionText = rootView.findViewById(R.id.toggleSelectionText);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's layout_ attributes from the XML
    // into layout params.
    View root = inflater.inflate(R.layout.category_collective_update, null, false);
    return new ActivityBinding((FrameLayout) root);
  }
}
