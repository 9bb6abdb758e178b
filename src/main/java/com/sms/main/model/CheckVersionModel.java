/*
 * Holds an integer status, readable directly or through its getter.
 */
package com.sms.main.model;

public class CheckVersionModel {

    public int status;

    public int getStatus() {
        return status;
    }
}
