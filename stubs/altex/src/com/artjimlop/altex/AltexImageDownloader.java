/*
 * Stand-in for artjimlop altex-image-downloader (not served here): downloads an image over HTTP(S)
 * on a background thread, reports progress, and hands the decoded Bitmap (or the error) to its
 * listener on the main thread.
 */
package com.artjimlop.altex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AltexImageDownloader {

    public interface OnImageLoaderListener {
        void onError(ImageError error);

        void onProgressChange(int percent);

        void onComplete(Bitmap result);
    }

    public static final class ImageError extends Throwable {
        public static final int ERROR_GENERAL_EXCEPTION = -1;
        public static final int ERROR_INVALID_FILE = 0;
        public static final int ERROR_DECODE_FAILED = 1;

        private int errorCode;

        public ImageError(String message) {
            super(message);
        }

        public ImageError(Throwable cause) {
            super(cause.getMessage(), cause);
            errorCode = ERROR_GENERAL_EXCEPTION;
        }

        public ImageError setErrorCode(int code) {
            errorCode = code;
            return this;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    private final OnImageLoaderListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean downloading;

    public AltexImageDownloader(OnImageLoaderListener listener) {
        this.listener = listener;
    }

    /** allowCaching: whether the HTTP cache may answer. */
    public void download(final String imageUrl, final boolean allowCaching) {
        if (downloading)
            return;
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    connection.setUseCaches(allowCaching);
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    int total = connection.getContentLength();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        int read, done = 0, lastPercent = -1;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                final int percent = (int) (done * 100L / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onProgressChange(percent);
                                        }
                                    });
                                }
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    byte[] bytes = out.toByteArray();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        fail(new ImageError("could not decode the image at " + imageUrl).setErrorCode(ImageError.ERROR_DECODE_FAILED));
                        return;
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            listener.onComplete(bitmap);
                        }
                    });
                } catch (Exception e) {
                    fail(new ImageError(e));
                }
            }
        }, "altex-download").start();
    }

    private void fail(final ImageError error) {
        post(new Runnable() {
            @Override
            public void run() {
                downloading = false;
                listener.onError(error);
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
