/*
 * Supplies a pager with one zoomable image page per URL. instantiateItem builds a fresh
 * ScmyTouchImageView for the position, starts an xUtils load of that URL scaled with
 * CENTER_INSIDE, adds the view to the container and returns the view itself as the page key.
 * destroyItem removes that same view.
 */
package com.ixtavo.ixtavo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtavo.ixtavo.view.ScmyTouchImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ImagePagerAdapter extends PagerAdapter {
    private String[] imageUrls;
    private Context context;
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The page count equals the array length, so an empty array yields no pages.
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views returned by instantiateItem, so comparing identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ScmyTouchImageView imageView = new ScmyTouchImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .build();
        x.image().bind(imageView, imageUrls[position], options);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
