/*
 * Gathers eighteen views from a FrameLayout-rooted layout into one object, so callers reach them
 * as fields instead of repeating lookups. The views are two ConstraintLayouts, spacers, text
 * views, frames, dividers, a Barrier and a ScrollView. The class has no inflate method, so callers
 * must already hold the view tree and pass its root to bind. bind checks each id in a fixed order
 * and calls the constructor only when every lookup succeeds. The first miss raises a
 * NullPointerException naming that id, and every field is final and set once.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ContentScrollBinding implements ViewBinding {

    /**
     * This is the exact view handed to bind, cast to FrameLayout, and it is what getRoot returns.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * This view is looked up first, so if it is absent the error names it even when many other
     * views are also missing.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final FrameLayout frameStart;

    @NonNull
    public final FrameLayout frameEnd;

    /**
     * Typed as plain View, so a view of any class under this id passes the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * The generic lookup result is cast to Barrier on assignment. A view of another class under
     * this id therefore fails with ClassCastException, not with the missing-view error.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Space spacerEnd;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final TextView textLabelA;

    @NonNull
    public final TextView textLabelB;

    @NonNull
    public final TextView textValueA;

    @NonNull
    public final TextView textValueB;

    @NonNull
    public final ConstraintLayout innerLayout;

    /**
     * Every field is looked up from the root, not from its enclosing layout. Views nested inside
     * this ScrollView or innerLayout are still found, because the search covers each child's whole
     * subtree.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView textFooter;

    /**
     * This view is last in lookup order, so it is only searched for once all seventeen before it
     * exist.
     */
    @NonNull
    public final View footerDivider;

    public ContentScrollBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull Space spacer, @NonNull TextView primaryText, @NonNull TextView secondaryText,
            @NonNull FrameLayout frameStart, @NonNull FrameLayout frameEnd, @NonNull View divider,
            @NonNull Barrier barrier, @NonNull Space spacerEnd, @NonNull FrameLayout frameBottom,
            @NonNull TextView textLabelA, @NonNull TextView textLabelB, @NonNull TextView textValueA,
            @NonNull TextView textValueB, @NonNull ConstraintLayout innerLayout, @NonNull ScrollView scrollView,
            @NonNull TextView textFooter, @NonNull View footerDivider) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.spacer = spacer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.divider = divider;
        this.barrier = barrier;
        this.spacerEnd = spacerEnd;
        this.frameBottom = frameBottom;
        this.textLabelA = textLabelA;
        this.textLabelB = textLabelB;
        this.textValueA = textValueA;
        this.textValueB = textValueB;
        this.innerLayout = innerLayout;
        this.scrollView = scrollView;
        this.textFooter = textFooter;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Narrows ViewBinding's View return type to FrameLayout.
        return rootLayout;
    }

    @NonNull
    public static ContentScrollBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that its last value is still readable at
        // the throw after it.
        int id;
        // Only the innermost branch returns. Any failed null check drops out of the nested ifs and
        // the end of this block, straight to the exception below.
        missingId: {
            // The order in which id is assigned here decides which view the error reports when
            // several are absent.
            id = ResourceIds.content_layout;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself, and returns null when nothing matches. If an id occurs twice, the match is
            // taken from the first child subtree that holds it.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ResourceIds.content_spacer;
                Space spacer = ViewBindings.findChildViewById(rootView, id);
                if (spacer != null) {
                    id = ResourceIds.content_primary_text;
                    TextView primaryText = ViewBindings.findChildViewById(rootView, id);
                    if (primaryText != null) {
                        id = ResourceIds.content_secondary_text;
                        TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                        if (secondaryText != null) {
                            id = ResourceIds.content_frame_start;
                            FrameLayout frameStart = ViewBindings.findChildViewById(rootView, id);
                            if (frameStart != null) {
                                id = ResourceIds.content_frame_end;
                                FrameLayout frameEnd = ViewBindings.findChildViewById(rootView, id);
                                if (frameEnd != null) {
                                    id = ResourceIds.content_divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        id = ResourceIds.content_barrier;
                                        // A Barrier has to be found like any real view here; if it
                                        // is absent, binding stops with content_barrier named.
                                        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                                        if (barrier != null) {
                                            id = ResourceIds.content_spacer_end;
                                            Space spacerEnd = ViewBindings.findChildViewById(rootView, id);
                                            if (spacerEnd != null) {
                                                id = ResourceIds.content_frame_bottom;
                                                FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
                                                if (frameBottom != null) {
                                                    id = ResourceIds.content_label_a;
                                                    // textLabelA, textLabelB, textValueA and textValueB
                                                    // are four separate required lookups; none of them
                                                    // falls back to another.
                                                    TextView textLabelA = ViewBindings.findChildViewById(rootView, id);
                                                    if (textLabelA != null) {
                                                        id = ResourceIds.content_label_b;
                                                        TextView textLabelB = ViewBindings.findChildViewById(rootView, id);
                                                        if (textLabelB != null) {
                                                            id = ResourceIds.content_value_a;
                                                            TextView textValueA = ViewBindings.findChildViewById(rootView, id);
                                                            if (textValueA != null) {
                                                                id = ResourceIds.content_value_b;
                                                                TextView textValueB = ViewBindings.findChildViewById(rootView, id);
                                                                if (textValueB != null) {
                                                                    id = ResourceIds.content_inner_layout;
                                                                    ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                    if (innerLayout != null) {
                                                                        id = ResourceIds.content_scroll_view;
                                                                        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (scrollView != null) {
                                                                            id = ResourceIds.content_footer;
                                                                            TextView textFooter = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textFooter != null) {
                                                                                id = ResourceIds.content_footer_divider;
                                                                                View footerDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                if (footerDivider != null) {
                                                                                    // The cast requires the root to be a FrameLayout,
                                                                                    // otherwise it throws ClassCastException after all
                                                                                    // eighteen lookups have succeeded.
                                                                                    return new ContentScrollBinding((FrameLayout) rootView, contentLayout,
                                                                                            spacer, primaryText, secondaryText, frameStart, frameEnd,
                                                                                            divider, barrier, spacerEnd, frameBottom, textLabelA,
                                                                                            textLabelB, textValueA, textValueB, innerLayout, scrollView,
                                                                                            textFooter, footerDivider);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name. For example, if only
        // content_label_b is absent, id was set to content_label_b just before its lookup. The
        // message then names it, and the lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
