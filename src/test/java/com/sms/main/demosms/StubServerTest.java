package com.sms.main.demosms;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.SmsApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The app against the stub server of stubs/, started on a free port and set as the app's sms.api.url
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
    protected SmsApiStub stub;

    @Before
    public void startStub() throws IOException {
        // Each test starts its own stub from the shared data file.
        serve("stubs/data.json");
    }

    protected void serve(String dataFile) throws IOException {
        // Port 0 lets the stub take a free port.
        stub = SmsApiStub.start(dataFile, 0);
        // Must be set before the first request, because the app reads its server address from this
        // property.
        System.setProperty("sms.api.url", "http://127.0.0.1:" + stub.port() + "/smsapp/SMS_API/SMSAPI");
    }

    // Serves stubs/data.json with `record` changed to `changed`
    protected void serveWith(String record, String changed) throws IOException {
        Path data = Files.createTempFile("data", ".json");
        // A relative path, read from the working directory the tests run in.
        String records = Files.readString(Path.of("stubs/data.json"));
        // Fails at once if the text is missing, since replace would otherwise change nothing
        // without notice.
        assertTrue(record, records.contains(record));
        // replace changes every occurrence, not only the first.
        Files.writeString(data, records.replace(record, changed));
        // The default stub from @Before is stopped before the changed data is served.
        stub.stop();
        serve(data.toString());
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    // Runs the main looper, where the server's answers arrive, until the condition holds
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Twenty seconds, after which the test fails as timed out.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the answers already posted; the sleep gives the network threads time to
            // post more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // One more idle, so that work posted by the step that met the condition also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    // The activity that `from` started last, as the system would start it
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the last screen started is of another type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Home, then the screen that its tile opens
    protected static <T extends Activity> T fromHome(int tile, Class<T> type) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, tile);
        return next(home, type);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Chooses a date in the activity's date picker
    protected static void pickDate(Activity activity, int year, int month, int day) {
        // The activity's date picker is found in the framework fragment manager under the tag
        // "datePicker".
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("datePicker")).getDialog();
        // month counts from 0, as DatePickerDialog does: 11 is December.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The row that a list's adapter shows at position
    protected static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // A null convertView makes the adapter build a fresh row.
        return list.getAdapter().getView(position, null, list);
    }

    // All the text a view shows, its children's included
    protected static String text(View view) {
        // Each TextView's text is followed by a newline, parents before their children, so "A"
        // above "B" gives "A\nB\n".
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
