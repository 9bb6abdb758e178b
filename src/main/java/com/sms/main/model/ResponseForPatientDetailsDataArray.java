/*
 * Holds an integer status and a list of PatientDetails. The getter returns that same list, not a
 * copy.
 */
package com.sms.main.model;

import java.util.ArrayList;

public class ResponseForPatientDetailsDataArray {

    public int status;

    public ArrayList<PatientDetails> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<PatientDetails> getData() {
        return data;
    }
}
