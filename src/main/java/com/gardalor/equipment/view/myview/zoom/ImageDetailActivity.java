/*
 * init reads the path list and start index from the intent, gives the ViewPager an
 * ImagePagerAdapter over pathList, and keeps the title showing "current/total" through a page
 * listener. Each page is a plain ImageView created on demand and filled by Glide; destroyItem
 * removes it when the pager drops the page.
 */
package com.gardalor.equipment.view.myview.zoom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.AActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through pictures, starting at the one tapped. Extras: "pathlist" (URLs or local file
 * paths) and "position".
 */
public class ImageDetailActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_image)
    ViewPager vpImage;

    List<String> pathList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_image_detail;
    }

    @Override
    public void init() {
        ArrayList<String> paths = getIntent().getStringArrayListExtra("pathlist");
        // A missing or empty list closes the screen at once, so the adapter never sees zero items.
        if (paths == null || paths.size() == 0) {
            show_Toast("未获取到图片");
            finish();
            return;
        }
        pathList = paths;
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range index, e.g. 5 with three paths, falls back to the first picture.
        if (position < 0 || position >= pathList.size()) {
            position = 0;
        }
        vpImage.setAdapter(new ImagePagerAdapter());
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPageTitle(position);
            }
        });
        // false jumps without a scroll animation; the title is also set directly, which covers a
        // start at page 0, where no selection change occurs.
        vpImage.setCurrentItem(position, false);
        setPageTitle(position);
    }

    private void setPageTitle(int position) {
        // Pages count from one: position 0 of 4 reads "1/4".
        tvTitle.setText((position + 1) + "/" + pathList.size());
    }

    @OnClick(R.id.iv_l)
    public void onClick(View view) {
        finish();
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pathList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches its
            // view by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(activity).load(pathList.get(position))
                    .placeholder(R.mipmap.pic_default)
                    .error(R.mipmap.ic_default_adimage)
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
