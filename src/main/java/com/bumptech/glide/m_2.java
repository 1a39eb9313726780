package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

/** Glide's RequestManager under the shrunk name the push service uses, with its Glide (w) and context (x); G_3 is asBitmap()'s options. */
public final class m_2 {
    public static final RequestOptions G_3 = RequestOptions.decodeTypeOf(Bitmap.class).lock();

    public final RequestManager manager;
    public final Glide w;
    public final Context x;

    public m_2(RequestManager manager, Glide glide, Context context) {
        this.manager = manager;
        this.w = glide;
        this.x = context;
    }
}
