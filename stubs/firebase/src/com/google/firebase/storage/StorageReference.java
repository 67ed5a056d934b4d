// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage), which is not
// served here: a path in the bucket; putFile uploads to the stand-in server, getDownloadUrl asks it for the
// URL it serves the object at.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public UploadTask putFile(Uri uri) {
        try {
            return new UploadTask(this, Files.readAllBytes(new File(uri.getPath()).toPath()));
        } catch (IOException | RuntimeException e) {
            return new UploadTask(this, new StorageException("Cannot read " + uri + ": " + e.getMessage(), e));
        }
    }

    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        Thread thread = new Thread(() -> {
            try {
                source.setResult(Uri.parse(storage.downloadUrl(path)));
            } catch (Exception e) {
                source.setException(new StorageException("Object " + path + " does not exist: " + e.getMessage(), e));
            }
        }, "storage-download-url");
        thread.setDaemon(true);
        thread.start();
        return source.getTask();
    }
}
