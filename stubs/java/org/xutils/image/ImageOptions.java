// Stand-in for xUtils 3's ImageOptions and its Builder.
package org.xutils.image;

import android.widget.ImageView;

public class ImageOptions {
    final ImageView.ScaleType scaleType;

    ImageOptions(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public static class Builder {
        private ImageView.ScaleType scaleType;

        public Builder setImageScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(scaleType);
        }
    }
}
