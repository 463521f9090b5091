package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 帮助列表的一项(queryHelpList)：标题、图标和帮助页地址
 */
public class HelpModel implements Serializable {

    private String title;
    private String imgPath;
    private String linkUrl;
    private boolean isDefault;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
