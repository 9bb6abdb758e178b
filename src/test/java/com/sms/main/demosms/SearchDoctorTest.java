/*
 * Tests SearchDoctorActivity against the stub. A department and a date open
 * ListDoctorResultActivity. The name mode filters a doctor list as text is typed, and a tapped row
 * opens OnlyDoctorResultActivity. The department spinner loads from the server, so the screen is
 * used only once it has an adapter. A stopped stub shows the behaviour with no server.
 */
package com.sms.main.demosms;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchDoctorTest extends StubServerTest {

    private SearchDoctorActivity openSearch() throws Exception {
        SearchDoctorActivity search = fromHome(R.id.llSearchDoctor, SearchDoctorActivity.class);
        Spinner departments = search.findViewById(R.id.spinner_dep);
        waitFor(() -> departments.getAdapter() != null);
        return search;
    }

    @Test
    public void aDepartmentAndADateGiveItsDoctorsThen() throws Exception {
        SearchDoctorActivity search = openSearch();
        Spinner departments = search.findViewById(R.id.spinner_dep);
        assertEquals("नेत्र रोग", departments.getAdapter().getItem(1));
        departments.setSelection(1);
        click(search, R.id.selectedDate);
        // The picker's month is zero-based, so 2026, 11, 9 is shown as 09-Dec-2026.
        pickDate(search, 2026, 11, 9);
        assertEquals("09-Dec-2026", ((TextView) search.findViewById(R.id.selectedDate)).getText().toString());

        click(search, R.id.llSearch);
        ListDoctorResultActivity doctors = next(search, ListDoctorResultActivity.class);
        ListView lvv = doctors.findViewById(R.id.lvv);
        waitFor(() -> lvv.getAdapter() != null);
        assertEquals(1, lvv.getAdapter().getCount());
        // The single row starts with the doctor's name, the designation and the weekday of the
        // chosen date.
        assertTrue(text(row(doctors, R.id.lvv, 0)).startsWith("Dr. Rakesh Verma\nProfessor\nWednesday, 09-Dec-2026\n"));
    }

    @Test
    public void aNameNarrowsTheListAndTheDoctorTappedShowsDetailsAndOpdDays() throws Exception {
        SearchDoctorActivity search = openSearch();
        click(search, R.id.radioname);
        ListView lvDr = search.findViewById(R.id.lvDr);
        waitFor(() -> lvDr.getAdapter() != null);
        assertEquals(4, lvDr.getAdapter().getCount());
        EditText name = search.findViewById(R.id.edDrName);
        // Filtering runs on each text change and ignores case. SHARMA keeps one of four doctors,
        // empty text restores all four, and verma finds the doctor whose row is tapped below.
        name.setText("SHARMA");
        assertEquals(1, lvDr.getAdapter().getCount());
        name.setText("");
        assertEquals(4, lvDr.getAdapter().getCount());
        name.setText("verma");
        assertEquals("Dr. Rakesh Verma", text(row(search, R.id.lvDr, 0)).trim());

        row(search, R.id.lvDr, 0).performClick();
        OnlyDoctorResultActivity doctor = next(search, OnlyDoctorResultActivity.class);
        ListView lvv = doctor.findViewById(R.id.lvv);
        waitFor(() -> lvv.getAdapter() != null);
        View details = row(doctor, R.id.lvv, 0);
        assertTrue(text(details).startsWith("Dr. Rakesh Verma\nEye\n\nEye Unit I\nProfessor\nRoom 3, Eye Block\n"
                + "9800000103\n0141000103\nrakesh.verma@example.org\n"));
        LinearLayout days = details.findViewById(R.id.llContainer);
        // The details row holds one child per OPD day. The pattern requires three date-and-weekday
        // pairs, each weekday one of Monday, Wednesday or Saturday.
        assertEquals(3, days.getChildCount());
        assertTrue(text(days).matches("(\\d\\d-[A-Z][a-z]{2}-\\d{4}\\n(Monday|Wednesday|Saturday)\\n){3}"));
    }

    @Test
    public void noDateChosenFindsNoOpd() throws Exception {
        SearchDoctorActivity search = openSearch();
        // With no date picked, the search still opens the list screen, but the server's answer
        // leads to the no-OPD alert.
        click(search, R.id.llSearch);
        next(search, ListDoctorResultActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Ooops, No OPD found for this date!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void withNoServerSearchAndANameFindNothing() throws Exception {
        // With the stub stopped, the department request fails with a toast, and search then starts
        // nothing.
        stub.stop();
        SearchDoctorActivity search = fromHome(R.id.llSearchDoctor, SearchDoctorActivity.class);
        waitFor(() -> "Ooops Something went wrong! Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        click(search, R.id.llSearch);
        assertNull(shadowOf(search).getNextStartedActivity());
        // Clearing the toasts lets the wait below see only the one that the name mode causes.
        ShadowToast.reset();
        click(search, R.id.radioname);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        ((EditText) search.findViewById(R.id.edDrName)).setText("verma");
        // The name list never gets an adapter, so typing has nothing to filter.
        assertNull(((ListView) search.findViewById(R.id.lvDr)).getAdapter());
    }
}
