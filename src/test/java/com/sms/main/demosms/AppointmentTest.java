/*
 * Runs the online-appointment flow end to end against the stub server. Helpers go from home
 * through the selection screen to OnlineRegisterActivity by the new-patient or follow-up path,
 * fill the form and submit it. Tests then compare the confirmation text and the fields that the
 * stub recorded in stub.bookings. The form's spinners load from the server, so steps that touch
 * them first wait through waitFor. Two tests call serveWith before opening any screen, so the form
 * loads the changed records.
 */
package com.sms.main.demosms;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentTest extends StubServerTest {

    /**
     * Clicks the online-appointment tile, then that screen's go button, and returns the screen
     * where the user chooses a new patient or a follow-up.
     */
    private SelectionCROrNotActivity openSelection() {
        BeforeAppointmentTeamActivity before = fromHome(R.id.llOnlineAppointment, BeforeAppointmentTeamActivity.class);
        click(before, R.id.llGoBtn);
        return next(before, SelectionCROrNotActivity.class);
    }

    /**
     * The tehsil and department spinners get adapters only after the server's lists arrive. The
     * form is handed back only once both are set, so later selections act on loaded lists.
     */
    private OnlineRegisterActivity loaded(OnlineRegisterActivity register) throws Exception {
        Spinner tehsils = register.findViewById(R.id.spTehsil);
        Spinner departments = register.findViewById(R.id.spDep);
        waitFor(() -> tehsils.getAdapter() != null && departments.getAdapter() != null);
        return register;
    }

    /**
     * Checking noCR before search leads to a blank registration form, returned with its lists
     * loaded.
     */
    private OnlineRegisterActivity newPatient() throws Exception {
        SelectionCROrNotActivity selection = openSelection();
        ((RadioButton) selection.findViewById(R.id.noCR)).setChecked(true);
        click(selection, R.id.llSearch);
        return loaded(next(selection, OnlineRegisterActivity.class));
    }

    private void set(OnlineRegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    private void fill(OnlineRegisterActivity register, String mobile) {
        // The date is set first because clicking tvDate opens the picker that pickDate finds by
        // its tag. The month is zero-based, so 2026, 11, 14 becomes 14-Dec-2026, the visit_date
        // the booking tests expect.
        click(register, R.id.tvDate);
        pickDate(register, 2026, 11, 14);
        set(register, R.id.edPatientFName, "Gopal");
        set(register, R.id.edPatientLName, "Singh");
        set(register, R.id.edPatientFatherName, "Hari Singh");
        set(register, R.id.edAge, "60");
        set(register, R.id.edAddress, "7, Raja Park");
        set(register, R.id.edMobileNumber, mobile);
    }

    /**
     * The position is an index into the spinner's adapter.
     */
    private void select(OnlineRegisterActivity register, int spinner, int position) {
        ((Spinner) register.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // its listener hears of it at the next layout
    }

    // Submits the form; the text of the screen that it opens
    private String book(OnlineRegisterActivity register) throws Exception {
        click(register, R.id.llGoBtn);
        // Submitting goes to the server, so the test waits until the form finishes before reading
        // which activity it started.
        waitFor(register::isFinishing);
        return ((TextView) next(register, AppointmentDoneActivity.class).findViewById(R.id.tvText)).getText().toString();
    }

    // The first booking that the stub holds: the values of these fields, joined by |
    private String booked(String... fields) {
        StringBuilder values = new StringBuilder();
        for (String field : fields) {
            // No separator goes before the first value, so two fields give "a|b". A field missing
            // from the booking map appends as "null".
            values.append(values.length() == 0 ? "" : "|").append(stub.bookings.get(0).get(field));
        }
        return values.toString();
    }

    @Test
    public void aNewPatientGetsTheNumberTheServerGave() throws Exception {
        OnlineRegisterActivity register = newPatient();
        fill(register, "9000000001");
        select(register, R.id.spTehsil, 2);
        // Tehsil position 2, with the other spinners left as they load, is expected to give
        // district 101 and tehsil 1012 below. The text is cut at the first space followed by a
        // zero-width non-joiner, so only its first part is compared.
        assertEquals("मेडिसिन के लिए दिनांक 14-Dec-2026 को आपका अपॉइंटमेंट नंबर 1 है",
                book(register).split(" \u200c")[0]);
        // Values come back in the order requested. appointment_no 1 matches the number in the
        // confirmation, and visit_date is the picked 14-Dec-2026.
        assertEquals("Gopal|Singh|Hari Singh|60|1|12|14-Dec-2026|1|1|101|1012|9000000001|1",
                booked("patient_fname", "patient_lname", "patient_fhname", "patient_age", "patient_gender", "patient_dept_code",
                        "visit_date", "country_id", "state_id", "district_id", "tehsil_id", "patient_mobileNO", "appointment_no"));
    }

    /**
     * Checks yesCR and enters the CR number on FollowUpActivity. The lookup is asynchronous, so
     * the helper first waits for the next activity to be started.
     */
    private OnlineRegisterActivity followUp(String crNo) throws Exception {
        SelectionCROrNotActivity selection = openSelection();
        ((RadioButton) selection.findViewById(R.id.yesCR)).setChecked(true);
        click(selection, R.id.llSearch);
        FollowUpActivity followUp = next(selection, FollowUpActivity.class);
        ((EditText) followUp.findViewById(R.id.edCR)).setText(crNo);
        click(followUp, R.id.llGoBtn);
        waitFor(() -> shadowOf(followUp).peekNextStartedActivity() != null);
        OnlineRegisterActivity register = loaded(next(followUp, OnlineRegisterActivity.class));
        // The first-name field turning disabled is the sign the test takes that the server's
        // record has been put into the form.
        waitFor(() -> !register.findViewById(R.id.edPatientFName).isEnabled());
        return register;
    }

    private Object selected(OnlineRegisterActivity register, int spinner) {
        return ((Spinner) register.findViewById(spinner)).getSelectedItem();
    }

    @Test
    public void aFollowUpComesFilledInAndCarriesItsCrNumber() throws Exception {
        // The record's name, father's name and gender are shown and locked, so only the date is
        // picked. The booking then carries the CR number with the record's department 14,
        // religion, tehsil and mobile.
        OnlineRegisterActivity register = followUp("2026001");
        EditText firstName = register.findViewById(R.id.edPatientFName);
        assertEquals("Ramesh", firstName.getText().toString());
        assertEquals("Mohan Lal", ((EditText) register.findViewById(R.id.edPatientFatherName)).getText().toString());
        assertFalse(register.findViewById(R.id.edAge).isEnabled() || register.findViewById(R.id.rbMale).isEnabled());
        assertTrue(((RadioButton) register.findViewById(R.id.rbMale)).isChecked());
        click(register, R.id.tvDate);
        pickDate(register, 2026, 11, 14);
        assertTrue(book(register).startsWith("नेत्र रोग के लिए दिनांक 14-Dec-2026"));
        assertEquals("2026001|14|1|1012|9812345678", booked("cr_no", "patient_dept_code", "patient_religion", "tehsil_id", "patient_mobileNO"));
    }

    @Test
    public void aFollowUpKeepsTheDistrictAndMobileTheUserChanges() throws Exception {
        OnlineRegisterActivity register = followUp("2026001");
        set(register, R.id.edMobileNumber, "9812345600");
        // Choosing district 1 reloads the tehsil list. The wait for two entries makes the next
        // pick land in the new list.
        select(register, R.id.spDistrict, 1);
        Spinner tehsils = register.findViewById(R.id.spTehsil);
        waitFor(() -> tehsils.getAdapter().getCount() == 2);
        assertEquals("Ajmer", selected(register, R.id.spDistrict));
        select(register, R.id.spTehsil, 1);
        click(register, R.id.tvDate);
        pickDate(register, 2026, 11, 14);
        book(register);
        // The booking keeps the user's district, tehsil and edited mobile rather than the
        // record's.
        assertEquals("102|1021|9812345600", booked("district_id", "tehsil_id", "patient_mobileNO"));
    }

    @Test
    public void aFollowUpFromADepartmentNotOpenKeepsItsOtherData() throws Exception {
        // Every DEPTCODE of 12 in the data becomes 90, so the record for 2026002 names department
        // 90. The test checks that the tehsil, gender and district are still applied.
        serveWith("\"DEPTCODE\": \"12\"", "\"DEPTCODE\": \"90\"");
        OnlineRegisterActivity register = followUp("2026002");
        waitFor(() -> "Kishangarh".equals(selected(register, R.id.spTehsil)));
        assertTrue(((RadioButton) register.findViewById(R.id.rbFemale)).isChecked());
        assertEquals("Ajmer", selected(register, R.id.spDistrict));
    }

    @Test
    public void aChoiceAndAKnownCrNumberAreNeeded() throws Exception {
        SelectionCROrNotActivity selection = openSelection();
        // With neither radio checked, search only shows a toast and starts nothing, so the
        // follow-up screen below comes from the second click.
        click(selection, R.id.llSearch);
        assertEquals("Please select option for New Appointment.", ShadowToast.getTextOfLatestToast());
        ((RadioButton) selection.findViewById(R.id.yesCR)).setChecked(true);
        click(selection, R.id.llSearch);
        FollowUpActivity followUp = next(selection, FollowUpActivity.class);
        click(followUp, R.id.llGoBtn);
        // An empty CR number sets an error on the field. An unknown one reaches the server and is
        // answered with a toast rather than a form.
        assertEquals("Please enter valid CR.No.!", ((EditText) followUp.findViewById(R.id.edCR)).getError().toString());
        ((EditText) followUp.findViewById(R.id.edCR)).setText("2026999");
        click(followUp, R.id.llGoBtn);
        waitFor(() -> "No Record founds".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMissingDateAnEmptyFirstNameAndANineDigitMobileStopTheBooking() throws Exception {
        // Each click reports only one failure, in the order date, first name, mobile. A nine-digit
        // mobile fails with the other fields valid, and nothing reaches the stub.
        OnlineRegisterActivity register = newPatient();
        click(register, R.id.llGoBtn);
        assertEquals("Please select Date.", ShadowToast.getTextOfLatestToast());
        fill(register, "900000000");
        set(register, R.id.edPatientFName, "");
        click(register, R.id.llGoBtn);
        assertEquals("Please enter Patient First Name.", ShadowToast.getTextOfLatestToast());
        set(register, R.id.edPatientFName, "Gopal");
        click(register, R.id.llGoBtn);
        assertEquals("Please enter valid Mobile Number.", ShadowToast.getTextOfLatestToast());
        assertTrue(stub.bookings.isEmpty());
    }

    @Test
    public void aThirdBookingOfOneMobileOnOneDateIsRefused() throws Exception {
        // Two bookings for this mobile on this date, in departments 12 and 14, are placed in the
        // stub first. The third is answered with the refusal text and is not added, so the size
        // stays 2.
        for (String dept : new String[]{"12", "14"}) {
            stub.bookings.add(Map.of("visit_date", "14-Dec-2026", "patient_dept_code", dept, "patient_mobileNO", "9000000003"));
        }
        OnlineRegisterActivity register = newPatient();
        fill(register, "9000000003");
        select(register, R.id.spTehsil, 1);
        assertTrue(book(register).startsWith("आपका अपाईन्टमेंट नम्बर निम्न कारणों से जनरेट नही हो रहा है।"));
        assertEquals(2, stub.bookings.size());
    }

    @Test
    public void anotherCountryBooksWithNoStateDistrictOrTehsil() throws Exception {
        OnlineRegisterActivity register = newPatient();
        fill(register, "9000000004");
        // Country position 1 is expected as country_id 2. The booking then carries 0 for state,
        // district and tehsil, and no tehsil has to be picked.
        select(register, R.id.spCountry, 1);
        book(register);
        assertEquals("2|0|0|0", booked("country_id", "state_id", "district_id", "tehsil_id"));
    }

    @Test
    public void rajasthanWithNoTehsilAsksForOne() throws Exception {
        // fill picks no tehsil, so with the first country the form stops with a toast and sends
        // nothing.
        OnlineRegisterActivity register = newPatient();
        fill(register, "9000000005");
        click(register, R.id.llGoBtn);
        assertEquals("Please select Tehsil.", ShadowToast.getTextOfLatestToast());
        assertTrue(stub.bookings.isEmpty());
    }

    @Test
    public void noCountriesLeaveTheFormFreeToUse() throws Exception {
        // The two-country list is served empty. The form still opens and shows its no-record
        // toast, and the latest dialog is no longer showing, so the form is left usable.
        serveWith("{\"GNUM_COUNTRYCODE\": \"1\", \"COUNTRY_NAME\": \"India\"},\n    {\"GNUM_COUNTRYCODE\": \"2\", \"COUNTRY_NAME\": \"Nepal\"}", "");
        SelectionCROrNotActivity selection = openSelection();
        ((RadioButton) selection.findViewById(R.id.noCR)).setChecked(true);
        click(selection, R.id.llSearch);
        next(selection, OnlineRegisterActivity.class);
        waitFor(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
