// Stand-in for the Aliyun player SDK com.aliyun.player.source.UrlSource: the URL to play (never fetched here).
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }
}
