package app.ui.insets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import com.google.android.material.animation.AnimationUtils;

/*
 ImeAnimationCallback
 -------------------------------------------------------------------------------
 Keeps a view at its old position when the IME insets change and moves it
 to its new position in step with the IME animation.
 */
public class ImeAnimationCallback extends WindowInsetsAnimationCompat.Callback {

    /**
     * The {@link View} whose translation is animated.
     */
    public final View view;

    /**
     * The view's on-screen Y position before the inset change.
     */
    public int startY;

    /**
     * The difference between the view's Y position before and after
     * the inset change. Set within {@link #onStart}.
     */
    public int offsetY;

    /**
     * Reusable buffer for {@link View#getLocationOnScreen(int[])}.
     */
    public final int[] locationOnScreen = new int[2];

    /**
     * @param view the view to translate.
     */
    public ImeAnimationCallback(final View view) {
        // Stop dispatching the animation to the view's children.
        super(DISPATCH_MODE_STOP);
        // The view is held for the callback's whole life and is never replaced.
        this.view = view;
    }

    /**
     * Clears the translation when the animation ends.
     */
    @Override
    public void onEnd(@NonNull final WindowInsetsAnimationCompat animation) {
        // Reset whatever the last frame set, so no offset remains after the animation.
        view.setTranslationY(0);
    }

    /**
     * Before the animation starts,
     * reads the current view y-position as the starting position.
     *
     * @param animation the current Window Inset animation state
     */
    @Override
    public void onPrepare(@NonNull final WindowInsetsAnimationCompat animation) {
        // The buffer is overwritten on each call; only index 1, the Y value, is used here.
        view.getLocationOnScreen(locationOnScreen);
        // Must be set before onStart runs; otherwise startY keeps its old value, or 0 on first use.
        startY = locationOnScreen[1];
    }

    /**
     * Called on every animation frame; moves the translation
     * from the offset back to zero by the IME animation's fraction.
     *
     * @return the insets, unchanged
     */
    @NonNull
    @Override
    public WindowInsetsCompat onProgress(@NonNull final WindowInsetsCompat insets,
                                @NonNull final List<WindowInsetsAnimationCompat> list) {
        for (WindowInsetsAnimationCompat animation: list) {
            // Only animations whose type mask overlaps Type.ime() move the view.
            if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                float translationY = AnimationUtils.lerp(offsetY, 0,
                        animation.getInterpolatedFraction());
                view.setTranslationY(translationY);

                // Only the first matching animation drives the translation; any later ones are
                // ignored.
                break;
            }
        }

        // The insets go back unchanged.
        return insets;
    }

    /**
     * When the animation starts, reads the view's new y-position
     * and translates the view back to where it was before the change.
     *
     * @param animation the current Window Inset animation state
     * @param bounds    the animation bounds, returned unchanged.
     */
    @NonNull
    @Override
    public WindowInsetsAnimationCompat.BoundsCompat onStart(
            @NonNull final WindowInsetsAnimationCompat animation,
            @NonNull final WindowInsetsAnimationCompat.BoundsCompat bounds) {
        view.getLocationOnScreen(locationOnScreen);

        final int currentY = locationOnScreen[1];
        // For example, a startY of 1200 and a currentY of 900 give an offsetY of 300, which draws
        // the view back at its old position.
        offsetY = startY - currentY;
        view.setTranslationY(offsetY);

        return bounds;
    }
}
