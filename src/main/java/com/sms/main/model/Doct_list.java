/*
 * Holds one consulting doctor's entry as four public strings: GNUM_CONSULT_DOC_ID,
 * GSTR_CONSULT_DOC_NAME, UNIT_CODE and DEPT_ID. Each is also reachable through a getter and setter
 * that store and return it unchanged.
 */
package com.sms.main.model;

public class Doct_list {

    public String GNUM_CONSULT_DOC_ID;

    public String GSTR_CONSULT_DOC_NAME;

    public String UNIT_CODE;

    public String getGNUM_CONSULT_DOC_ID() {
        return GNUM_CONSULT_DOC_ID;
    }

    public void setGNUM_CONSULT_DOC_ID(String GNUM_CONSULT_DOC_ID) {
        this.GNUM_CONSULT_DOC_ID = GNUM_CONSULT_DOC_ID;
    }


    public String getGSTR_CONSULT_DOC_NAME() {
        return GSTR_CONSULT_DOC_NAME;
    }

    public void setGSTR_CONSULT_DOC_NAME(String GSTR_CONSULT_DOC_NAME) {
        this.GSTR_CONSULT_DOC_NAME = GSTR_CONSULT_DOC_NAME;
    }

    public String getUNIT_CODE() {
        return UNIT_CODE;
    }

    public void setUNIT_CODE(String UNIT_CODE) {
        this.UNIT_CODE = UNIT_CODE;
    }

    /**
     * Declared after the other accessors but, like the rest, null until assigned.
     */
    public String DEPT_ID;

    public String getDEPT_ID() {
        return DEPT_ID;
    }

    public void setDEPT_ID(String DEPT_ID) {
        this.DEPT_ID = DEPT_ID;
    }
}
