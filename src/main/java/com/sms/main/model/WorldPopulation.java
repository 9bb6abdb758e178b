/*
 * Holds a doctor name, unit code and doctor id, all set together by the constructor and afterwards
 * changed only through the setters, since the fields are private.
 */
package com.sms.main.model;

public class WorldPopulation {

    private String drname;
    private String unit_code;
    private String dr_id;

    public String getUnit_code() {
        return unit_code;
    }

    public void setUnit_code(String unit_code) {
        this.unit_code = unit_code;
    }


    public String getDr_id() {
        return dr_id;
    }

    public void setDr_id(String dr_id) {
        this.dr_id = dr_id;
    }


    public String getDrname() {
        return drname;
    }

    public void setDrname(String drname) {
        this.drname = drname;
    }


    /**
     * All three parameters are strings, so passing them out of order compiles yet stores values in
     * the wrong fields.
     */
    public WorldPopulation(String drname, String unit_code, String dr_id) {
        this.drname = drname;
        this.unit_code = unit_code;
        this.dr_id = dr_id;
    }

}
