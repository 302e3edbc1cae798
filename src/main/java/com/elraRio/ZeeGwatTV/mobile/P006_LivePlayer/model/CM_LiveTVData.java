/*
 * A plain bean for one live TV channel: name, logo, URL and id, all strings that start null and
 * are read and written only through the paired getters and setters.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model;

public class CM_LiveTVData {

    /**
     * The fields keep their capitalised names, and each setter assigns its field directly with no
     * checks, so null or empty values are stored as given.
     */
    private String ChannelName;
    private String ChannelLogo;
    private String ChannelUrl;
    private String ChannelId;

    public CM_LiveTVData() {
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getChannelLogo() {
        return ChannelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        ChannelLogo = channelLogo;
    }

    public String getChannelUrl() {
        return ChannelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        ChannelUrl = channelUrl;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }
}
