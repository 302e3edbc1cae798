/*
 * Wraps one list of CM_LiveTVData entries behind a getter and setter.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;

import java.util.ArrayList;
import java.util.List;

public class CM_LivetvList
{

    /**
     * Starts as an empty list, so the getter is non-null until the setter receives null; the
     * setter keeps the caller's reference.
     */
    private List<CM_LiveTVData> liveTVModelList = new ArrayList<>();

    public List<CM_LiveTVData> getLiveTVModelList() {
        return liveTVModelList;
    }

    public void setLiveTVModelList(List<CM_LiveTVData> liveTVModelList) {
        this.liveTVModelList = liveTVModelList;
    }
}
