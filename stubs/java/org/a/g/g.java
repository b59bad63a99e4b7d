// Stand-in for xUtils 3's ImageOptions; a_2 is its Builder.
package org.a.g;

import android.widget.ImageView;

public class g {
    final ImageView.ScaleType scaleType;

    g(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public static class a_2 {
        private ImageView.ScaleType scaleType;

        public a_2 b(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public g b() {
            return new g(scaleType);
        }
    }
}
