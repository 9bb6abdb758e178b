/*
 * Pairs an integer status with one Data object, readable by field or getter.
 */
package com.sms.main.model;

public class ReportModel {

    public int status;

    public Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
