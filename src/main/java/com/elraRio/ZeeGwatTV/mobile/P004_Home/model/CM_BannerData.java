/*
 * Holds one promotional entry's name, two image references, introduction text, stream address and
 * identifier as plain strings that are set and read through getters and setters.
 */
package com.elraRio.ZeeGwatTV.mobile.P004_Home.model;

public class CM_BannerData {
    /**
     * The fields have package access, so code in the same package can read or write them without
     * the accessors; none is validated, so any of them may be null.
     */
    String ProName;
    String ProBigImg;
    String ProImg;
    String ProIntroduction;
    String StreamUrl;
    String ProId;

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

    public String getProId() {
        return ProId;
    }

    public void setProId(String proId) {
        ProId = proId;
    }
}
