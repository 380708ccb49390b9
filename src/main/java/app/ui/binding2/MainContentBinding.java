/*
 * Binds a ConstraintLayout root to its seven required child views. bind looks up each child by
 * resource ID in a fixed order and builds the binding through the constructor only when every
 * child is found. The first missing child ends the search, and its resource name is reported in a
 * NullPointerException, so a layout that lacks one of these views fails at bind time. Callers then
 * read views from the public final fields and the root from getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class MainContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView caption;

    /**
     * Stores the given views as they are, with no checks; bind is the path that confirms each one
     * exists under rootView.
     */
    public MainContentBinding(@NonNull ConstraintLayout root,
                              @NonNull View divider,
                              @NonNull Guideline guideline,
                              @NonNull ImageView icon,
                              @NonNull TextView title,
                              @NonNull ImageView image,
                              @NonNull TextView subtitle,
                              @NonNull TextView caption) {
        this.root = root;
        this.divider = divider;
        this.guideline = guideline;
        this.icon = icon;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static MainContentBinding bind(@NonNull View rootView) {
        // Holds the ID of the first child that could not be found. The success path returns before
        // it is read, so its initial 0 never reaches the message.
        int id = 0;
        // Lookups run in the order divider, guideline, icon, title, image, subtitle, caption. Each
        // later one runs only if every earlier one succeeded, so when several are missing only the
        // first in this order is named.
        View divider = ViewBindings.findChildViewById(rootView, ResourceIds.divider);
        if (divider == null) {
            id = ResourceIds.divider;
        } else {
            Guideline guideline = ViewBindings.findChildViewById(rootView, ResourceIds.guideline);
            if (guideline == null) {
                id = ResourceIds.guideline;
            } else {
                ImageView icon = ViewBindings.findChildViewById(rootView, ResourceIds.icon);
                if (icon == null) {
                    id = ResourceIds.icon;
                } else {
                    TextView title = ViewBindings.findChildViewById(rootView, ResourceIds.title);
                    if (title == null) {
                        id = ResourceIds.title;
                    } else {
                        ImageView image = ViewBindings.findChildViewById(rootView, ResourceIds.image);
                        if (image == null) {
                            id = ResourceIds.image;
                        } else {
                            TextView subtitle = ViewBindings.findChildViewById(rootView, ResourceIds.subtitle);
                            if (subtitle == null) {
                                id = ResourceIds.subtitle;
                            } else {
                                TextView caption = ViewBindings.findChildViewById(rootView, ResourceIds.caption);
                                if (caption == null) {
                                    id = ResourceIds.caption;
                                } else {
                                    // rootView is cast without a check, so a root that is not a
                                    // ConstraintLayout throws ClassCastException here even when
                                    // all children exist.
                                    return new MainContentBinding((ConstraintLayout) rootView,
                                            divider,
                                            guideline,
                                            icon,
                                            title,
                                            image,
                                            subtitle,
                                            caption);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. For example, a missing title sets id to
        // ResourceIds.title, and that ID's full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
