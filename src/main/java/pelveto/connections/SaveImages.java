/*
 * Each constructor starts an image download at once and handles only the finished bitmap in its
 * own callback. The first stores a landing-page image in internal storage when its URL matches a
 * cached landing entry, records the new path in the database and shows the file in the given view.
 * The second writes the bitmap to a fixed file in the Downloads folder and reports the outcome to
 * an OnSaveListener.
 */
package pelveto.connections;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.utils.Utils;

import com.artjimlop.altex.AltexImageDownloader;
import com.torroro.ishop.model.cache.LandingPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Downloads images and saves them on the phone: the landing background and landing logo
 * into internal storage, or a single image into the Downloads folder.
 */
public class SaveImages extends AltexImageDownloader {

    public SaveImages(final Context context, final String url, final ImageView img) {
        super(new OnImageLoaderListener() {
            @Override
            public void onError(ImageError error) {
            }

            @Override
            public void onProgressChange(int percent) {
            }

            @Override
            public void onComplete(Bitmap result) {
                LandingPage cache = DBController2.getInstance().getLandingPage();
                String imageNewPath = null;
                if (cache.getLogoImage().equals(url)) {
                    imageNewPath = API_Methods.getInstance(context, null).saveToInternalStorage(result, "app_landing_logo.png");
                    DBController2.getInstance().updateLandingLogoImage(url, imageNewPath);
                }
                // Both URL checks run independently, so a URL used for both logo and background is
                // saved twice, and the background path is the one displayed.
                if (cache.getBgImage().equals(url)) {
                    imageNewPath = API_Methods.getInstance(context, null).saveToInternalStorage(result, "app_landing_bg.png");
                    DBController2.getInstance().updateLandingBGImage(url, imageNewPath);
                }

                // A null path means the URL matched neither cached image, so nothing is saved or
                // shown; errors and progress are ignored in this constructor.
                if (imageNewPath != null)
                    Utils.loadImageFromFileWithCache(context, new File(imageNewPath), img, null);
            }
        });
        download(url, false);
    }

    public SaveImages(String url, final OnSaveListener listener) {
        super(new OnImageLoaderListener() {
            @Override
            public void onError(ImageError error) {
                listener.onError();
            }

            @Override
            public void onProgressChange(int percent) {
            }

            @Override
            public void onComplete(Bitmap result) {
                OutputStream fOut = null;
                boolean saved = false;
                // The name is fixed, so each save replaces the previous file.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS, "InstagramImage.jpg");
                try {
                    fOut = new FileOutputStream(file);
                    saved = result.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                } catch (Exception e) {

                } finally {
                    try {
                        if (fOut != null)
                            fOut.close();
                    } catch (Exception e) {
                        // A failed close counts as a failed save, as does any exception while
                        // writing, which leaves saved false.
                        saved = false;
                    }
                }
                if (saved)
                    listener.onSuccess(file.getAbsolutePath());
                else
                    listener.onError();
            }
        });
        download(url, false);
    }

    public interface OnSaveListener {
        void onSuccess(String path);

        void onError();
    }

}
