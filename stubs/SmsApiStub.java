// A small working replacement for SMS Hospital's API server (check_version.php and index_new.php under
// .../smsapp/SMS_API/SMSAPI), which can't be had here. Its records come from a JSON data file
// (stubs/data.json unless told another); each answer is computed from those records and the request.
// Start it as the README says; the app reaches it through the system property sms.api.url.
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmsApiStub {

    // the app reads status 200 as "nothing found" or "refused", any other as data
    static final int FOUND = 1, NONE = 200;
    static final int PER_DEPARTMENT_AND_DATE = 200, PER_MOBILE_AND_DATE = 2;

    static class Doctor {
        String GNUM_CONSULT_DOC_ID, GSTR_CONSULT_DOC_NAME, DEPT_ID, UNIT_CODE;
        String DESIGNATION, ADDRESS, MOBILE, LANDLINE, EMAIL;
        List<String> OPD_DAYS;
    }

    static class Bill {
        String bill_no, cr_no, BILL_DATE;
        List<Object> test_dtl;
    }

    static class Records {
        String latest_version;
        List<String> appointment_departments;
        List<Map<String, String>> departments, units, countries, states, districts, tehsils, patients;
        List<Doctor> doctors;
        List<Bill> bills;
    }

    private final Gson gson = new Gson();
    private final SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.ENGLISH);
    private final SimpleDateFormat weekday = new SimpleDateFormat("EEEE", java.util.Locale.ENGLISH);
    private final Records records;
    private final HttpServer server;
    /** the bookings taken (url_param 17): the fields sent, and appointment_no */
    public final List<Map<String, String>> bookings = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        SmsApiStub stub = start(args.length > 0 ? args[0] : "stubs/data.json", args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("SMS API stub: -Dsms.api.url=http://127.0.0.1:" + stub.port() + "/smsapp/SMS_API/SMSAPI");
    }

    /** Serves the records of dataFile on 127.0.0.1:port (0: a free port). */
    public static SmsApiStub start(String dataFile, int port) throws IOException {
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            return new SmsApiStub(new Gson().fromJson(reader, Records.class), port);
        }
    }

    private SmsApiStub(Records records, int port) throws IOException {
        this.records = records;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = form(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            p.putAll(form(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        Object answer = path.endsWith("/check_version.php") ? checkVersion(p.get("ver"))
                : path.endsWith("/index_new.php") ? answer(p) : null;
        byte[] body = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) {
                    fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return fields;
    }

    private Map<String, Object> checkVersion(String ver) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", records.latest_version.equals(ver) ? NONE : FOUND);
        return answer;
    }

    private Map<String, Object> answer(Map<String, String> p) {
        String urlParam = String.valueOf(p.get("url_param"));
        switch (urlParam) {
            case "1":
                return list(select(records.departments, null, null, "DEPT_CODE", "DEPT_NAME"));
            case "2":
                return list(select(records.units, "DEPT_CODE", p.get("dept_code"), "DEPT_UNIT_CODE", "UNIT_NAME"));
            case "3":
                List<Object> doctors = new ArrayList<>();
                for (Doctor d : records.doctors) {
                    Map<String, String> doctList = new LinkedHashMap<>();
                    doctList.put("GNUM_CONSULT_DOC_ID", d.GNUM_CONSULT_DOC_ID);
                    doctList.put("GSTR_CONSULT_DOC_NAME", d.GSTR_CONSULT_DOC_NAME);
                    doctList.put("UNIT_CODE", d.UNIT_CODE);
                    doctList.put("DEPT_ID", d.DEPT_ID);
                    doctors.add(Map.of("doct_list", doctList));
                }
                return list(doctors);
            case "4":
                return opdOn(p.get("dept_code"), p.get("unit_code"), p.get("date"));
            case "5":
                return comingOpd(p.get("unit_code"), p.get("doctor"));
            case "6":
                return report(p.get("cr_no"), p.get("bill_no"));
            case "7":
                return found(Map.of("CURR_DATE", date.format(new Date())));
            case "8":
                Bill bill = bill(p.get("bill_no"));
                return bill == null ? none() : found(Map.of("BILL_DATE", bill.BILL_DATE));
            case "10":
                return list(select(records.countries, null, null, "GNUM_COUNTRYCODE", "COUNTRY_NAME"));
            case "11":
                return list(select(records.states, "GNUM_COUNTRYCODE", p.get("country_id"), "GNUM_STATECODE", "STATENAME"));
            case "12":
                return list(select(records.districts, "GNUM_STATECODE", p.get("state_id"), "GSTR_DISTRICTNAME", "DISTRICTNAME"));
            case "13":
                return list(select(records.tehsils, "DISTRICTNAME", p.get("district_id"), "GSTR_DIS_TEH_CODE", "TEHSILNAME"));
            case "14":
                List<Object> open = new ArrayList<>();
                for (Map<String, String> dept : records.departments) {
                    if (records.appointment_departments.contains(dept.get("DEPT_CODE"))) {
                        open.add(Map.of("DEPTUNITCODE", dept.get("DEPT_CODE"), "DEPTNAME", dept.get("DEPT_NAME")));
                    }
                }
                return list(open);
            case "16":
                return list(select(records.patients, "CRNO", p.get("cr_no")));
            case "17":
                return book(p);
            default:
                return none();
        }
    }

    // The rows of `from` whose `key` is `value` (all rows when key is null), with only the keys `out` (all when none)
    private static List<Object> select(List<Map<String, String>> from, String key, String value, String... out) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> record : from) {
            if (key == null || record.get(key).equals(value)) {
                Map<String, String> row = new LinkedHashMap<>(out.length == 0 ? record : Map.of());
                for (String k : out) {
                    row.put(k, record.get(k));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private Map<String, Object> opdOn(String deptCode, String unitCode, String day) {
        Date when;
        try {
            when = date.parse(day);
        } catch (ParseException | NullPointerException e) {
            return none();
        }
        List<Object> rows = new ArrayList<>();
        for (Doctor d : records.doctors) {
            if (d.DEPT_ID.equals(deptCode) && (unitCode == null || unitCode.isEmpty() || unitCode.equals(d.UNIT_CODE)) && sitsOn(d, when)) {
                rows.add(opdRow(d, when));
            }
        }
        return list(rows);
    }

    // the doctor's OPD days in the coming week, today included
    private Map<String, Object> comingOpd(String unitCode, String doctorId) {
        List<Object> rows = new ArrayList<>();
        for (Doctor d : records.doctors) {
            if (d.GNUM_CONSULT_DOC_ID.equals(doctorId) && d.UNIT_CODE.equals(unitCode)) {
                Calendar day = Calendar.getInstance();
                for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                    if (sitsOn(d, day.getTime())) {
                        rows.add(opdRow(d, day.getTime()));
                    }
                }
            }
        }
        return list(rows);
    }

    private boolean sitsOn(Doctor d, Date when) {
        for (String opdDay : d.OPD_DAYS) {
            if (opdDay.equalsIgnoreCase(weekday.format(when))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, String> opdRow(Doctor d, Date when) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("DOCNAME", d.GSTR_CONSULT_DOC_NAME);
        row.put("DESIGNATION", d.DESIGNATION);
        row.put("DAY", weekday.format(when));
        row.put("OPDDATE", date.format(when));
        row.put("DEPT_NAME", name(records.departments, "DEPT_CODE", d.DEPT_ID, "DEPT_NAME"));
        row.put("UNIT_NAME", name(records.units, "DEPT_UNIT_CODE", d.UNIT_CODE, "UNIT_NAME"));
        row.put("ADDRESS", d.ADDRESS);
        row.put("MOBILE", d.MOBILE);
        row.put("LANDLINE", d.LANDLINE);
        row.put("EMAIL", d.EMAIL);
        return row;
    }

    private static String name(List<Map<String, String>> from, String key, String value, String nameKey) {
        for (Map<String, String> record : from) {
            if (record.get(key).equals(value)) {
                return record.get(nameKey);
            }
        }
        return "";
    }

    private Bill bill(String billNo) {
        for (Bill bill : records.bills) {
            if (bill.bill_no.equals(billNo)) {
                return bill;
            }
        }
        return null;
    }

    private Map<String, Object> report(String crNo, String billNo) {
        Bill bill = bill(billNo);
        if (bill == null || !bill.cr_no.equals(crNo)) {
            return none();
        }
        Map<String, String> patient = (Map<String, String>) select(records.patients, "CRNO", crNo).get(0);
        Map<String, String> patientDtl = new LinkedHashMap<>();
        patientDtl.put("NAME", patient.get("FNAME") + " " + patient.get("LNAME"));
        patientDtl.put("AGE", patient.get("AGE_FORMAT2"));
        patientDtl.put("GENDER", patient.get("GENDER").equals("1") ? "Male" : patient.get("GENDER").equals("2") ? "Female" : "Transgender");
        patientDtl.put("CATEGORY", patient.get("CATNAME"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("patient_dtl", patientDtl);
        data.put("test_dtl", bill.test_dtl);
        return found(data);
    }

    private Map<String, Object> book(Map<String, String> p) {
        int inDepartment = 0, ofMobile = 0;
        for (Map<String, String> booking : bookings) {
            if (booking.get("visit_date").equals(p.get("visit_date"))) {
                inDepartment += booking.get("patient_dept_code").equals(p.get("patient_dept_code")) ? 1 : 0;
                ofMobile += booking.get("patient_mobileNO").equals(p.get("patient_mobileNO")) ? 1 : 0;
            }
        }
        if (inDepartment >= PER_DEPARTMENT_AND_DATE || ofMobile >= PER_MOBILE_AND_DATE) {
            return none();
        }
        Map<String, String> booking = new LinkedHashMap<>(p);
        booking.put("appointment_no", String.valueOf(inDepartment + 1));
        bookings.add(booking);
        return found(booking.get("appointment_no"));
    }

    private static Map<String, Object> list(List<Object> rows) {
        return rows.isEmpty() ? none() : found(rows);
    }

    private static Map<String, Object> found(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", FOUND);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> none() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", NONE);
        answer.put("msg", "No Record Found");
        return answer;
    }
}
