/*
 * Holds one patient's registration fields as strings: CRNO, name parts, gender, category, parent
 * names, two age strings, religion, department code, address, city, location codes, pincode and
 * contact number. All fields have package access, so code outside this package uses the getters
 * and setters, which store and return values unchanged. None of the fields is transient, so every
 * one is included when an instance is serialized.
 */
package com.sms.main.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping a field changes it, and older serialized instances then fail to deserialize
 * with InvalidClassException.
 */
public class PatientDetails  implements Serializable {

    String CRNO;

    /**
     * The three name parts are stored separately, and nothing here joins them or checks that any
     * is present.
     */
    String FNAME;
    String MNAME;
    String LNAME;

    String GENDER;
    /**
     * CATID and CATNAME, like RELIGION_CODE and RELIGION_NAME, are independent strings; setting a
     * code does not look up or update its name.
     */
    String CATID;
    String CATNAME;
    String FATHERNAME;
    String MOTHERNAME;
    /**
     * Two separate age strings; neither is computed from the other or checked.
     */
    String AGE_FORMAT1;
    String AGE_FORMAT2;
    String RELIGION_CODE;
    String RELIGION_NAME;
    String DEPTCODE;
    String ADDRESS;
    String CITY;
    /**
     * Location codes and PINCODE are strings, so leading zeros are kept exactly as given and no
     * numeric range applies.
     */
    String COUNTRY_CODE;
    String STATE_CODE;
    String DISTRICTCODE;
    String TEHSILCODE;
    String PINCODE;
    /**
     * Stored as text, so digits, spaces or symbols pass through unchecked.
     */
    String CONTACTNO;






    public String getCRNO() {
        return CRNO;
    }

    public void setCRNO(String CRNO) {
        this.CRNO = CRNO;
    }
    public String getFNAME() {
        return FNAME;
    }

    public void setFNAME(String FNAME) {
        this.FNAME = FNAME;
    }
    public String getMNAME() {
        return MNAME;
    }

    public void setMNAME(String MNAME) {
        this.MNAME = MNAME;
    }
    public String getLNAME() {
        return LNAME;
    }

    public void setLNAME(String LNAME) {
        this.LNAME = LNAME;
    }
    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }
    public String getCATID() {
        return CATID;
    }

    public void setCATID(String CATID) {
        this.CATID = CATID;
    }
    public String getCATNAME() {
        return CATNAME;
    }

    public void setCATNAME(String CATNAME) {
        this.CATNAME = CATNAME;
    }
    public String getFATHERNAME() {
        return FATHERNAME;
    }

    public void setFATHERNAME(String FATHERNAME) {
        this.FATHERNAME = FATHERNAME;
    }
    public String getMOTHERNAME() {
        return MOTHERNAME;
    }

    public void setMOTHERNAME(String MOTHERNAME) {
        this.MOTHERNAME = MOTHERNAME;
    }
    public String getAGE_FORMAT1() {
        return AGE_FORMAT1;
    }

    public void setAGE_FORMAT1(String AGE_FORMAT1) {
        this.AGE_FORMAT1 = AGE_FORMAT1;
    }
    public String getAGE_FORMAT2() {
        return AGE_FORMAT2;
    }

    public void setAGE_FORMAT2(String AGE_FORMAT2) {
        this.AGE_FORMAT2 = AGE_FORMAT2;
    }
    public String getRELIGION_CODE() {
        return RELIGION_CODE;
    }

    public void setRELIGION_CODE(String RELIGION_CODE) {
        this.RELIGION_CODE = RELIGION_CODE;
    }
    public String getRELIGION_NAME() {
        return RELIGION_NAME;
    }

    public void setRELIGION_NAME(String RELIGION_NAME) {
        this.RELIGION_NAME = RELIGION_NAME;
    }
    public String getDEPTCODE() {
        return DEPTCODE;
    }

    public void setDEPTCODE(String DEPTCODE) {
        this.DEPTCODE = DEPTCODE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }


    public String getCOUNTRY_CODE() {
        return COUNTRY_CODE;
    }

    public void setCOUNTRY_CODE(String COUNTRY_CODE) {
        this.COUNTRY_CODE = COUNTRY_CODE;
    }

    public String getSTATE_CODE() {
        return STATE_CODE;
    }

    public void setSTATE_CODE(String STATE_CODE) {
        this.STATE_CODE = STATE_CODE;
    }
    public String getDISTRICTCODE() {
        return DISTRICTCODE;
    }

    public void setDISTRICTCODE(String DISTRICTCODE) {
        this.DISTRICTCODE = DISTRICTCODE;
    }
    public String getTEHSILCODE() {
        return TEHSILCODE;
    }

    public void setTEHSILCODE(String TEHSILCODE) {
        this.TEHSILCODE = TEHSILCODE;
    }

    public String getPINCODE() {
        return PINCODE;
    }

    public void setPINCODE(String PINCODE) {
        this.PINCODE = PINCODE;
    }


    public String getCONTACTNO() {
        return CONTACTNO;
    }

    public void setCONTACTNO(String CONTACTNO) {
        this.CONTACTNO = CONTACTNO;
    }
}
