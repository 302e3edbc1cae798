/*
 * Holds five string values for one item, each read and written through its own getter and setter
 * pair with no checks or conversion.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

public class CM_AdsModel {


    /**
     * All five fields start as null, and the setters store any value given, null included,
     * unchanged.
     */
    private String ProName;
    private String ProBigImg;
    private String ProImg;
    private String ProIntroduction;
    private String StreamUrl;


    /**
     * Getters return the stored value as is, so callers must be ready for null.
     */
    public String getProName() {
        return ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public String getProBigImg() {
        return ProBigImg;
    }

    public void setProBigImg(String proBigImg) {
        ProBigImg = proBigImg;
    }

    public String getProImg() {
        return ProImg;
    }

    public void setProImg(String proImg) {
        ProImg = proImg;
    }


    public String getProIntroduction() {
        return ProIntroduction;
    }

    public void setProIntroduction(String proIntroduction) {
        ProIntroduction = proIntroduction;
    }

    public String getStreamUrl() {
        return StreamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        StreamUrl = streamUrl;
    }
}
