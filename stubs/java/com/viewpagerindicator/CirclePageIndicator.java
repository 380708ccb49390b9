// Stand-in for ViewPagerIndicator's CirclePageIndicator (the library is not served by Maven
// Central): follows the pager's page and draws one dot per page, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) { super(context); }

    public CirclePageIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * The library throws when the pager has no adapter; this stub accepts it.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    /**
     * With no pager bound, the library throws; this stub only stores the page.
     */
    public void setCurrentItem(int item) {
        if (viewPager != null) viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    public int getCurrentItem() { return currentPage; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float step = radius * 3;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + step * i, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
