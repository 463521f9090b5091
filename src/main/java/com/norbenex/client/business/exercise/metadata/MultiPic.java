/*
 * Serializable picture reference: a path plus a PicType tag, one of RESOURES, FILE or WEB, that
 * tells how the path is to be read.
 */
package com.norbenex.client.business.exercise.metadata;

import java.io.Serializable;

public class MultiPic implements Serializable
{
    private static final long serialVersionUID = -4039241729202134469L;
    
    private String path;
    
    private PicType picType;
    
    public PicType getPicType()
    {
        return picType;
    }
    
    public void setPicType(PicType picType)
    {
        this.picType = picType;
    }
    
    public String getPath()
    {
        return path;
    }
    
    public void setPath(String path)
    {
        this.path = path;
    }
    
    public enum PicType
    {
        RESOURES, 
        
        FILE,
        
        WEB
    }
}
