// Stand-in for xUtils 3's ImageManager: bind hands on to Glide.
package org.a.g;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageManager {
    public void a(ImageView view, String url, g options) {
        if (options != null && options.scaleType != null) {
            view.setScaleType(options.scaleType);
        }
        Glide.with(view.getContext()).load(url).into(view);
    }
}
