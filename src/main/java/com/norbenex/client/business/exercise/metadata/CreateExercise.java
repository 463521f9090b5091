/*
 * Serializable holder for the data used to create an exercise: base info, a route, a track file
 * path, a track picture path and a list of picture paths. It has only getters and setters, so
 * callers set just the fields they need and read back exactly what they stored.
 */
package com.norbenex.client.business.exercise.metadata;

import java.io.Serializable;
import java.util.List;

public class CreateExercise implements Serializable
{
    /**
     * Fixed version id that Java serialization compares when reading an instance back.
     */
    private static final long serialVersionUID = 1L;
    
    private ExerciseBaseInfo activity;
    
    private ExerciseRoute activityRoute;
    
    private String gpxPath;

    private String gpxPicPath;

    private List<String> picPath;
    
    public String getGpxPath()
    {
        return gpxPath;
    }

    public void setGpxPath(String gpxPath)
    {
        this.gpxPath = gpxPath;
    }

    public String getGpxPicPath()
    {
        return gpxPicPath;
    }

    public void setGpxPicPath(String gpxPicPath)
    {
        this.gpxPicPath = gpxPicPath;
    }

    public List<String> getPicPath()
    {
        return picPath;
    }

    public void setPicPath(List<String> picPath)
    {
        this.picPath = picPath;
    }

    public ExerciseBaseInfo getActivity()
    {
        return activity;
    }

    public void setActivity(ExerciseBaseInfo activity)
    {
        this.activity = activity;
    }

    public ExerciseRoute getActivityRoute()
    {
        return activityRoute;
    }

    public void setActivityRoute(ExerciseRoute activityRoute)
    {
        this.activityRoute = activityRoute;
    }
}
