// Stand-in for xUtils 3's ImageManagerImpl: bind hands on to Glide.
package org.xutils.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.xutils.ImageManager;

public class ImageManagerImpl implements ImageManager {
    @Override
    public void bind(ImageView view, String url, ImageOptions options) {
        if (options != null && options.scaleType != null) {
            view.setScaleType(options.scaleType);
        }
        // Loading goes through Glide here, not through the xUtils image loader and its caches.
        Glide.with(view.getContext()).load(url).into(view);
    }
}
