package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

/**
 * The install record from token.php; tokenfcm is the push token it was made for.
 */
public class CM_StatusInstall {

    String status;
    String UUID;
    String tokenfcm;

    public CM_StatusInstall() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getTokenfcm() {
        return tokenfcm;
    }

    public void setTokenfcm(String tokenfcm) {
        this.tokenfcm = tokenfcm;
    }
}
