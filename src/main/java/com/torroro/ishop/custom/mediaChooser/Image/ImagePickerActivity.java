/*
 * Launches the camera, the gallery, or a chooser offering both, then turns each picked image into
 * a scaled, compressed file whose path goes back to the caller. onCreate prepares the camera
 * around a temp file in the cache folder, shared through a FileProvider, and starts the pick only
 * on first creation. A recreated instance only restores that file's path, so onActivityResult can
 * still find the camera's output. onActivityResult gathers the picked URIs, passes each one
 * through save and then deletes the temp file. Every option, including whether log writes
 * anything, is read from the launching intent's extras.
 */
package com.torroro.ishop.custom.mediaChooser.Image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The picker ImagePicker.Builder opens: the system camera and / or gallery, then each picked
 * photo scaled down to the asked size and compressed into the asked folder. Answers RESULT_OK
 * with the saved paths in ImagePicker.EXTRA_IMAGE_PATH, or RESULT_CANCELED.
 */
public class ImagePickerActivity extends Activity {

    /**
     * Keys read back through getIntent(), so the launching intent must use these exact strings.
     * Mode and extension are compared as enum names, so a value that matches no name falls back to
     * the default branch.
     */
    static final String EXTRA_MODE = "mode";
    static final String EXTRA_QUALITY = "quality";
    static final String EXTRA_DIRECTORY = "directory";
    static final String EXTRA_EXTENSION = "extension";
    static final String EXTRA_WIDTH = "width";
    static final String EXTRA_HEIGHT = "height";
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_DEBUG = "debug";

    /**
     * Request code for the single pick. onActivityResult treats any other code as a cancel.
     */
    private static final int PICK = 1;
    /**
     * Output target handed to the camera app. It is null in gallery mode or when camera setup
     * failed, and it is kept across recreation through onSaveInstanceState.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With saved state the earlier pick request is still outstanding, so only the camera file
        // is restored and no second request is started.
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString("cameraFile");
            cameraFile = saved == null ? null : new File(saved);
            return;
        }
        String mode = getIntent().getStringExtra(EXTRA_MODE);
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
        Intent camera = null;
        // Any mode other than GALLERY tries to set up the camera, and that includes a missing mode
        // extra, because GALLERY's name never equals null.
        if (!ImagePicker.Mode.GALLERY.name().equals(mode)) {
            try {
                // createTempFile makes an empty file. onActivityResult later uses a non-zero
                // length to tell that the camera actually wrote a photo.
                cameraFile = File.createTempFile("camera_", ".jpg", getCacheDir());
                camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile));
                // Lets the camera app write through the content URI. The authority is the package
                // name plus ".fileprovider", and getUriForFile throws when no provider with that
                // authority is set up.
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception e) {
                // A failure here, such as no cache file or no matching provider, leaves only the
                // gallery available instead of aborting.
                log("camera unavailable: " + e);
                camera = null;
            }
        }
        Intent pick;
        // CAMERA mode opens the camera directly only when it was set up. Otherwise it falls back
        // to the chooser, and every other mode gets the gallery chooser with the camera added as
        // an extra first option.
        if (ImagePicker.Mode.CAMERA.name().equals(mode) && camera != null) {
            pick = camera;
        } else {
            pick = Intent.createChooser(gallery, null);
            if (camera != null)
                pick.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated instance would not know where the camera saved its photo.
        if (cameraFile != null)
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unknown result removes the still-empty temp file before answering
        // RESULT_CANCELED.
        if (requestCode != PICK || resultCode != RESULT_OK) {
            if (cameraFile != null)
                cameraFile.delete();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        // Clip data from a multi-select takes precedence over a single data URI. The camera file
        // is used only when the reply carries no URI and the file is non-empty, because a capture
        // sent to EXTRA_OUTPUT is found through the file.
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++)
                picked.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            picked.add(data.getData());
        } else if (cameraFile != null && cameraFile.length() > 0) {
            picked.add(Uri.fromFile(cameraFile));
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : picked) {
            // Images that fail to decode or save are skipped, and the remaining ones are still
            // returned.
            String path = save(uri);
            if (path != null)
                paths.add(path);
        }
        // Safe to delete at this point because save has already written any camera photo to a
        // separate file in the output folder.
        if (cameraFile != null)
            cameraFile.delete();
        // The result is cancelled when every pick failed, even if the user did choose something.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATH, paths));
        }
        finish();
    }

    /**
     * The photo scaled to fit the asked size and compressed into the asked folder (or the app's
     * own pictures folder when that one cannot be written).
     */
    private String save(Uri uri) {
        // Returns the saved absolute path or null. Any exception, or an OutOfMemoryError while
        // decoding a large image, becomes null so one bad image cannot crash the batch.
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (in != null)
                in.close();
            // decodeStream returns null when the data is not a decodable image.
            if (bitmap == null)
                return null;
            int maxWidth = getIntent().getIntExtra(EXTRA_WIDTH, 0);
            int maxHeight = getIntent().getIntExtra(EXTRA_HEIGHT, 0);
            // Scales only when both limits are positive and a side exceeds its limit, using the
            // smaller ratio to keep the aspect. Example: 4000x3000 with limits 1000x1000 gives
            // ratios 0.25 and 0.333, so 0.25 applies and the result is 1000x750. With 5000x2,
            // 2*0.2 rounds to 0, so max clamps the height to 1.
            if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
                float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                        Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            }
            // Any extension other than PNG, including none, is saved as JPEG.
            boolean png = ImagePicker.Extension.PNG.name().equals(getIntent().getStringExtra(EXTRA_EXTENSION));
            File dir = getIntent().getStringExtra(EXTRA_DIRECTORY) == null ? null : new File(getIntent().getStringExtra(EXTRA_DIRECTORY));
            // Falls back when no folder was given, or it cannot be created or written. The
            // fallback is the app's external Pictures folder, or internal files when
            // getExternalFilesDir returns null because external storage is unavailable.
            if (dir == null || !(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite())
                dir = getExternalFilesDir("Pictures") != null ? getExternalFilesDir("Pictures") : getFilesDir();
            File out = new File(dir, "IMG_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
            FileOutputStream stream = new FileOutputStream(out);
            // Quality defaults to 100. PNG is lossless and ignores the quality value.
            boolean written = bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    getIntent().getIntExtra(EXTRA_QUALITY, 100), stream);
            stream.close();
            // Removes the partly written file when compress reports failure, so no broken image is
            // left behind.
            if (!written) {
                out.delete();
                return null;
            }
            log("saved " + out);
            return out.getAbsolutePath();
        } catch (Exception | OutOfMemoryError e) {
            log("cannot read " + uri + ": " + e);
            return null;
        }
    }

    /**
     * Writes to logcat only when the debug extra is true.
     */
    private void log(String message) {
        if (getIntent().getBooleanExtra(EXTRA_DEBUG, false))
            Log.d("ImagePicker", message);
    }
}
