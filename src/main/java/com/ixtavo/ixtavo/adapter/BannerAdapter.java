/*
 * Home banner ViewPager adapter. The first instantiateItem call inflates one ImageView per banner
 * element and starts a Glide load into each one. Every later page reuses those cached views. A tap
 * reads the element index stored on the view and opens ScmyWebActivity with that element's content
 * URL.
 */
package com.ixtavo.ixtavo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyWebActivity;
import com.ixtavo.ixtavo.entity.response.ScmyRspHomeBanner;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import java.util.ArrayList;

/**
 *  首页广告页通用adapter
 */
public class BannerAdapter extends PagerAdapter implements View.OnClickListener {

    private Context context = ScmyCoreUtils.getAppContext();
    private ScmyRspHomeBanner banner;
    private LayoutInflater inflater = LayoutInflater.from(context);
    /**
     * Built lazily on the first instantiateItem call and never rebuilt, so changes to banner
     * elements after that are not reflected.
     */
    private ArrayList<ImageView> views;

    private Activity activity;

    public BannerAdapter(Activity activity, ScmyRspHomeBanner response){
        this.banner = response;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return banner.data.eles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps any page index into the element list; with 5 elements, position 7 gives 2, and
        // while getCount equals the size it leaves positions unchanged.
        int localPos = position % banner.data.eles.size();

        if(views == null){
            views = new ArrayList<>();

            for(int pos = 0; pos < banner.data.eles.size(); pos++){
                ImageView iv = (ImageView) inflater.inflate(R.layout.scmy_imageview_template, container, false);
                Glide.with(context)
                        .load(banner.data.eles.get(pos).surfaceImg)
                        .into(iv);
                views.add(iv);
            }
        }

        ImageView iv = views.get(localPos);
        // destroyItem never detaches views, so a cached view can still be in the container;
        // addView would throw if the view still had a parent.
        if (iv.getParent() != null) {
            container.removeView(iv);
        }
        // Stores the element index so onClick can find the URL without a separate position map.
        iv.setTag(R.id.image_tag, localPos);
        iv.setOnClickListener(this);
        container.addView(iv);
        return iv;
    }

    /**
     * Left empty so cached views stay attached until instantiateItem removes and re-adds them.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 视图由缓存复用，这里不从容器中移除
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer index set in instantiateItem.
        int position = (int) v.getTag(R.id.image_tag);
        Intent intent = new Intent(activity, ScmyWebActivity.class);
        Bundle args = new Bundle();
        args.putString("url", banner.data.eles.get(position).contentUrl);
        intent.putExtras(args);
        activity.startActivity(intent);
    }
}
