/*
 * Declares Retrofit 1 asynchronous calls. Each method form-encodes the given map as POST fields
 * and sends it to a PHP endpoint. The parsed response model is handed to the callback rather than
 * returned. Four methods share the same index_new.php path, so the map's fields decide which
 * operation the server performs.
 */
package com.sms.main.api;

import com.sms.main.model.CheckVersionModel;
import com.sms.main.model.DoctorModel;
import com.sms.main.model.HealthProviderModel;
import com.sms.main.model.ReportModel;
import com.sms.main.model.ResponseForPatientDetailsDataArray;

import java.util.HashMap;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ApiCaller {

    @FormUrlEncoded
    @POST("/index_new.php?access_token=YOUR_ACCESS_TOKEN&")
    void getDepAndUnitList(@FieldMap HashMap<String, String> params, retrofit.Callback<HealthProviderModel> cb);

    @FormUrlEncoded
    @POST("/index_new.php?access_token=YOUR_ACCESS_TOKEN&")
    void getBookAppointment(@FieldMap HashMap<String, String> params, retrofit.Callback<DoctorModel> cb);

    @FormUrlEncoded
    @POST("/index_new.php?access_token=YOUR_ACCESS_TOKEN&")
    void getPatientDetails(@FieldMap HashMap<String, String> params, retrofit.Callback<ResponseForPatientDetailsDataArray> cb);

    @FormUrlEncoded
    @POST("/index_new.php?access_token=YOUR_ACCESS_TOKEN&")
    void getReport(@FieldMap HashMap<String, String> params, retrofit.Callback<ReportModel> cb);

    /**
     * Uses a different endpoint from getReport but parses the reply into the same ReportModel.
     */
    @FormUrlEncoded
    @POST("/investigation2.php?access_token=YOUR_ACCESS_TOKEN&")
    void downloadUrl(@FieldMap HashMap<String, String> params, retrofit.Callback<ReportModel> cb);

    /**
     * Unlike the other paths, this query string ends without a trailing ampersand.
     */
    @FormUrlEncoded
    @POST("/check_version.php?access_token=YOUR_ACCESS_TOKEN")
    void getApiVersion(@FieldMap HashMap<String, String> params, retrofit.Callback<CheckVersionModel> cb);

}
