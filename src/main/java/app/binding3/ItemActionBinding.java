/*
 * Binds the views of a FrameLayout-rooted action item: a button, two icons and three text views.
 * bind checks the children in declaration order and builds the binding only when all six are
 * found, otherwise it throws with the first missing id. Callers supply an inflated tree, because
 * this class has no inflate method.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ItemActionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Declared as a plain TextView, unlike the AppCompatTextView fields, so bind accepts any
     * TextView subclass for this id.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatTextView badgeText;

    public ItemActionBinding(@NonNull FrameLayout root, @NonNull AppCompatButton actionButton,
            @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
            @NonNull AppCompatTextView titleText, @NonNull TextView subtitleText,
            @NonNull AppCompatTextView badgeText) {
        this.root = root;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemActionBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Order matters only for reporting. If both leftIcon and badgeText are absent, leftIcon is
        // named because its lookup comes first and the block exits there.
        missingId: {
            id = R.id.actionButton;
            // The generic lookup casts to AppCompatButton, so a view with this id of another class
            // throws ClassCastException instead of taking the missing-view path.
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.leftIcon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.badgeText;
            AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            // All child checks pass before the root cast, which throws ClassCastException if
            // rootView is not a FrameLayout.
            return new ItemActionBinding((FrameLayout) rootView, actionButton, leftIcon, rightIcon,
                    titleText, subtitleText, badgeText);
        }
        // id still holds the value set just before the failed lookup, so the reported name matches
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
