/*
 * Retrofit interface for AMap reverse geocoding: the path resolves against HOST, and the key and
 * location are sent as query parameters.
 */
package com.lab.testing.module.http;

import com.lab.testing.module.bean.AddressByGeoBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

interface AMapApis {
    String HOST = "http://restapi.amap.com/v3/";
    @GET("geocode/regeo")
    Observable<AddressByGeoBean> fetchAddressByGeo(@Query("key") String key, @Query("location") String location);
}
