package com.elraRio.ZeeGwatTV.mobile.ServiceApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the PHP service. The base URL is the system property
 * zeegwat.api.url; it must end in "/" because the endpoints are relative (data.php, ...).
 */
public class CC_ServiceAPIBuilder {
    public static CI_ServiceAPI createRetrofitClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("zeegwat.api.url", "http://localhost:8080/CI_ServiceAPI/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(CI_ServiceAPI.class);
    }
}
