/*
 * Tests the today-OPD screen. It opens with today's date and a department list from the stub.
 * Picking another date reloads that list, and tapping a department opens ListDoctorResultActivity
 * with the date in its Bundle extra. A doctor's view-more link opens DrInfoActivity with the full
 * details.
 */
package com.sms.main.demosms;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TodayOpdTest extends StubServerTest {

    private TodayDoctorResultActivity openToday() throws Exception {
        TodayDoctorResultActivity today = fromHome(R.id.llToday, TodayDoctorResultActivity.class);
        ListView lvv = today.findViewById(R.id.lvv);
        waitFor(() -> lvv.getAdapter() != null);
        return today;
    }

    private ListDoctorResultActivity doctorsOn(TodayDoctorResultActivity today, int year, int month, int day, int department) throws Exception {
        ListView lvv = today.findViewById(R.id.lvv);
        // The current adapter is kept so that the wait can tell when the date change has installed
        // a new one. department is the row position to tap.
        Object shown = lvv.getAdapter();
        click(today, R.id.selectedDate);
        pickDate(today, year, month, day);
        waitFor(() -> lvv.getAdapter() != shown);
        row(today, R.id.lvv, department).performClick();
        return next(today, ListDoctorResultActivity.class);
    }

    @Test
    public void aDepartmentsDoctorsForTheDateAndTheirDetails() throws Exception {
        TodayDoctorResultActivity today = openToday();
        TextView selectedDate = today.findViewById(R.id.selectedDate);
        // At start the screen shows today's date in dd-MMM-yyyy with English month names.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date()), selectedDate.getText().toString());
        assertEquals("मेडिसिन", text(row(today, R.id.lvv, 0)).trim());
        assertEquals("Geriatrics", text(row(today, R.id.lvv, 2)).trim());

        // Month 11 is December in the zero-based picker, so day 7 gives 07-Dec-2026. This date is
        // shown on this screen and passed on in the intent.
        ListDoctorResultActivity doctors = doctorsOn(today, 2026, 11, 7, 0);
        assertEquals("07-Dec-2026", selectedDate.getText().toString());
        assertEquals("07-Dec-2026", doctors.getIntent().getBundleExtra("Bundle").getString("date"));
        ListView lvv = doctors.findViewById(R.id.lvv);
        waitFor(() -> lvv.getAdapter() != null);
        assertEquals(1, lvv.getAdapter().getCount());
        assertTrue(text(row(doctors, R.id.lvv, 0)).startsWith("Dr. Anil Sharma\nProfessor\nMonday, 07-Dec-2026\n"));

        row(doctors, R.id.lvv, 0).findViewById(R.id.txtViewMore).performClick();
        DrInfoActivity info = next(doctors, DrInfoActivity.class);
        assertTrue(text(info.findViewById(R.id.tvDrName).getRootView()).contains("Dr. Anil Sharma\nMedicine\nMedicine Unit I\nProfessor\n"
                + "Room 12, OPD Block\n9800000101\n0141000101\nanil.sharma@example.org"));
    }

    @Test
    public void aDateWithNoOpdGivesTheAlert() throws Exception {
        // Department row 1 has no OPD on 08-Dec-2026, so the alert appears and the list never gets
        // an adapter.
        ListDoctorResultActivity doctors = doctorsOn(openToday(), 2026, 11, 8, 1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Ooops, No OPD found for this date!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(null, ((ListView) doctors.findViewById(R.id.lvv)).getAdapter());
    }
}
