// Stand-in for the UMeng share SDK (not served by any registry): a web link to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return thumb == null ? url : url + " " + thumb;
    }
}
