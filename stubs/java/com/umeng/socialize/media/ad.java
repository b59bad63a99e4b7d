// Stand-in for Umeng share's image from a resource (UMImage).
package com.umeng.socialize.media;

import android.content.Context;

public class ad {
    public ad(Context context, int resId) {
    }
}
