/*
 * Holds only the update time of a user's configuration, as an unparsed string.
 */
package com.norbenex.client.metadata;

public class UserCfg {
    private String mUpdateTime;

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }
}
