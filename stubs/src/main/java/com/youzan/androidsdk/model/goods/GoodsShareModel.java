// Stand-in for the Youzan SDK's GoodsShareModel (what a shop page asks to share).
package com.youzan.androidsdk.model.goods;

public class GoodsShareModel {
    private String imgUrl;
    private String link;
    private String title;
    private String desc;

    /**
     * Nothing here sets these fields, so every getter returns null; the SDK fills them from the
     * page's share request.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
