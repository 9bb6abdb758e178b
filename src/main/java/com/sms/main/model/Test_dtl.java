/*
 * Holds one test entry: its name, workorderno, status, lab_code, an int count and a list of Param
 * rows, each exposed as a public field and through a getter and setter.
 */
package com.sms.main.model;

import java.util.ArrayList;

public class Test_dtl {

    public String test_name;
    public String workorderno;
    public String status;
    /**
     * Defaults to 0 and changes only through setCount or direct assignment; nothing here derives
     * it from the size of param.
     */
    public int count;

    public String lab_code;

    public ArrayList<Param> param;

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public ArrayList<Param> getParam() {
        return param;
    }

    public void setParam(ArrayList<Param> param) {
        this.param = param;
    }


    public String getLab_code() {
        return lab_code;
    }

    public void setLab_code(String lab_code) {
        this.lab_code = lab_code;
    }


    public String getWorkorderno() {
        return workorderno;
    }

    public void setWorkorderno(String workorderno) {
        this.workorderno = workorderno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
