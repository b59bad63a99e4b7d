// Stand-in for Umeng share's image from a resource (UMImage).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * Both arguments are ignored; no image is loaded.
     */
    public UMImage(Context context, int resId) {
    }
}
