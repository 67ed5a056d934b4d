/*
 * Stand-in for pdfium-android, the device's native PDF renderer (its native library is built for
 * Android devices and doesn't load on the JVM). It hands the work to Apache PDFBox: opens the
 * document's bytes, answers its page count and page sizes, and draws a page into an Android Bitmap.
 * Sizes in pixels are at the screen's density (72 points an inch). Metadata, outline and links
 * answer empty.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InaccessibleObjectException;
import java.util.Collections;
import java.util.List;

public class PdfiumCore {
    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        return newDocument(fd, null);
    }

    /**
     * The document takes the descriptor over (its callers don't close it): it reads the whole file
     * into memory and closes the descriptor then.
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] bytes;
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            bytes = in.readAllBytes();
        }
        try {
            fd.close();
        } catch (InaccessibleObjectException e) {
            // The file is closed already (above). The platform's close, marked closed by now, goes on to
            // reach into java.io.FileDescriptor, which a JVM that doesn't open java.io refuses under Robolectric.
        }
        return new PdfDocument(load(bytes, password));
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(load(data, password));
    }

    private static PDDocument load(byte[] bytes, String password) throws IOException {
        return Loader.loadPDF(bytes, password == null ? "" : password);
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (doc) {
            return doc.document.getNumberOfPages();
        }
    }

    /** Nothing to open ahead with PDFBox: checks the page is there and answers its index. */
    public long openPage(PdfDocument doc, int pageIndex) {
        synchronized (doc) {
            doc.document.getPage(pageIndex);
            return pageIndex;
        }
    }

    /** The page's width and height in points, as shown (its rotation applied). */
    private static float[] points(PdfDocument doc, int pageIndex) {
        PDPage page = doc.document.getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        return page.getRotation() % 180 == 0
                ? new float[]{box.getWidth(), box.getHeight()}
                : new float[]{box.getHeight(), box.getWidth()};
    }

    public int getPageWidthPoint(PdfDocument doc, int pageIndex) {
        synchronized (doc) {
            return Math.round(points(doc, pageIndex)[0]);
        }
    }

    public int getPageHeightPoint(PdfDocument doc, int pageIndex) {
        synchronized (doc) {
            return Math.round(points(doc, pageIndex)[1]);
        }
    }

    /** The page's size in pixels at the screen's density. */
    public Size getPageSize(PdfDocument doc, int pageIndex) {
        synchronized (doc) {
            float[] pt = points(doc, pageIndex);
            return new Size(Math.round(pt[0] * densityDpi / 72f), Math.round(pt[1] * densityDpi / 72f));
        }
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        renderPageBitmap(doc, bitmap, pageIndex, startX, startY, drawSizeX, drawSizeY, false);
    }

    /**
     * Draws the whole page scaled to drawSizeX x drawSizeY pixels with its top left corner at
     * (startX, startY) of the bitmap, on white; what falls outside the bitmap is cut off and the
     * rest of the bitmap is left as it was. A page PDFBox can't read stays white.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        int left = Math.max(0, startX);
        int top = Math.max(0, startY);
        int width = Math.min(bitmap.getWidth(), startX + drawSizeX) - left;
        int height = Math.min(bitmap.getHeight(), startY + drawSizeY) - top;
        if (width <= 0 || height <= 0)
            return;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            // the paper: PDFBox too clears the page to this background before it draws
            g.setBackground(Color.WHITE);
            g.clearRect(0, 0, width, height);
            g.translate(startX - left, startY - top);
            synchronized (doc) {
                float[] pt = points(doc, pageIndex);
                doc.renderer.setAnnotationsFilter(annotation -> renderAnnot);
                doc.renderer.renderPageToGraphics(pageIndex, g, drawSizeX / pt[0], drawSizeY / pt[1]);
            }
        } catch (IOException e) {
            Log.w("PdfiumCore", "page " + pageIndex + " not drawn", e);
        } finally {
            g.dispose();
        }
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, left, top, width, height);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (doc) {
            try {
                doc.document.close();
            } catch (IOException e) {
                // closing a document read into memory; nothing is lost
            }
        }
    }
}
