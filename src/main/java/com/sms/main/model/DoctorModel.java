/*
 * Holds a string status and string data, each readable directly or by getter.
 */
package com.sms.main.model;

public class DoctorModel {

    public String status;

    public String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
