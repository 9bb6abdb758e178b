/*
 * Draws an iText PDF footer on each page showing a caller-supplied text, the current date and
 * time, and a "Page N of" label followed by a total. Because the total is unknown while pages are
 * being written, onOpenDocument creates a small template wrapped as an image. Each onEndPage
 * places that image in the footer, and onCloseDocument finally writes a number into the template,
 * which then shows on every page that references it. The footer is marked as artifact content.
 */
package com.sms.main.demosms;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.text.DateFormat;
import java.util.Calendar;

public class HeaderFooterPageEvent extends PdfPageEventHelper {
    /**
     * Printed above the timestamp in the first footer cell; it is set once, in the constructor.
     */
    private String   strFooterValue = "";
    /** The PdfTemplate that contains the total number of pages. */
    private PdfTemplate pageTemplate;
    /**
     * Image wrapper around pageTemplate, so the shared template can sit inside a table cell.
     */
    private Image total;


    public HeaderFooterPageEvent(String strValue) {
        this.strFooterValue = strValue;
    }

    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        // Reserves 30 by 16 points for the total. It must exist before any page ends, since
        // addFooter places total in the footer.
        pageTemplate = writer.getDirectContent().createTemplate(30, 16);

        try {
            total = Image.getInstance(pageTemplate);
            total.setRole(PdfName.ARTIFACT);
        } catch (DocumentException de) {
            throw new ExceptionConverter(de);
        }
    }


    @Override
    public void onEndPage(PdfWriter writer, com.itextpdf.text.Document document) {
        addFooter(writer);
    }

    private void addFooter(PdfWriter writer) {
        PdfPTable footer = new PdfPTable(3);
        try {
            // set defaults
            footer.setWidths(new int[]{24, 2, 1});

            // With relative widths of 24:2:1 and a locked total of 527 points, the columns come to
            // about 468, 39 and 20 points.
            footer.setTotalWidth(527);
            footer.setLockedWidth(true);
            footer.getDefaultCell().setFixedHeight(36);
            footer.getDefaultCell().setBorder(Rectangle.TOP);
            footer.getDefaultCell().setBorderColor(BaseColor.LIGHT_GRAY);

            // The time is taken at each page end, so different pages can show different
            // timestamps.
            String strCurrentdateTime = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
            footer.addCell(new Phrase(strFooterValue + "\n" + strCurrentdateTime, new Font(Font.FontFamily.HELVETICA, 9)));

            // add page number
            footer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            footer.addCell(new Phrase(String.format("Page %d of", writer.getPageNumber() ),
                    new Font(Font.FontFamily.HELVETICA, 8)));
// add placeholder for total page count
            PdfPCell totalPageCount = new PdfPCell(total);
            totalPageCount.setBorder(Rectangle.TOP);
            totalPageCount.setBorderColor(BaseColor.LIGHT_GRAY);
            footer.addCell(totalPageCount);
// write page
            PdfContentByte canvas = writer.getDirectContent();
            canvas.beginMarkedContentSequence(PdfName.ARTIFACT);
            // Writes all rows with the table's top-left corner at x 34, y 50, measured from the
            // bottom-left of the page.
            footer.writeSelectedRows(0, -1, 34, 50, canvas);
            canvas.endMarkedContentSequence();
        } catch(DocumentException de) {
            throw new ExceptionConverter(de);
        }
    }
     /**
     * Fills out the total number of pages before the document is closed.
     * @see com.itextpdf.text.pdf.PdfPageEventHelper#onCloseDocument(
     *      com.itextpdf.text.pdf.PdfWriter, com.itextpdf.text.Document)
     */
    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {
        // Writes the writer's current page number into the template, right-aligned at baseline 6.
        // For example, a value of 12 has length 2, so the text ends at x 10 inside the 30-point
        // template.
        int totalLength = String.valueOf(writer.getPageNumber()).length();
        int totalWidth = totalLength * 5;

        ColumnText.showTextAligned(pageTemplate,
                Element.ALIGN_RIGHT,
                new Phrase(String.valueOf(writer.getPageNumber() ),
                        new Font(Font.FontFamily.HELVETICA, 8)),
                totalWidth, 6, 0);
    }


}
