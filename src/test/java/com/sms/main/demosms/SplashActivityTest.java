/*
 * Starts SplashActivity and advances the main looper by three seconds so that its delayed version
 * check starts. The answer arrives later, so each test then waits for the outcome. Each test sets
 * up one case: going home, an update dialog, a toast when no server listens, or no dialog when the
 * user left first.
 */
package com.sms.main.demosms;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends StubServerTest {

    private SplashActivity startAndWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void theLatestVersionGoesHome() throws Exception {
        SplashActivity splash = startAndWait();
        waitFor(splash::isFinishing);
        next(splash, HomeActivity.class);
    }

    @Test
    public void anOlderVersionMustUpdate() throws Exception {
        // The served latest_version changes from 2.7 to 2.8, which the app treats as newer than
        // its own, so it requires an update.
        serveWith("\"latest_version\": \"2.7\"", "\"latest_version\": \"2.8\"");
        startAndWait();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().equals("Update Required"));
    }

    @Test
    public void noServerGivesTheToast() throws Exception {
        int closed;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the version request cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("sms.api.url", "http://127.0.0.1:" + closed + "/smsapp/SMS_API/SMSAPI");
        startAndWait();
        waitFor(() -> "We are updating the system. Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingBeforeTheDelayChecksNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Going back and destroying the activity before the delay passes leave no dialog, even
        // after the delayed time has elapsed.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
