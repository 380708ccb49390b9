/*
 * Binds new_campaign_detail: a FrameLayout root with a RecyclerView and a ProgressBar. There is no
 * bind method: inflate creates the tree unattached, adds it to parent when asked, and builds the
 * binding straight from the inflated root. A binding can therefore only be obtained from a fresh
 * inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.cyrinix.code.R;

/** View binding of res/layout/new_campaign_detail.xml (campaign detail's list). */
public final class NewCampaignDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progress;

  private NewCampaignDetailBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progress) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewCampaignDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own FrameLayout. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.new_campaign_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both children are found by ID among the root's descendants and cast to their field types.
    // The root itself is cast to FrameLayout.
    return new NewCampaignDetailBinding((FrameLayout) root,
        (RecyclerView) root.findViewById(R.id.recyclerView),
        (ProgressBar) root.findViewById(R.id.progress));
  }
}
