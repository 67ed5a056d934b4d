/*
 * Stateless static helpers; most of them guard against a null view or empty text and then do
 * nothing. The six URL image loaders all go through one load method, which builds a Picasso
 * request from a placeholder, cache and size choice. progressCallback hides the given progress bar
 * when loading ends either way. The date helpers share parseAny, which tries a fixed list of
 * patterns in order. The intent helpers add NEW_TASK so that any Context can start them, and most
 * of them catch ActivityNotFoundException and only log it.
 */
package pelveto.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.torroro.ishop.R;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by every screen: text checks, image and video loading, shapes and tints,
 * dates and the small intents (maps, share, Play Store).
 */
public class Utils {

    /** Files larger than this are refused as uploads (CV files). */
    private static final long MAX_FILE_SIZE_BYTES = 5L * 1024 * 1024;

    /**
     * Indexed by month - 1, so month numbers here run from 1 to 12, not Calendar's 0 to 11.
     */
    private static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    public static String getTranslationByKey(String key) {
        return DBController2.getInstance().getTranslation(key);
    }

    /** Tints an image, colours a text, or tints any other view's background with the theme colour. */
    public static void setTintPrimaryColor(View v) {
        // COLOR_THEME is read from the SystemController instance for the view's context on each
        // call.
        int color = SystemController.getInstance(v.getContext()).COLOR_THEME;
        if (v instanceof ImageView) {
            ((ImageView) v).setImageTintList(ColorStateList.valueOf(color));
        } else if (v instanceof TextView) {
            ((TextView) v).setTextColor(color);
        } else {
            ViewCompat.setBackgroundTintList(v, ColorStateList.valueOf(color));
        }
    }

    public static void setBackgroundPrimaryColor(View v) {
        v.setBackgroundColor(SystemController.getInstance(v.getContext()).COLOR_THEME);
    }

    public static boolean isNullOrEmpty(String value) {
        // The text is trimmed first, so spaces count as empty, and the word null in any case is
        // treated as missing; for example, "  NULL " gives true.
        return value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null");
    }

    // ==========================================
    // -----------------  IMAGES ----------------
    // ==========================================

    private static Callback progressCallback(final ProgressBar progressBar) {
        // The bar is shown when the request is made and hidden on success and on error alike.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        return new Callback() {
            @Override
            public void onSuccess() {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        };
    }

    private static void load(Context context, String url, ImageView imageView, int placeHolder, boolean noCache, int width, int height, ProgressBar progressBar) {
        if (context == null || imageView == null)
            return;
        // With no URL, the placeholder is set directly and no request is made, so the progress bar
        // is hidden here instead of by the callback.
        if (isNullOrEmpty(url)) {
            if (placeHolder != 0)
                imageView.setImageResource(placeHolder);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            return;
        }
        RequestCreator request = Picasso.with(context).load(url);
        // A placeholder of 0 means none; otherwise the same image shows while loading and after a
        // failure.
        if (placeHolder != 0)
            request = request.placeholder(placeHolder).error(placeHolder);
        // The memory policies skip reading and writing the memory cache, and the network policy
        // skips the disk cache, so the image is fetched again each time.
        if (noCache)
            request = request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, com.squareup.picasso.MemoryPolicy.NO_STORE)
                    .networkPolicy(com.squareup.picasso.NetworkPolicy.NO_CACHE);
        // Only a positive width and height resize. centerInside keeps the aspect ratio, and
        // onlyScaleDown never enlarges a smaller image.
        if (width > 0 && height > 0)
            request = request.resize(width, height).centerInside().onlyScaleDown();
        request.into(imageView, progressCallback(progressBar));
    }

    public static void loadImageWithCache(Context context, String url, ImageView imageView, ProgressBar progressBar) {
        load(context, url, imageView, R.drawable.ic_placeholder, false, 0, 0, progressBar);
    }

    public static void loadImageWithCache(Context context, String url, ImageView imageView, int placeHolder, ProgressBar progressBar) {
        load(context, url, imageView, placeHolder, false, 0, 0, progressBar);
    }

    public static void loadImageWithCacheWithCustomPlaceHolder(Context context, String url, ImageView imageView, int placeHolder, ProgressBar progressBar) {
        load(context, url, imageView, placeHolder, false, 0, 0, progressBar);
    }

    public static void loadImageWithCacheAndSize(Context context, String url, ImageView imageView, int width, int height, ProgressBar progressBar) {
        load(context, url, imageView, R.drawable.ic_placeholder, false, width, height, progressBar);
    }

    public static void loadImageWithCacheAndNoPlaceHolder(Context context, String url, ImageView imageView, ProgressBar progressBar) {
        load(context, url, imageView, 0, false, 0, 0, progressBar);
    }

    public static void loadImageWithOutCache(Context context, String url, ImageView imageView, ProgressBar progressBar) {
        load(context, url, imageView, R.drawable.ic_placeholder, true, 0, 0, progressBar);
    }

    public static void loadImageAsCircle(Context context, String url, ImageView imageView, ProgressBar progressBar) {
        if (context == null || imageView == null)
            return;
        // Same empty-URL handling as load, but always with the default placeholder and a circle
        // crop.
        if (isNullOrEmpty(url)) {
            imageView.setImageResource(R.drawable.ic_placeholder);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            return;
        }
        Picasso.with(context).load(url).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)
                .transform(new CircleTransform()).into(imageView, progressCallback(progressBar));
    }

    public static void loadImageFromFileWithCache(Context context, File file, ImageView imageView, ProgressBar progressBar) {
        if (context == null || imageView == null || file == null)
            return;
        // A null file returns early above, so no progress bar is shown for it.
        Picasso.with(context).load(file).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)
                .into(imageView, progressCallback(progressBar));
    }

    /**
     * Crops a loaded image to a circle.
     */
    private static class CircleTransform implements com.squareup.picasso.Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // The centre square is cropped first: a 300 x 200 image gives size 200 and a crop
            // starting at x = 50.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            // createBitmap can return the source itself when the crop covers all of it, so the
            // source is recycled only when a new bitmap was made.
            if (squared != source)
                source.recycle();
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Drawing through a shader paints only the circle of radius size / 2; the corners stay
            // transparent in the ARGB bitmap.
            paint.setShader(new android.graphics.BitmapShader(squared, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            squared.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key to cache the circled result apart from the plain image.
            return "circle";
        }
    }

    /**
     * Opens the image at the URL full screen in the system image viewer.
     */
    public static void showFullImage(final ImageView imageView, final String url) {
        if (imageView == null || isNullOrEmpty(url))
            return;
        final Context context = imageView.getContext();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "image/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no viewer installed, nothing is shown and the call only logs.
            Log.v("Utils", "no image viewer for " + url);
        }
    }

    /**
     * Shows the image at the path or URL, darkened and softened, as a cover background.
     */
    public static void setBlurFromDrawable(final ImageView imageView, String pathOrUrl) {
        if (imageView == null || isNullOrEmpty(pathOrUrl))
            return;
        // Anything starting with http is loaded as a URL, and anything else as a local file path.
        RequestCreator request = pathOrUrl.startsWith("http")
                ? Picasso.with(imageView.getContext()).load(pathOrUrl)
                : Picasso.with(imageView.getContext()).load(new File(pathOrUrl));
        request.transform(new BlurTransform()).into(imageView);
    }

    /**
     * Box blur of a down-scaled copy.
     */
    private static class BlurTransform implements com.squareup.picasso.Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Scaled down to an eighth, at least 1 pixel, then back up with filtering; the lost
            // detail gives the soft look. For example, 800 x 600 becomes 100 x 75 and back again.
            int w = Math.max(1, source.getWidth() / 8);
            int h = Math.max(1, source.getHeight() / 8);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            Bitmap result = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
            // Each bitmap is recycled only when it is not the one returned, since
            // createScaledBitmap can return its input unchanged.
            if (small != result)
                small.recycle();
            if (result != source)
                source.recycle();
            return result;
        }

        @Override
        public String key() {
            // Cache key for the blurred result.
            return "blur";
        }
    }

    /**
     * Renders the first page of the PDF at the URL into the image view.
     */
    public static void loadPdfFromUrlToImageView(final ImageView imageView, final String url, final ProgressBar progressBar) {
        if (imageView == null || isNullOrEmpty(url))
            return;
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        final Context context = imageView.getContext();
        // The download and render run on a new thread. The handler brings the result back to the
        // main thread, where views may be changed.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // The cache name comes from the URL's hash, so the same URL reuses the earlier
                    // download.
                    File file = new File(context.getCacheDir(), "pdf_" + Math.abs(url.hashCode()) + ".pdf");
                    if (!file.exists()) {
                        // The download goes into a .part file that is renamed only after a full
                        // copy, so an interrupted download is never taken as finished by the
                        // exists check above.
                        File part = new File(file.getPath() + ".part");
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        try {
                            InputStream in = connection.getInputStream();
                            try {
                                OutputStream out = new FileOutputStream(part);
                                try {
                                    byte[] buffer = new byte[8192];
                                    int n;
                                    while ((n = in.read(buffer)) > 0)
                                        out.write(buffer, 0, n);
                                } finally {
                                    out.close();
                                }
                            } finally {
                                in.close();
                            }
                        } finally {
                            connection.disconnect();
                        }
                        part.renameTo(file);
                    }
                    // the same renderer as the menu's PDF thumbnails: the page's size in points is the bitmap's in pixels
                    PdfiumCore pdfiumCore = new PdfiumCore(context);
                    // If opening the document fails, the descriptor is closed here before the
                    // error is passed on.
                    ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                    PdfDocument pdfDocument;
                    try {
                        pdfDocument = pdfiumCore.newDocument(fd);
                    } catch (Exception e) {
                        fd.close();
                        throw e;
                    }
                    try {
                        pdfiumCore.openPage(pdfDocument, 0);
                        // The page size in points becomes the bitmap size, at least 1 pixel each
                        // way: a 595 x 842 point page gives a 595 x 842 pixel bitmap.
                        int width = Math.max(1, pdfiumCore.getPageWidthPoint(pdfDocument, 0));
                        int height = Math.max(1, pdfiumCore.getPageHeightPoint(pdfDocument, 0));
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);
                    } finally {
                        pdfiumCore.closeDocument(pdfDocument);
                    }
                } catch (Exception e) {
                    // Any failure leaves bitmap null, which the main-thread step shows as the
                    // placeholder.
                    Log.v("Utils", "pdf preview failed: " + e.getMessage());
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        if (result != null)
                            imageView.setImageBitmap(result);
                        else
                            imageView.setImageResource(R.drawable.ic_placeholder);
                    }
                });
            }
        }).start();
    }

    /**
     * Plays the video at the URL in the view.
     *
     * @param withController show the play/pause/seek controller
     * @param mute           play without sound
     * @param loop           start again at the end
     */
    public static void loadVideo(final VideoView videoView, String url, boolean withController, final boolean mute, final boolean loop) {
        if (videoView == null || isNullOrEmpty(url))
            return;
        if (withController) {
            MediaController controller = new MediaController(videoView.getContext());
            controller.setAnchorView(videoView);
            videoView.setMediaController(controller);
        }
        videoView.setVideoURI(Uri.parse(url));
        // Looping and volume are set on the MediaPlayer, which is handed over once preparation
        // finishes; playback starts at the same point.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(loop);
                if (mute)
                    mp.setVolume(0f, 0f);
                videoView.start();
            }
        });
        videoView.requestFocus();
    }

    public static Bitmap getBitmapFromDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // A bitmap drawable's own bitmap is returned as it is, not copied.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
            return ((BitmapDrawable) drawable).getBitmap();
        // Vector and shape drawables may have no intrinsic size, so 1 pixel is used then; a
        // missing drawable gives a blank 1 x 1 bitmap.
        int w = drawable == null || drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth();
        int h = drawable == null || drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    // ==========================================
    // -----------------  SHAPES ----------------
    // ==========================================

    /**
     * The radius is either a dimen resource id (R.dimen.x) or a size in pixels.
     */
    private static float radiusPx(View view, int radius) {
        // App resource ids carry the package id 0x7f in their top byte, while a pixel radius such
        // as 12 has 0 there. A failed lookup falls back to the raw number as pixels.
        if ((radius >>> 24) == 0x7f) {
            try {
                return view.getResources().getDimension(radius);
            } catch (Exception ignored) {
            }
        }
        return radius;
    }

    public static void drawShape(View view, int color, int radius) {
        drawShape(view, color, radius, false, 0, 0);
    }

    public static void drawShape(View view, int color, int radius, boolean withStroke, int strokeWidth, int strokeColor) {
        if (view == null)
            return;
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radiusPx(view, radius));
        shape.setColor(color);
        // The stroke width is used in pixels, as given.
        if (withStroke)
            shape.setStroke(strokeWidth, strokeColor);
        view.setBackground(shape);
    }

    public static void setColor(View view, int color) {
        if (view == null)
            return;
        Drawable background = view.getBackground();
        // mutate keeps this change from reaching other views that share the same drawable; a
        // background of any other kind is replaced by a plain colour.
        if (background instanceof GradientDrawable)
            ((GradientDrawable) background.mutate()).setColor(color);
        else
            view.setBackgroundColor(color);
    }

    /**
     * Fills the image view with a vertical fade from transparent to the colour.
     */
    public static void setGradientBackground(ImageView imageView, int color) {
        if (imageView == null)
            return;
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, color});
        imageView.setImageDrawable(gradient);
    }

    public static void setUnderlineForTextView(TextView textView, String text) {
        if (textView == null || text == null)
            return;
        SpannableString content = new SpannableString(text);
        // The span covers the whole text, so every character is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        textView.setText(content);
    }

    // ==========================================
    // -----------------  NUMBERS AND DATES -----
    // ==========================================

    public static String roundTwoDecimals(double value) {
        // US symbols keep a dot as the decimal separator whatever the device language. For
        // example, 3.14159 gives "3.14" and 2 gives "2.00".
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value);
    }

    public static String getMonthNameByNumber(int month) {
        // Numbers out of range give an empty string instead of an index error.
        if (month < 1 || month > 12)
            return "";
        return MONTH_NAMES[month - 1];
    }

    private static Date parseAny(String date) {
        if (isNullOrEmpty(date))
            return null;
        // parse accepts a match at the start of the text, so the longer patterns must come first.
        // Otherwise yyyy-MM-dd would also match a full date-time and drop its time.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "dd/MM/yyyy"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                // Patterns ending in a literal Z read the time as UTC; the others use the device
                // time zone.
                if (pattern.endsWith("'Z'"))
                    format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                return format.parse(date.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static long convertDateToMilliseconds(String date) {
        Date parsed = parseAny(date);
        // Empty or unreadable input gives 0 instead of an error.
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * "2026-12-16T10:00:00" → "Dec 16, 2026".
     */
    public static String parseDate(String date) {
        Date parsed = parseAny(date);
        if (parsed == null)
            return date == null ? "" : date;
        return new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(parsed);
    }

    /**
     * A date-time to the time of day shown in the calendar, e.g. "07:30 PM".
     */
    public static String parseDateToCalendarT(String date) {
        Date parsed = parseAny(date);
        if (parsed == null)
            return date == null ? "" : date;
        return new SimpleDateFormat("hh:mm a", Locale.US).format(parsed);
    }

    public static String convertHourFrom24To12(int hour, int minute) {
        String amPm = hour < 12 ? "AM" : "PM";
        // For example, 0:05 gives 12:05 AM, 12:30 gives 12:30 PM and 19:30 gives 07:30 PM.
        int h = hour % 12;
        if (h == 0)
            h = 12;
        return String.format(Locale.US, "%02d:%02d %s", h, minute, amPm);
    }

    public static String getCurrentTimeWithOutSeparators() {
        // The date only, as yyyyMMdd, with no time part.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    // ==========================================
    // -----------------  DEVICE ----------------
    // ==========================================

    public static boolean isInternetConnected(Context context) {
        if (context == null)
            return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null)
            return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when there is an active network that reports itself connected.
        return info != null && info.isConnected();
    }

    public static boolean isFileSizeLarge(String path) {
        // A missing path or file counts as too large, so callers refuse it the same way as an
        // oversized one.
        if (isNullOrEmpty(path))
            return true;
        File file = new File(path);
        // The limit is 5 × 1024 × 1024 = 5,242,880 bytes; a file of exactly that size passes.
        return !file.exists() || file.length() > MAX_FILE_SIZE_BYTES;
    }

    public static void openGoogleMapsApp(Context context, String fromLat, String fromLng, String toLat, String toLng, String label) {
        String url = "https://www.google.com/maps/dir/?api=1&origin=" + fromLat + "," + fromLng
                + "&destination=" + toLat + "," + toLng;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The Maps app is tried first. If it cannot open the intent, the package is cleared so
        // that any app that opens the link can take it.
        intent.setPackage("com.google.android.apps.maps");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                Log.v("Utils", "no map app for " + label);
            }
        }
    }

    public static void shareApp(Context context) {
        String appName = context.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The shared text is the app name followed by the Play Store page for this package.
        intent.putExtra(Intent.EXTRA_TEXT, appName + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(intent, appName);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void shareToInstagram(Context context, Bitmap bitmap) {
        // The bitmap is saved to the shared media store first, because the intent carries a Uri to
        // it. A null path means saving failed, and nothing is shared.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share", null);
        if (path == null)
            return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        intent.setPackage("com.instagram.android");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.v("Utils", "instagram not installed");
        }
    }

    public static void launchAppOrRedirectToPlayStore(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(packageName);
        // If the app is not installed, the market link is tried, and the web page is used if
        // nothing can open that link.
        if (launch == null) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            if (launch.resolveActivity(pm) == null)
                launch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(launch);
        } catch (ActivityNotFoundException e) {
            Log.v("Utils", "cannot open " + packageName);
        }
    }

    /**
     * Signs the user out of Firebase and of the Google account used to log in, so the next login
     * starts fresh.
     */
    public static void handleFirebaseAndGoogleLogout(Context context) {
        // Firebase sign-out runs only when someone is logged in.
        if (FirebaseAuth.getInstance().getCurrentUser() != null)
            FirebaseAuth.getInstance().signOut();
        // Google sign-out is requested even without a Google session; a RuntimeException from it
        // is only logged and never reaches the caller.
        try {
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        } catch (RuntimeException e) {
            Log.v("Utils", "google sign-out: " + e.getMessage());
        }
    }
}
