/*
 * A ScrollView whose scrolling can be switched off through the public scrollable flag, which
 * starts true. While the flag is false, both touch overrides return false without reaching
 * ScrollView's handling. The view then neither takes touches from its children nor scrolls.
 */
package jp.cyrinix.code.view.calendarv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import org.jetbrains.annotations.Nullable;

public final class LockableScrollView extends ScrollView {
    /**
     * Read on each touch event, so a change applies from the next event onward.
     */
    public boolean scrollable;

    public LockableScrollView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.scrollable = true;
    }

    public final boolean getScrollable() {
        return this.scrollable;
    }

    public final void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(@Nullable MotionEvent event) {
        return this.scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        // While scrollable is false, touches reaching this view do not scroll it.
        return this.scrollable && super.onTouchEvent(event);
    }
}
