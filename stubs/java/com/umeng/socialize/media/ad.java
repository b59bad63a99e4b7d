package com.umeng.socialize.media;

import android.content.Context;

// Stand-in for Umeng share's image from a resource (UMImage).
public class ad {
    public ad(Context context, int resId) {
    }
}
