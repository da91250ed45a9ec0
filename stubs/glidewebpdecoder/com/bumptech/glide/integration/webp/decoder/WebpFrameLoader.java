// Stand-in for GlideWebpDecoder (com.bumptech.glide.integration.webp.decoder.WebpFrameLoader): holds the Glide option
// that picks the frame cache strategy.
package com.bumptech.glide.integration.webp.decoder;

import com.bumptech.glide.load.Option;

public final class WebpFrameLoader {

    public static final Option<WebpFrameCacheStrategy> FRAME_CACHE_STRATEGY = Option.memory(
            "com.bumptech.glide.integration.webp.decoder.WebpFrameLoader.CacheStrategy", WebpFrameCacheStrategy.AUTO);

    private WebpFrameLoader() {
    }
}
