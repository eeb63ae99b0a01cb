/*
 * Carries the title, text, image, destination, type and id of something to be shared, all as
 * strings. Every field except shareDest has a setter, so a bean can be built by hand; shareDest
 * has only a getter and stays null unless filled reflectively.
 */
package com.quadavan.app.bean.home;

public class ShareBean {
    private String shareTitle;
    private String shareContent;
    private String shareImg;
    private String shareDest;
    private String sharedType;
    private String sharedId;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareDest() {
        return shareDest;
    }

    /**
     * Held as a string, so no numeric check is applied.
     */
    public String getSharedType() {
        return sharedType;
    }

    public void setSharedType(String sharedType) {
        this.sharedType = sharedType;
    }

    public String getSharedId() {
        return sharedId;
    }

    public void setSharedId(String sharedId) {
        this.sharedId = sharedId;
    }
}
