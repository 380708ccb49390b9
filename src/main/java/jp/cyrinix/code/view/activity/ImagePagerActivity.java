/*
 * Shows the image URLs passed in the launching intent as swipeable pages, starting at the intent's
 * "index" extra. onCreate gives a ViewPager an ImagePagerAdapter, registers this activity as its
 * page-change listener, and links a CirclePageIndicator to the same pager. Every selected page
 * goes through updateTitle, which keeps currentIndex in step and writes a position title. The
 * close menu action finishes the activity.
 */
package jp.cyrinix.code.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import jp.cyrinix.code.view.BaseActivity;

import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.ViewIds;

import imagepager.ImagePagerAdapter;

public class ImagePagerActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener {
    public int currentIndex;
    public int pageCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_image_pager);

        Intent intent = getIntent();
        List<String> imageUrls = intent.getStringArrayListExtra("image_urls");
        currentIndex = intent.getIntExtra("index", 0);
        pageCount = imageUrls.size();
        // Ends the screen before any view setup when there are no URLs or the start index is past
        // the end, for example index 5 with 5 URLs.
        if (currentIndex >= pageCount || pageCount <= 0) {
            finish();
            return;
        }

        ViewPager pager = (ViewPager) findViewById(ViewIds.view_pager);
        pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imageUrls));
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(currentIndex);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(ViewIds.page_indicator);
        indicator.setViewPager(pager);
        indicator.setCurrentItem(currentIndex);
        updateTitle(currentIndex);

    }

    @Override
    public void onPageScrollStateChanged(int state) {}
    @Override
    public void onPageSelected(int position) { updateTitle(position); }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public void updateTitle(int position) {
        currentIndex = position;
        // Position is 0-based, so position 2 with 5 pages gives the title "3 / 5".
        setTitle((position + 1) + " / " + pageCount);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.image_pager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == ViewIds.action_close) { close(); return true; }
        return super.onOptionsItemSelected(item);
    }

    public void close() {
        finish();
    }
}
