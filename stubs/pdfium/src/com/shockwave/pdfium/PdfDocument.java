/*
 * Stand-in for pdfium-android, the device's native PDF renderer (its native library is built for
 * Android devices and doesn't load on the JVM): an open document, read into memory by Apache
 * PDFBox, and its renderer.
 */
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument {

    /** The document's metadata; the stand-in reads none. */
    public static class Meta {
    }

    /** An entry of the document's outline; the stand-in reads none. */
    public static class Bookmark {
    }

    /** A link on a page; the stand-in reads none. */
    public static class Link {
    }

    final PDDocument document;
    final PDFRenderer renderer;

    PdfDocument(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }
}
