package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

/** Glide's RequestBuilder of bitmaps under the shrunk name the push service uses: a is apply, E load, C into. */
public final class j_2 extends RequestBuilder<Bitmap> {
    public j_2(Glide glide, m_2 requestManager, Class<Bitmap> type, Context context) {
        super(glide, requestManager.manager, type, context);
    }

    public j_2 a(BaseRequestOptions<?> options) { return (j_2) apply(options); }

    public j_2 E(String url) { return (j_2) load(url); }

    public void C(Target<Bitmap> target, j_2 options) { into(target); }
}
