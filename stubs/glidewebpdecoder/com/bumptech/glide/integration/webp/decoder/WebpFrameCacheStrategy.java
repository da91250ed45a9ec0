// Stand-in for GlideWebpDecoder (com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy): how many decoded
// frames of an animated WebP are kept.
package com.bumptech.glide.integration.webp.decoder;

public final class WebpFrameCacheStrategy {

    public enum CacheControl { CACHE_NONE, CACHE_LIMITED, CACHE_AUTO, CACHE_ALL }

    public static final WebpFrameCacheStrategy NONE = new WebpFrameCacheStrategy(CacheControl.CACHE_NONE);
    public static final WebpFrameCacheStrategy AUTO = new WebpFrameCacheStrategy(CacheControl.CACHE_AUTO);
    public static final WebpFrameCacheStrategy ALL = new WebpFrameCacheStrategy(CacheControl.CACHE_ALL);

    private final CacheControl control;

    private WebpFrameCacheStrategy(CacheControl control) {
        this.control = control;
    }

    public CacheControl getCacheControl() {
        return control;
    }
}
