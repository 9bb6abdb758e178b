/*
 * Builds the home screen and clicks each tile, checking by class name that it starts its own
 * activity. It also checks that the call link starts a dial intent, and that the about and contact
 * screens show the expected text.
 */
package com.sms.main.demosms;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachTileStartsItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // tiles and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] tiles = {R.id.llToday, R.id.llSearchDoctor, R.id.llGetReport, R.id.llOnlineAppointment, R.id.llAboutUs, R.id.llContactUs};
        Class<?>[] screens = {TodayDoctorResultActivity.class, SearchDoctorActivity.class, GetReportActivity.class,
                BeforeAppointmentTeamActivity.class, AboutUsActivity.class, ContactUsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched
            // against its own intent.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.findViewById(R.id.tvCallUs).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01400000000", dial.getDataString());

        // The tiles are clicked again because the loop consumed their intents. next builds the
        // started screen so that its text can be read.
        home.findViewById(R.id.llAboutUs).performClick();
        AboutUsActivity about = StubServerTest.next(home, AboutUsActivity.class);
        assertTrue(StubServerTest.text(about.getWindow().getDecorView()).contains("सवाई मानसिंह चिकित्सालय"));
        home.findViewById(R.id.llContactUs).performClick();
        ContactUsActivity contact = StubServerTest.next(home, ContactUsActivity.class);
        assertTrue(StubServerTest.text(contact.getWindow().getDecorView()).contains("01400000000"));
    }
}
