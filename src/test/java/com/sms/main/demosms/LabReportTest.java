/*
 * Runs the lab-report flow. A CR and bill number entered on GetReportActivity open
 * ReportResultActivity, which fills in its tests and bill details from the stub. The download
 * button toolbar_right writes Report.pdf under FileUtils.getAppPath, and the test reads it back
 * with iText. It then checks the success dialog and the viewer intent. Other tests cover empty
 * fields, an unknown bill, a denied permission, and PermissionsActivity's result fed back to the
 * report screen.
 */
package com.sms.main.demosms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LabReportTest extends StubServerTest {

    private ReportResultActivity report(String crNo, String billNo) throws Exception {
        GetReportActivity getReport = fromHome(R.id.llGetReport, GetReportActivity.class);
        ((EditText) getReport.findViewById(R.id.edCRNo)).setText(crNo);
        ((EditText) getReport.findViewById(R.id.edBillNo)).setText(billNo);
        click(getReport, R.id.llGoBtn);
        return next(getReport, ReportResultActivity.class);
    }

    @Test
    public void theReportShowsAndDownloadsAsPdf() throws Exception {
        ReportResultActivity report = report("2026001", "B5001");
        LinearLayout tests = report.findViewById(R.id.llContainer);
        TextView billDate = report.findViewById(R.id.txtDate);
        // The report loads asynchronously. Two test sections and a non-empty bill date mark it as
        // ready before the text is compared.
        waitFor(() -> tests.getChildCount() == 2 && billDate.getText().length() > 0);
        // The second section is expected with no parameter rows, only the sample-collected note.
        assertTrue(text(tests.getRootView()).contains("C.R.No.:- 2026001\nName:- Ramesh Kumar\nAge / Sex :- 45 / Male\n"
                + "Category:- General\nBill No.:- B5001\nBill Date:- 01-Dec-2026\n"
                + "Complete Blood Count\nPARAMETER\nRESULT\nNORMAL RANGE\nHaemoglobin\n13.9\n13 g/dL - 17 g/dL\n"
                + "Platelet Count\n2.4\n1.5 lakh/cumm - 4.1 lakh/cumm\n"
                + "Lipid Profile\nPARAMETER\nRESULT\nNORMAL RANGE\n\n--Sample collected--\n\n"));

        // Granting both storage permissions first lets the click write the file. Without them the
        // click asks for permission instead, as the last test shows.
        shadowOf(report.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        click(report, R.id.toolbar_right);
        File pdf = new File(FileUtils.getAppPath(report) + "Report.pdf");
        // Only page 1 is read. Its "Page 1 of 1" footer shows the whole report fits on one page.
        String pdfText = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        assertTrue(pdfText, pdfText.contains("Name : Ramesh Kumar") && pdfText.contains("Haemoglobin 13.9 13 g/dL - 17 g/dL")
                && pdfText.contains("Ramesh Kumar  /  Bill No. : B5001  /  C.R.No. : 2026001") && pdfText.contains("Page 1 of 1"));

        AlertDialog downloaded = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Report downloaded successfully.\nPDF Path -->  " + pdf.getPath(), shadowOf(downloaded).getMessage().toString());
        downloaded.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog click's work, so the viewer intent for the same file, typed
        // application/pdf, has been started when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(pdf.getAbsolutePath(), view.getData().getPath());
    }

    @Test
    public void anEmptyFieldGetsItsErrorAndStartsNothing() {
        GetReportActivity getReport = fromHome(R.id.llGetReport, GetReportActivity.class);
        EditText crNo = getReport.findViewById(R.id.edCRNo);
        EditText billNo = getReport.findViewById(R.id.edBillNo);
        click(getReport, R.id.llGoBtn);
        // Empty fields are reported one at a time, CR number first, then bill number.
        assertEquals("Please enter valid CR.No.!", crNo.getError().toString());
        crNo.setText("2026001");
        click(getReport, R.id.llGoBtn);
        assertEquals("Please enter valid Bill.No.!", billNo.getError().toString());
        // The only started intent is the permission request the screen made when it opened, so the
        // go button started no report.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(getReport).getNextStartedActivity().getAction());
        assertNull(shadowOf(getReport).getNextStartedActivity());
    }

    @Test
    public void anUnknownBillHasNoRecordToDownload() throws Exception {
        ReportResultActivity report = report("2026001", "B5002");
        // An unknown bill loads no record. Downloading then leaves the latest alert dialog not
        // showing and gives the failure toast.
        waitFor(() -> "No Record founds".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(report.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        click(report, R.id.toolbar_right);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Ooops Something went wrong! Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeniedPermissionIsNotAskedAgainAtOnce() {
        GetReportActivity getReport = fromHome(R.id.llGetReport, GetReportActivity.class);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(getReport).getNextStartedActivity().getAction());
        // Both required permissions are answered with -1, PERMISSION_DENIED. The screen must not
        // start a second request straight away.
        getReport.onRequestPermissionsResult(23, PermissionsChecker.REQUIRED_PERMISSION, new int[]{-1, -1});
        assertNull(shadowOf(getReport).getNextStartedActivity());
    }

    @Test
    public void downloadWithoutPermissionAsksForIt() throws Exception {
        ReportResultActivity report = report("2026001", "B5001");
        click(report, R.id.toolbar_right);
        Intent ask = shadowOf(report).getNextStartedActivity();
        // The download click started PermissionsActivity. Building it from that intent and
        // answering 0, 0 grants both, and its result code is handed back to the report screen,
        // which shows the granted toast.
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        permissions.onRequestPermissionsResult(0, PermissionsChecker.REQUIRED_PERMISSION, new int[]{0, 0});
        assertTrue(permissions.isFinishing());
        shadowOf(report).receiveResult(ask, shadowOf(permissions).getResultCode(), null);
        assertEquals("Permission Granted to Save", ShadowToast.getTextOfLatestToast());
    }
}
