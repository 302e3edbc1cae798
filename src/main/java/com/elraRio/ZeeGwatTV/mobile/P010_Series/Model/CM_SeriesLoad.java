/*
 * Holds one page of series results: a status code, the page value kept as a string, a flag for
 * whether a next page exists, and that page's series list.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.Model;

import java.util.ArrayList;

public class CM_SeriesLoad {

    boolean next_page;
    int status;

    String page;
    /**
     * Starts as an empty list, so the getter returns null only if the setter was given null.
     */
    ArrayList<CM_SeriesModel> category_data=new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<CM_SeriesModel> getCategory_data() {
        return category_data;
    }

    public void setCategory_data(ArrayList<CM_SeriesModel> category_data) {
        this.category_data = category_data;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }


}
