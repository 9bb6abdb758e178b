/*
 * Holds an integer status, a message and a list of Data items.
 */
package com.sms.main.model;

import java.util.ArrayList;

public class HealthProviderModel {

    public int status;

    public String msg;

    public ArrayList<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the list field itself, so changes made through it show in this model.
     */
    public ArrayList<Data> getData() {
        return data;
    }
}
