/*
 * Carries a list of CM_SeriesMode_Episode items together with an integer status, a page string and
 * a next_page flag. The episode list starts empty, so getData_streamimg returns an empty list
 * rather than null unless a setter replaces it.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model;

import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesMode_Episode;

import java.util.ArrayList;
import java.util.List;

public class CM_SubSeriresModel {
    int status;
    boolean next_page;
    String page;
    List<CM_SeriesMode_Episode> data_streamimg = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CM_SeriesMode_Episode> getData_streamimg() {
        return data_streamimg;
    }

    public void setData_streamimg(List<CM_SeriesMode_Episode> data_streamimg) {
        this.data_streamimg = data_streamimg;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * On a model whose fields were never set, this returns false, status reads as 0 and page is
     * null.
     */
    public boolean isNext_page() {
        return next_page;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }
}
