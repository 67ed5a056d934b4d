/*
 * Configures and launches the image picker. A Builder collects mode, compression, folder, format,
 * target size and flags, and build packs them as extras into an Intent for ImagePickerActivity,
 * which it starts for a result. The constants here are the contract with the caller, who matches
 * REQUEST_CODE and reads EXTRA_IMAGE_PATH in its result.
 */
package com.torroro.ishop.custom.mediaChooser.Image;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks a photo from the camera or the gallery, scales and compresses it into a file, and answers
 * the activity that asked (request code REQUEST_CODE) with the file paths in EXTRA_IMAGE_PATH.
 */
public class ImagePicker {

    public static final int REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    public enum Mode {CAMERA, GALLERY, CAMERA_AND_GALLERY}

    public enum ComperesLevel {
        /**
         * quality is the value that build sends as EXTRA_QUALITY: NONE sends 100 and HARD sends
         * 50.
         */
        NONE(100), SOFT(90), MEDIUM(70), HARD(50);

        public final int quality;

        ComperesLevel(int quality) {
            this.quality = quality;
        }
    }

    public enum Extension {PNG, JPG}

    public static class Builder {
        private final Activity activity;
        /**
         * Defaults when a setter is not called: both sources, no compression and PNG. directory
         * stays null, and width and height stay 0 unless scale is called.
         */
        private Mode mode = Mode.CAMERA_AND_GALLERY;
        private ComperesLevel compressLevel = ComperesLevel.NONE;
        private String directory;
        private Extension extension = Extension.PNG;
        private int width, height;
        private boolean allowMultipleImages;
        private boolean debug;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder compressLevel(ComperesLevel level) {
            this.compressLevel = level;
            return this;
        }

        public Builder directory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder extension(Extension extension) {
            this.extension = extension;
            return this;
        }

        public Builder scale(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder allowMultipleImages(boolean allow) {
            this.allowMultipleImages = allow;
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Opens the picker.
         */
        public void build() {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            // Mode and extension travel as their enum names, so renaming a constant changes the
            // string the activity receives.
            intent.putExtra(ImagePickerActivity.EXTRA_MODE, mode.name());
            intent.putExtra(ImagePickerActivity.EXTRA_QUALITY, compressLevel.quality);
            intent.putExtra(ImagePickerActivity.EXTRA_DIRECTORY, directory);
            intent.putExtra(ImagePickerActivity.EXTRA_EXTENSION, extension.name());
            intent.putExtra(ImagePickerActivity.EXTRA_WIDTH, width);
            intent.putExtra(ImagePickerActivity.EXTRA_HEIGHT, height);
            intent.putExtra(ImagePickerActivity.EXTRA_MULTIPLE, allowMultipleImages);
            intent.putExtra(ImagePickerActivity.EXTRA_DEBUG, debug);
            // The result reaches this activity's onActivityResult with REQUEST_CODE. build reads
            // the fields at call time, so one Builder can open the picker again with changed
            // settings.
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
