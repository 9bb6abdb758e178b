/*
 * Holds a short patient summary of four public strings (NAME, GENDER, CATEGORY and AGE), each with
 * a getter and setter that pass the value through unchanged.
 */
package com.sms.main.model;

public class Patient_dtl {


    public String NAME;

    public String GENDER;

    public String CATEGORY;

    /**
     * AGE is text, so no numeric range is enforced.
     */
    public String AGE;


    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(String CATEGORY) {
        this.CATEGORY = CATEGORY;
    }

    public String getAGE() {
        return AGE;
    }

    public void setAGE(String AGE) {
        this.AGE = AGE;
    }
}
