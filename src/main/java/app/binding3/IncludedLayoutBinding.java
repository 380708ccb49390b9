/*
 * Binds the inner tab strip of home's campaign list: an indicator, three tabs with labels, and two
 * badge-count texts. bind hands the root to the constructor, which resolves each child with
 * IncludedAppBarBinding.find. A missing id therefore throws there with its resource name.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;
import jp.cyrinix.code.view.home.NewHomeInnerTabView;

/** The inner tab strip of home's campaign list (R.layout.campaign_list_header). */
public final class IncludedLayoutBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final NewHomeInnerTabView tabIndicator;
    @NonNull
    public final View firstTab, secondTab, thirdTab;
    @NonNull
    public final TextView firstTabLabel, secondTabLabel, thirdTabLabel;
    @NonNull
    public final TextView textViewPendingBadgeCount, textViewResultBadgeCount;

    private IncludedLayoutBinding(View root) {
        this.root = root;
        // find comes from IncludedAppBarBinding and keeps its rules: only descendants of root are
        // searched, the view type is taken from the field assigned, and the first missing id ends
        // construction.
        tabIndicator = IncludedAppBarBinding.find(root, R.id.tabIndicator);
        firstTab = IncludedAppBarBinding.find(root, R.id.firstTab);
        secondTab = IncludedAppBarBinding.find(root, R.id.secondTab);
        thirdTab = IncludedAppBarBinding.find(root, R.id.thirdTab);
        firstTabLabel = IncludedAppBarBinding.find(root, R.id.firstTabLabel);
        secondTabLabel = IncludedAppBarBinding.find(root, R.id.secondTabLabel);
        thirdTabLabel = IncludedAppBarBinding.find(root, R.id.thirdTabLabel);
        textViewPendingBadgeCount = IncludedAppBarBinding.find(root, R.id.textViewPendingBadgeCount);
        textViewResultBadgeCount = IncludedAppBarBinding.find(root, R.id.textViewResultBadgeCount);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        return new IncludedLayoutBinding(rootView);
    }
}
