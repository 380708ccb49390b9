/*
 * Binds a FrameLayout-rooted header made of a spacer, two frames, two text views, a divider and an
 * icon. There is no inflate method: bind takes an existing root, such as the view ListPanelBinding
 * finds under header_panel. It checks the seven children in a fixed order and returns a binding
 * only when all of them exist. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class HeaderPanelBinding implements ViewBinding {

    /**
     * This is the root passed to bind. When the header is bound from ListPanelBinding, it is the
     * view found there under header_panel.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final Space spacer;

    @NonNull
    public final FrameLayout frameStart;

    @NonNull
    public final TextView textPrimary;

    @NonNull
    public final FrameLayout frameEnd;

    /**
     * Typed as plain View, so any view class under header_divider is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView textSecondary;

    /**
     * This view is checked last, so it is reached only after the six earlier lookups succeed.
     */
    @NonNull
    public final ImageView imageIcon;

    /**
     * No null checks are made here; bind guarantees non-null arguments only on its own path.
     */
    public HeaderPanelBinding(@NonNull FrameLayout rootView, @NonNull Space spacer,
            @NonNull FrameLayout frameStart, @NonNull TextView textPrimary, @NonNull FrameLayout frameEnd,
            @NonNull View divider, @NonNull TextView textSecondary, @NonNull ImageView imageIcon) {
        this.rootLayout = rootView;
        this.spacer = spacer;
        this.frameStart = frameStart;
        this.textPrimary = textPrimary;
        this.frameEnd = frameEnd;
        this.divider = divider;
        this.textSecondary = textSecondary;
        this.imageIcon = imageIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the header root as a FrameLayout, narrowing the View type that ViewBinding
        // declares.
        return rootLayout;
    }

    @NonNull
    public static HeaderPanelBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup leaves the nested ifs and falls past this block to the throw.
        missingId: {
            id = ResourceIds.header_spacer;
            // The search covers rootView's descendants but not rootView itself, so header_spacer
            // must be below the header root.
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer != null) {
                id = ResourceIds.header_frame_start;
                FrameLayout frameStart = ViewBindings.findChildViewById(rootView, id);
                if (frameStart != null) {
                    id = ResourceIds.header_text_primary;
                    TextView textPrimary = ViewBindings.findChildViewById(rootView, id);
                    if (textPrimary != null) {
                        id = ResourceIds.header_frame_end;
                        FrameLayout frameEnd = ViewBindings.findChildViewById(rootView, id);
                        if (frameEnd != null) {
                            id = ResourceIds.header_divider;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                id = ResourceIds.header_text_secondary;
                                TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
                                if (textSecondary != null) {
                                    id = ResourceIds.header_icon;
                                    ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (imageIcon != null) {
                                        // The cast requires the header root to be a FrameLayout.
                                        // That includes the view found under header_panel when
                                        // ListPanelBinding calls this method.
                                        return new HeaderPanelBinding((FrameLayout) rootView, spacer, frameStart, textPrimary,
                                                frameEnd, divider, textSecondary, imageIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the value set just before the failed lookup. For example, a missing
        // header_icon yields a message ending in that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
