/*
 * Holds one parameter row of a test as strings: PARAMETER_NAME, PAR_VALUE, UOM, LOW_VALUE and
 * HIGH_VALUE, each a public field with a getter and setter.
 */
package com.sms.main.model;

public class Param {

    public String PARAMETER_NAME;

    public String getPARAMETER_NAME() {
        return PARAMETER_NAME;
    }

    public void setPARAMETER_NAME(String PARAMETER_NAME) {
        this.PARAMETER_NAME = PARAMETER_NAME;
    }

    public String getPAR_VALUE() {
        return PAR_VALUE;
    }

    public void setPAR_VALUE(String PAR_VALUE) {
        this.PAR_VALUE = PAR_VALUE;
    }

    public String getUOM() {
        return UOM;
    }

    public void setUOM(String UOM) {
        this.UOM = UOM;
    }

    public String getLOW_VALUE() {
        return LOW_VALUE;
    }

    public void setLOW_VALUE(String LOW_VALUE) {
        this.LOW_VALUE = LOW_VALUE;
    }

    public String getHIGH_VALUE() {
        return HIGH_VALUE;
    }

    public void setHIGH_VALUE(String HIGH_VALUE) {
        this.HIGH_VALUE = HIGH_VALUE;
    }

    /**
     * Values and bounds are all text, so any comparison of PAR_VALUE with LOW_VALUE or HIGH_VALUE
     * needs parsing by the caller; nothing here checks that they are numeric or ordered.
     */
    public String PAR_VALUE;

    public String UOM;

    public String LOW_VALUE;

    public String HIGH_VALUE;
}
