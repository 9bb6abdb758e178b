/*
 * Holds one record of plain strings (billing and current dates, department and unit codes and
 * names, tehsil, district, state and country codes and names, consulting doctor fields and contact
 * details) together with one nested Doct_list, one Patient_dtl and a list of Test_dtl entries.
 * Every field starts null, and no method validates, trims or converts anything, so values come
 * back exactly as stored. Most fields are public and can be written directly or through their
 * paired setter. EMAIL, MOBILE, LANDLINE and ADDRESS have package access, so code outside this
 * package reaches them only through their getters and setters.
 */
package com.sms.main.model;

import java.util.ArrayList;

public class Data {

    /**
     * Kept as a string with no date parsing, so its format is whatever the writer stored;
     * CURR_DATE and OPDDATE work the same way.
     */
    public String BILL_DATE;
    /**
     * Independent of DEPT_UNIT_CODE below; setting one leaves the other unchanged.
     */
    public String DEPTUNITCODE;

    /**
     * DEPTNAME, dept_name and DEPT_NAME are three separate fields, as are unit_name and UNIT_NAME,
     * so a reader must use the same one the writer filled.
     */
    public String DEPTNAME;
    public String pdf_name;
    public String dept_name;
    public String unit_name;

    /**
     * Holds a single Doct_list object, not a collection; its GNUM_CONSULT_DOC_ID is stored apart
     * from this class's own field of that name.
     */
    public Doct_list doct_list;

    public String GSTR_DIS_TEH_CODE;

    public String TEHSILNAME;

    public String GSTR_DISTRICTNAME;

    public String DISTRICTNAME;

    public String GNUM_STATECODE;

    public String STATENAME;

    public String GNUM_COUNTRYCODE;

    public String COUNTRY_NAME;
    /**
     * A doctor id held here independently of the one inside doct_list; nothing keeps the two in
     * step.
     */
    public String GNUM_CONSULT_DOC_ID ;
    public String DOCNAME ;
    public String OPDDATE ;
    public String DAY ;
    public String CURR_DATE;
    public String DESIGNATION ;

    public String DEPT_UNIT_CODE;
    public String DEPT_CODE ;

    public String DEPT_NAME ;
    public String UNIT_NAME ;

    /**
     * Package access only, unlike the public fields above, so outside code must call getEMAIL and
     * setEMAIL; MOBILE, LANDLINE and ADDRESS follow the same rule.
     */
    String EMAIL;

    String MOBILE;

    String LANDLINE;

    /**
     * Null until set; the setter stores the caller's list reference as is, so later changes to
     * that list show up here.
     */
    public ArrayList<Test_dtl> test_dtl;

    public Patient_dtl patient_dtl;


    /**
     * Reads ADDRESS, which is declared just below; Java allows a method to use a field declared
     * later in the class.
     */
    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    String ADDRESS;


    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }



    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getLANDLINE() {
        return LANDLINE;
    }

    public void setLANDLINE(String LANDLINE) {
        this.LANDLINE = LANDLINE;
    }

    public String getBILL_DATE() {
        return BILL_DATE;
    }

    public void setBILL_DATE(String BILL_DATE) {
        this.BILL_DATE = BILL_DATE;
    }
    public String getCURR_DATE() {
        return CURR_DATE;
    }

    public void setCURR_DATE(String CURR_DATE) {
        this.CURR_DATE = CURR_DATE;
    }

    public String getDEPTUNITCODE() {
        return DEPTUNITCODE;
    }

    public void setDEPTUNITCODE(String DEPTUNITCODE) {
        this.DEPTUNITCODE = DEPTUNITCODE;
    }

    public String getDEPTNAME() {
        return DEPTNAME;
    }

    public void setDEPTNAME(String DEPTNAME) {
        this.DEPTNAME = DEPTNAME;
    }

    public String getGSTR_DIS_TEH_CODE() {
        return GSTR_DIS_TEH_CODE;
    }

    public void setGSTR_DIS_TEH_CODE(String GSTR_DIS_TEH_CODE) {
        this.GSTR_DIS_TEH_CODE = GSTR_DIS_TEH_CODE;
    }

    public String getTEHSILNAME() {
        return TEHSILNAME;
    }

    public void setTEHSILNAME(String TEHSILNAME) {
        this.TEHSILNAME = TEHSILNAME;
    }

    public String getGSTR_DISTRICTNAME() {
        return GSTR_DISTRICTNAME;
    }

    public void setGSTR_DISTRICTNAME(String GSTR_DISTRICTNAME) {
        this.GSTR_DISTRICTNAME = GSTR_DISTRICTNAME;
    }


    public String getDISTRICTNAME() {
        return DISTRICTNAME;
    }

    public void setDISTRICTNAME(String DISTRICTNAME) {
        this.DISTRICTNAME = DISTRICTNAME;
    }

    public String getGNUM_STATECODE() {
        return GNUM_STATECODE;
    }

    public void setGNUM_STATECODE(String GNUM_STATECODE) {
        this.GNUM_STATECODE = GNUM_STATECODE;
    }

    public String getSTATENAME() {
        return STATENAME;
    }

    public void setSTATENAME(String STATENAME) {
        this.STATENAME = STATENAME;
    }
    public String getGNUM_COUNTRYCODE() {
        return GNUM_COUNTRYCODE;
    }

    public void setGNUM_COUNTRYCODE(String GNUM_COUNTRYCODE) {
        this.GNUM_COUNTRYCODE = GNUM_COUNTRYCODE;
    }

    public String getCOUNTRY_NAME() {
        return COUNTRY_NAME;
    }

    public void setCOUNTRY_NAME(String COUNTRY_NAME) {
        this.COUNTRY_NAME = COUNTRY_NAME;
    }

    public Doct_list getDoct_list() {
        return doct_list;
    }

    public void setDoct_list(Doct_list doct_list) {
        this.doct_list = doct_list;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getPdf_name() {
        return pdf_name;
    }

    public void setPdf_name(String pdf_name) {
        this.pdf_name = pdf_name;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this record.
     */
    public ArrayList<Test_dtl> getTest_dtl() {
        return test_dtl;
    }

    public void setTest_dtl(ArrayList<Test_dtl> test_dtl) {
        this.test_dtl = test_dtl;
    }


    /**
     * Returns null until setPatient_dtl has been called.
     */
    public Patient_dtl getPatient_dtl() {
        return patient_dtl;
    }

    public void setPatient_dtl(Patient_dtl patient_dtl) {
        this.patient_dtl = patient_dtl;
    }

    public String getGNUM_CONSULT_DOC_ID() {
        return GNUM_CONSULT_DOC_ID;
    }

    public void setGNUM_CONSULT_DOC_ID(String GNUM_CONSULT_DOC_ID) {
        this.GNUM_CONSULT_DOC_ID = GNUM_CONSULT_DOC_ID;
    }
    public String getDOCNAME() {
        return DOCNAME;
    }

    public void setDOCNAME(String DOCNAME) {
        this.DOCNAME = DOCNAME;
    }

    public String getOPDDATE() {
        return OPDDATE;
    }

    public void setOPDDATE(String OPDDATE) {
        this.OPDDATE = OPDDATE;
    }

    public String getDAY() {
        return DAY;
    }

    public void setDAY(String DAY) {
        this.DAY = DAY;
    }

    public String getDESIGNATION() {
        return DESIGNATION;
    }

    public void setDESIGNATION(String DESIGNATION) {
        this.DESIGNATION = DESIGNATION;
    }


    public String getUNIT_NAME() {
        return UNIT_NAME;
    }

    public void setUNIT_NAME(String UNIT_NAME) {
        this.UNIT_NAME = UNIT_NAME;
    }

    public String getDEPT_UNIT_CODE() {
        return DEPT_UNIT_CODE;
    }

    public void setDEPT_UNIT_CODE(String DEPT_UNIT_CODE) {
        this.DEPT_UNIT_CODE = DEPT_UNIT_CODE;
    }
    public String getDEPT_CODE() {
        return DEPT_CODE;
    }

    public void setDEPT_CODE(String DEPT_CODE) {
        this.DEPT_CODE = DEPT_CODE;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String DEPT_NAME) {
        this.DEPT_NAME = DEPT_NAME;
    }
}
