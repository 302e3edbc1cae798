/*
 * Pairs the live-TV item on screen with an int position, both set after the no-argument
 * constructor.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;

/**
 * The channel being watched and its place in the channel list.
 */
public class CM_CurrentViewFile {

    CM_LiveTVData model;
    /**
     * Defaults to 0 while model defaults to null, so an unset object points at the first place
     * with no channel.
     */
    int position;

    public CM_CurrentViewFile() {
    }

    public CM_LiveTVData getModel() {
        return model;
    }

    public void setModel(CM_LiveTVData model) {
        this.model = model;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
