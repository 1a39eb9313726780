package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

/** Glide's request-manager retriever under the shrunk name the push service uses: b(context).c(context) is Glide.with(context). */
public final class b_2 {
    private final Glide glide;
    private final RequestManagerRetriever retriever;

    private b_2(Glide glide) {
        this.glide = glide;
        this.retriever = glide.getRequestManagerRetriever();
    }

    public static b_2 b(Context context) { return new b_2(Glide.get(context)); }

    public m_2 c(Context context) { return new m_2(retriever.get(context), glide, context); }
}
