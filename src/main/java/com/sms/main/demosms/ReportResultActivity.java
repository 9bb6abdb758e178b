/*
 * Shows a patient's lab report for the CR and bill numbers passed in the launching intent's
 * "Bundle" extra, and can export the report as an A4 PDF. On start, two Retrofit calls go to the
 * same endpoint with different url_param values. One fills in the bill date. The other fills the
 * patient header, inflates one row group per test into llContainer and keeps the response in
 * _dataMain. The toolbar download button checks permissions and then builds the PDF from _dataMain
 * and dateBill, so it needs the report call to have succeeded first; otherwise the exception is
 * caught in mCreatePDF and the error toast is shown.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.sms.main.api.ApiCaller;
import com.sms.main.model.Data;
import com.sms.main.model.ReportModel;
import com.sms.main.utils.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReportResultActivity extends AppCompatActivity {

    /**
     * Kept as the context for toasts and dialogs, including inside anonymous listeners and
     * Retrofit callbacks where "this" is the callback object.
     */
    private Activity _activity;
    private Toolbar mToolbar;
    private TextView txtHeader, txtCRno, txtName, txtAge, Category, txtBillno, txtDate;
    Bundle bundle;
    private LinearLayout llContainer;
    /**
     * Set only by a successful report response, and read by every PDF-building method; it stays
     * null until then.
     */
    private Data _dataMain;
    /**
     * PDF font sizes in points: 9 for the top header and test titles, 14 for the second header
     * line, 12 for section titles, 8 for table values, 5 for column hints.
     */
    private int size_Header_main = 9, size_value = 8, size_Header_submain = 14, size_details = 12, size_param_hint = 5;
    /**
     * dateBill is set only by getDateBill's success path; if that has not happened, the PDF table
     * prints the string "null" for the date.
     */
    String dateBill, pdfURl;
    PermissionsChecker checker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_result);
        _activity = this;
        // Must be created before setBodyUI, because the download listener set up there reads it.
        checker = new PermissionsChecker(this);
        setBodyUI();
    }

    /**
     * Wires the toolbar, finds the header views, reads the bundle, and starts both network
     * requests only when the connectivity check passes; offline, a toast is shown and the screen
     * stays empty.
     */
    public void setBodyUI() {
        // Default VM policy, so the file:// URI of the PDF can be handed to a viewer
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        mToolbar = findViewById(R.id.llToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtHeader = mToolbar.findViewById(R.id.toolbar_title);
        RelativeLayout llDownload = mToolbar.findViewById(R.id.llDownload);
        TextView downloadView = mToolbar.findViewById(R.id.toolbar_right);
        llDownload.setVisibility(View.VISIBLE);

        downloadView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If any required permission is missing, PermissionsActivity is launched with
                // request code 0 and no PDF is written; the user has to tap download again
                // afterwards.
                if (checker.lacksPermissions(PermissionsChecker.REQUIRED_PERMISSION)) {
                    PermissionsActivity.startActivityForResult(ReportResultActivity.this, 0, PermissionsChecker.REQUIRED_PERMISSION);
                } else {

                    Toast.makeText(_activity,
                            "Downloading ...",
                            Toast.LENGTH_SHORT).show();

                    // The name is always "Report.pdf" in the app path, so each download overwrites
                    // the previous report.
                    mCreatePDF(FileUtils.getAppPath(ReportResultActivity.this)
                            + "Report.pdf");
                }
            }


        });


        txtHeader.setText("Report");
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtCRno = findViewById(R.id.txtCRno);
        txtName = findViewById(R.id.txtName);
        txtAge = findViewById(R.id.txtAge);
        Category = findViewById(R.id.Category);
        txtBillno = findViewById(R.id.txtBillno);
        txtDate = findViewById(R.id.txtDate);
        llContainer = findViewById(R.id.llContainer);
        // Both "CR" and "Bill" from this bundle are read again later, for the header views, the
        // footer and the patient table.
        bundle = getIntent().getBundleExtra("Bundle");

        if (Utility.getUtilityInstance().getConnectivityStatus(_activity)) {
            // The two requests run independently and may finish in either order; the bill date
            // only affects txtDate and the PDF patient table.
            getDateBill(bundle.getString("Bill"));

            getPatientReport(bundle.getString("CR"), bundle.getString("Bill"));
        } else {
            Toast.makeText(this, "Please check network connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends url_param "8" with bill_no. On success it stores BILL_DATE in dateBill and shows it; a
     * status-200 response is handled as no record and leaves dateBill unchanged.
     */
    public void getDateBill(String Billno) {

        HashMap<String, String> map = new HashMap<>();
        map.put("url_param", "8");
        map.put("bill_no", Billno);


        // With LogLevel.NONE Retrofit emits no log lines, so this log callback is never fed at
        // this level.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Utility.getApiUrl()).setLog(new RestAdapter.Log() {
            @Override
            public void log(String message) {
                Log.i("Response is--log---", message);
            }
        }).setLogLevel(RestAdapter.LogLevel.NONE).build();

        ApiCaller apiService = restAdapter.create(ApiCaller.class);

        apiService.getReport(map, new retrofit.Callback<ReportModel>() {
            @Override
            public void failure(RetrofitError arg0) {
                System.out.println("Failure----" + arg0.toString());
                // Only a toast is shown; there is no retry, and dateBill stays as it was.
                Toast.makeText(ReportResultActivity.this, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(ReportModel _mModel, Response arg1) {
                System.out.println("Success----");

                // A body status of 200 is handled here as "no record"; any other status is read as
                // a result.
                if (_mModel.getStatus() == 200) {
                    Toast.makeText(ReportResultActivity.this, "No Record founds", Toast.LENGTH_SHORT).show();
                } else {

                    dateBill = _mModel.getData().getBILL_DATE();

                    txtDate.setText("Bill Date:- " + _mModel.getData().getBILL_DATE());
                }


            }
        });
    }


    /**
     * Shows a progress dialog, then sends url_param "6" with both cr_no and bill_no; both
     * callbacks stop the dialog before doing anything else.
     */
    public void getPatientReport(String CR, String Bill) {
        Utility.runProgressDialog(_activity, "b");
        HashMap<String, String> map = new HashMap<>();
        map.put("url_param", "6");
        map.put("cr_no", CR);
        map.put("bill_no", Bill);

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Utility.getApiUrl()).setLog(new RestAdapter.Log() {
            @Override
            public void log(String message) {
                Log.i("Response is--log---", message);
            }
        }).setLogLevel(RestAdapter.LogLevel.NONE).build();

        ApiCaller apiService = restAdapter.create(ApiCaller.class);

        apiService.getReport(map, new retrofit.Callback<ReportModel>() {
            @Override
            public void failure(RetrofitError arg0) {
                System.out.println("Failure----" + arg0.toString());
                Utility.stopProgressDialog();
            }

            @Override
            public void success(ReportModel _mModel, Response arg1) {
                System.out.println("Success----");
                Utility.stopProgressDialog();
                if (_mModel.getStatus() == 200) {
                    Toast.makeText(ReportResultActivity.this, "No Record founds", Toast.LENGTH_SHORT).show();
                } else {
                    // Stored so the PDF can later be built from the same data without another
                    // request.
                    _dataMain = _mModel.getData();

                    // CR and bill numbers are shown from the intent bundle, not from the response.
                    txtCRno.setText("C.R.No.:- " + bundle.getString("CR"));
                    txtName.setText("Name:- " + _mModel.getData().getPatient_dtl().getNAME());
                    txtAge.setText("Age / Sex :- " + _mModel.getData().getPatient_dtl().getAGE() + " / " + _mModel.getData().getPatient_dtl().getGENDER());
                    Category.setText("Category:- " + _mModel.getData().getPatient_dtl().getCATEGORY());
                    txtBillno.setText("Bill No.:- " + bundle.getString("Bill"));

                    updateData(_mModel.getData());
                }


            }
        });
    }

    /**
     * The parameter shadows the field of the same name. Each test inflates row_report_result,
     * fills its llSubContainer with child rows and appends it to llContainer; nothing clears
     * llContainer, so a second call would add the tests again below the first set.
     */
    private void updateData(Data _dataMain) {

        for (int i = 0; i < _dataMain.getTest_dtl().size(); i++) {

            LayoutInflater vi = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = vi.inflate(R.layout.row_report_result, null);

            LinearLayout llSubContainer = view.findViewById(R.id.llSubContainer);

            TextView testName = view.findViewById(R.id.txtTestName);
            testName.setText("" + _dataMain.getTest_dtl().get(i).getTest_name());

            // Status "7": results are available; otherwise only the sample was collected
            if (_dataMain.getTest_dtl().get(i).getStatus().equalsIgnoreCase("7")) {

                for (int j = 0; j < _dataMain.getTest_dtl().get(i).getParam().size(); j++) {

                    View childItem = vi.inflate(R.layout.row_item_report_result, null);
                    TextView parameterName = childItem.findViewById(R.id.txtParameter);
                    parameterName.setText("" + _dataMain.getTest_dtl().get(i).getParam().get(j).getPARAMETER_NAME());

                    TextView txtResult = childItem.findViewById(R.id.txtResult);
                    txtResult.setText("" + _dataMain.getTest_dtl().get(i).getParam().get(j).getPAR_VALUE());

                    TextView txtRange = childItem.findViewById(R.id.txtRange);
                    // Range text for a parameter with LOW_VALUE 4.0, HIGH_VALUE 11.0 and UOM g/dL
                    // becomes "4.0 g/dL - 11.0 g/dL"; the PDF builds the same string.
                    txtRange.setText(_dataMain.getTest_dtl().get(i).getParam().get(j).getLOW_VALUE() + " " + _dataMain.getTest_dtl().get(i).getParam().get(j).getUOM() + " - " + _dataMain.getTest_dtl().get(i).getParam().get(j).getHIGH_VALUE() + " " + _dataMain.getTest_dtl().get(i).getParam().get(j).getUOM());
                    llSubContainer.addView(childItem);
                }
            } else {

                // Runs exactly once, giving a single placeholder row with empty parameter and
                // range.
                for (int j = 0; j < 1; j++) {

                    View childItem = vi.inflate(R.layout.row_item_report_result, null);
                    TextView parameterName = childItem.findViewById(R.id.txtParameter);
                    parameterName.setText("");

                    TextView txtResult = childItem.findViewById(R.id.txtResult);
                    txtResult.setText("--Sample collected--");

                    TextView txtRange = childItem.findViewById(R.id.txtRange);
                    txtRange.setText("");
                    llSubContainer.addView(childItem);
                }

            }

            llContainer.addView(view);
        }
    }


    /**
     * Builds the whole PDF into file_name, then offers to open it. Margins are 36 left and right,
     * 25 top and 50 bottom, in points. Any exception from writing, including a null _dataMain,
     * ends in the catch, which shows a toast; a partly written file may remain.
     */
    private void mCreatePDF(final String file_name) {

        try {
            Document _document = new Document(PageSize.A4, 36, 36, 25, 50);

            PdfWriter writer = PdfWriter.getInstance(_document, new FileOutputStream(file_name));
            // The footer text, for example "NAME  /  Bill No. : B1  /  C.R.No. : C1", is handed to
            // the page event, which draws it.
            String footerdata = _dataMain.getPatient_dtl().getNAME() + "  /  " + "Bill No. : " + bundle.getString("Bill") + "  /  C.R.No. : " + bundle.getString("CR");
            HeaderFooterPageEvent event = new HeaderFooterPageEvent(footerdata);
            // The page event is registered before open so that it also takes part on the first
            // page.
            writer.setPageEvent(event);
            _document.open();

            // Content order: two centred header lines, a separator, the patient section, a title
            // line, then one table per test, in the order of getTest_dtl.
            mCreateText(_document, "Government of Rajasthan", 2, size_Header_main, Font.NORMAL, -5);

            mCreateText(_document, "Sawai Man Singh Hospital, Jaipur", 2, size_Header_submain, Font.NORMAL, -5);

            mCreateLine(_document);


            mCreateText(_document, "Patient details", 2, size_details, Font.BOLD, 0);
            _document.add(new Paragraph(" "));

            mCreateTableForPatient(_document);

            mCreateText(_document, "Viewing online investigation result through SMS Hospital mobile app", 2, size_details, Font.BOLD, 0);
            _document.add(new Paragraph(" "));

            for (int j = 0; j < _dataMain.getTest_dtl().size(); j++) {
                mCreateTableForReport(_document, _dataMain.getTest_dtl().get(j).getTest_name(), j);
            }
            // The document is closed before the dialog is shown, so the file is complete when the
            // user opens it.
            _document.close();

            writer.close();


            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ReportResultActivity.this);
            alertDialogBuilder
                    .setMessage("Report downloaded successfully.\nPDF Path -->  " + file_name)
                    .setCancelable(false)
                    .setPositiveButton("Open PDF ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The viewer intent uses a fixed path made from the external storage
                            // directory, a fixed folder and Report.pdf; file_name is not used
                            // here.
                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SMS Hospital" + File.separator + "Report.pdf");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                            // NO_HISTORY keeps the viewer out of the back stack once the user
                            // leaves it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(intent);
                        }
                    }).setNegativeButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(_activity, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
        }
    }


    // mAlign: 1 = left, 2 = center, 3 = right
    private void mCreateText(Document mDocument, String mText,
                             int mAlign, int mSize, int mStyle, float mSpacingBefore) {
        // A Font built without a family uses iText's default family, with only style and size set
        // here.
        Font font = new Font();
        font.setStyle(mStyle);
        font.setSize(mSize);
        try {
            Paragraph mParagraph = new Paragraph(mText, font);
            // A negative value such as -5 pulls the paragraph up towards the line above, which
            // keeps the two header lines close.
            mParagraph.setSpacingBefore(mSpacingBefore);
            // An mAlign outside 1 to 3 leaves the paragraph at its default alignment.
            if (mAlign == 1) {
                mParagraph.setAlignment(Paragraph.ALIGN_LEFT);
            } else if (mAlign == 2) {
                mParagraph.setAlignment(Paragraph.ALIGN_CENTER);
            } else if (mAlign == 3) {
                mParagraph.setAlignment(Paragraph.ALIGN_RIGHT);
            }
            // Errors from add are printed and swallowed, so one missing line does not stop the
            // rest of the PDF.
            mDocument.add(mParagraph);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void mCreateLine(Document mDocument) {
        try {
            LineSeparator ls = new LineSeparator();
            // Black with alpha 50 out of 255 draws a faint, translucent rule.
            ls.setLineColor(new BaseColor(0, 0, 0, 50));
            // The empty paragraphs before and after put the separator chunk on a line of its own.
            mDocument.add(new Paragraph(""));
            mDocument.add(new Chunk(ls));
            mDocument.add(new Paragraph(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A two-column, full-width table. Its six cells fill three rows in order: Bill No | Bill Date,
     * CR | Name, Age/Sex | Category. Exceptions are passed up to mCreatePDF.
     */
    private void mCreateTableForPatient(Document mDocument) throws Exception {
        PdfPTable mTable = new PdfPTable(2);
        mTable.setWidthPercentage(100);

        Font font = FontFactory.getFont(FontFactory.HELVETICA, size_value);

        // addCell(Phrase) copies the default cell, so this padding must be set before the cells
        // are added.
        mTable.getDefaultCell().setPaddingTop(5);
        mTable.getDefaultCell().setPaddingLeft(10);
        mTable.getDefaultCell().setPaddingBottom(8);
        mTable.getDefaultCell().setPaddingRight(5);

        mTable.addCell(new Phrase("Bill No. : " + bundle.getString("Bill"), font));
        mTable.addCell(new Phrase("Bill Date : " + dateBill, font));
        mTable.addCell(new Phrase("C.R.No. : " + bundle.getString("CR"), font));
        mTable.addCell(new Phrase("Name : " + _dataMain.getPatient_dtl().getNAME(), font));
        mTable.addCell(new Phrase("Age / Sex : " + _dataMain.getPatient_dtl().getAGE() + " / " + _dataMain.getPatient_dtl().getGENDER(), font));
        mTable.addCell(new Phrase("Category : " + _dataMain.getPatient_dtl().getCATEGORY(), font));
        mDocument.add(mTable);
    }

    private void mCreateTableForReport(Document mDocument, String test_name, int index) throws Exception {
        // Relative column widths 35:20:45 split the full page width for parameter, result and
        // range.
        PdfPTable mtable_report = new PdfPTable(new float[]{35f, 20f, 45f});
        mtable_report.setWidthPercentage(100);

        Font ft_param_hint = FontFactory.getFont(FontFactory.HELVETICA, size_param_hint);

        Font font_value = FontFactory.getFont(FontFactory.HELVETICA, size_value);

        Font font_header = FontFactory.getFont(FontFactory.HELVETICA, size_Header_main, Font.BOLD);
        PdfPCell pdfTitleCell = new PdfPCell(new Phrase(test_name, font_header));
        pdfTitleCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        pdfTitleCell.setPaddingBottom(5);
        // A colspan of 3 makes the title fill the whole first row.
        pdfTitleCell.setColspan(3);
        pdfTitleCell.setPaddingLeft(10);
        mtable_report.addCell(pdfTitleCell);


        PdfPCell pdfCell11 = new PdfPCell(new Phrase("PARAMETER", ft_param_hint));
        pdfCell11.setHorizontalAlignment(Element.ALIGN_LEFT);
        pdfCell11.setPaddingBottom(3);
        pdfCell11.setPaddingLeft(10);
        mtable_report.addCell(pdfCell11);

        PdfPCell pdfCell12 = new PdfPCell(new Phrase("RESULT", ft_param_hint));
        pdfCell12.setHorizontalAlignment(Element.ALIGN_LEFT);
        pdfCell12.setPaddingBottom(3);
        pdfCell12.setPaddingLeft(10);
        mtable_report.addCell(pdfCell12);

        PdfPCell pdfCell13 = new PdfPCell(new Phrase("NORMAL RANGE", ft_param_hint));
        pdfCell13.setHorizontalAlignment(Element.ALIGN_LEFT);
        pdfCell13.setPaddingBottom(3);
        pdfCell13.setPaddingLeft(10);
        mtable_report.addCell(pdfCell13);
        // The header row count is 1, so only the title row repeats if the table breaks across
        // pages; the hint row does not.
        mtable_report.setHeaderRows(1);

        // Set after the explicit PdfPCells, so this padding affects only the Phrase cells added
        // below, not the title or hint cells.
        mtable_report.getDefaultCell().setPaddingTop(5);
        mtable_report.getDefaultCell().setPaddingLeft(10);
        mtable_report.getDefaultCell().setPaddingBottom(8);
        mtable_report.getDefaultCell().setPaddingRight(5);

        // The same status "7" rule as updateData keeps the PDF in line with the screen: three
        // cells per parameter, or one placeholder row.
        if (_dataMain.getTest_dtl().get(index).getStatus().equalsIgnoreCase("7")) {
            for (int i = 0; i < _dataMain.getTest_dtl().get(index).getParam().size(); i++) {
                mtable_report.addCell(new Phrase(_dataMain.getTest_dtl().get(index).getParam().get(i).getPARAMETER_NAME(), font_value));
                mtable_report.addCell(new Phrase(_dataMain.getTest_dtl().get(index).getParam().get(i).getPAR_VALUE(), font_value));
                mtable_report.addCell(new Phrase(_dataMain.getTest_dtl().get(index).getParam().get(i).getLOW_VALUE() + " " + _dataMain.getTest_dtl().get(index).getParam().get(i).getUOM() + " - " + _dataMain.getTest_dtl().get(index).getParam().get(i).getHIGH_VALUE() + " " + _dataMain.getTest_dtl().get(index).getParam().get(i).getUOM(), font_value));
            }
        } else {
            for (int i = 0; i < 1; i++) {
                mtable_report.addCell(new Phrase("", font_value));
                mtable_report.addCell(new Phrase("--Sample collected--", font_value));
                mtable_report.addCell(new Phrase("", font_value));
            }
        }
        // Asks iText to move the whole test table to the next page rather than split it, when it
        // fits on one page.
        mtable_report.setKeepTogether(true);
        mDocument.add(mtable_report);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 0 shows the granted toast and any other code shows the retry toast; the
        // download is not started here.
        if (resultCode == 0) {
            Toast.makeText(this,
                    "Permission Granted to Save",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this,
                    "Permission not granted, Try again!",
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition animation is applied after super.onBackPressed, and finish is called as
        // well.
        Utility.doAnim(_activity, "left");
        finish();
    }


}
