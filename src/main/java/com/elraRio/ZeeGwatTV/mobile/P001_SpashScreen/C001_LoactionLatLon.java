/*
 * Holds a latitude, a longitude and an integer setting in static fields shared across the process.
 * They start as empty strings and zero until setLocation overwrites all three together.
 */
package com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen;

public class C001_LoactionLatLon {
    private static String Lat="";
    private static String Lon="";
    private static int setting=0;
    public static void setLocation(String lat, String lon,int connect){
        C001_LoactionLatLon.Lat =lat;
        C001_LoactionLatLon.Lon =lon;
        C001_LoactionLatLon.setting =connect;
    }

    public static String getLat(){
        return Lat;
    }
    public static String getLon(){
        return  Lon;
    }
    public static int getSetting(){
        return  setting;
    }
}
