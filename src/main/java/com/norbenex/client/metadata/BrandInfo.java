/*
 * MvpModel subclass that holds a brand's abbreviated name and its full name as two independent
 * strings. Both start null and change only through their setters, and nothing here checks either
 * value or links them.
 */
package com.norbenex.client.metadata;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class BrandInfo extends MvpModel {

	private String brandAbbrName;
    private String brandFullName;

    public BrandInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getBrandAbbrName() {
        return brandAbbrName;
    }

    public void setBrandAbbrName(String brandAbbrName) {
        this.brandAbbrName = brandAbbrName;
    }

    public String getBrandFullName() {
        return brandFullName;
    }

    public void setBrandFullName(String brandFullName) {
        this.brandFullName = brandFullName;
    }
}
