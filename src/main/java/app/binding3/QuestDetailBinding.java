/*
 * Binds the quest_detail layout, whose root is a ConstraintLayout holding an attention view,
 * header and footer containers, a list with a divider, a content panel with a guideline, and a
 * bottom container. inflate inflates the resource, optionally attaches it, and hands the root to
 * bind. bind finds each child by id in order, using the root itself as bottomLayout, and
 * constructs the binding only after every lookup succeeds.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import jp.cyrinix.code.view.home.quest.QuestDetailAttentionView;

public final class QuestDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as QuestDetailAttentionView, so the view under the _attentionView id must be of that
     * class or the generic lookup throws ClassCastException.
     */
    @NonNull
    public final QuestDetailAttentionView attentionView;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Declared as a plain View, so any view class under the divider id is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout contentPanel;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout footerContainer;

    /**
     * Set by bind to the root view, so it is the same object as root.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayout bottomContainer;

    public QuestDetailBinding(@NonNull ConstraintLayout root,
            @NonNull QuestDetailAttentionView attentionView,
            @NonNull LinearLayout headerContainer, @NonNull FrameLayout frameContainer,
            @NonNull RecyclerView itemList, @NonNull View divider,
            @NonNull ConstraintLayout contentPanel, @NonNull Guideline guideline,
            @NonNull LinearLayout footerContainer, @NonNull ConstraintLayout bottomLayout,
            @NonNull LinearLayout bottomContainer) {
        this.root = root;
        this.attentionView = attentionView;
        this.headerContainer = headerContainer;
        this.frameContainer = frameContainer;
        this.itemList = itemList;
        this.divider = divider;
        this.contentPanel = contentPanel;
        this.guideline = guideline;
        this.footerContainer = footerContainer;
        this.bottomLayout = bottomLayout;
        this.bottomContainer = bottomContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static QuestDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so attaching follows attachToParent alone. If attachToParent
        // is true, parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.quest_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Lookups stop at the first absent view and leave its id in id. For example, if divider is
        // missing, the reported name is divider even when guideline and footerContainer are also
        // absent.
        missingId: {
            // The id carries a leading underscore while the field is attentionView; layouts must
            // use that exact id.
            id = R.id._attentionView;
            QuestDetailAttentionView attentionView = ViewBindings.findChildViewById(rootView, id);
            if (attentionView == null) {
                break missingId;
            }

            id = R.id.headerContainer;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.contentPanel;
            ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.footerContainer;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            // bottomLayout is taken from the root by a cast instead of a lookup, so id still holds
            // footerContainer at this point. Any failure here is a ClassCastException, never a
            // missing-view report.
            ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

            id = R.id.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            // rootView fills both the root and the bottomLayout parameters.
            return new QuestDetailBinding((ConstraintLayout) rootView, attentionView, headerContainer,
                    frameContainer, itemList, divider, contentPanel, guideline, footerContainer,
                    bottomLayout, bottomContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
