/*
 * Stand-in for voghdev PdfViewPager (not served here): file name helpers.
 */
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** The last path segment of a URL, without query or fragment: ".../menu.pdf?x=1" gives "menu.pdf". */
    public static String extractFileNameFromURL(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
