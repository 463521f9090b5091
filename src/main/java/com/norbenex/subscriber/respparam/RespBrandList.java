/*
 * Wraps a list of BrandInfo items. The getter returns the stored list itself, so it is null until
 * setBrandList runs, and changes the caller makes show through.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;
import com.norbenex.client.metadata.BrandInfo;

import java.util.List;

public class RespBrandList extends MvpModel {
    private List<BrandInfo> brandList;

    public RespBrandList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<BrandInfo> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandInfo> brandList) {
        this.brandList = brandList;
    }
}
