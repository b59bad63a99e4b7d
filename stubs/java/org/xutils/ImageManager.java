// Stand-in for xUtils 3's ImageManager, what x.image() gives: bind an image URL to a view.
package org.xutils;

import android.widget.ImageView;

import org.xutils.image.ImageOptions;

public interface ImageManager {
    void bind(ImageView view, String url, ImageOptions options);
}
