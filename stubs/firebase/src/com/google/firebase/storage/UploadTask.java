// Stand-in for Firebase Storage's UploadTask (com.google.firebase:firebase-storage), which is not served
// here: sends a file's bytes to the stand-in server (POST https://storage.example/v0/b/<bucket>/o?name=<path>)
// on a background thread; progress and the result arrive on the main thread.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    UploadTask(StorageReference reference, byte[] bytes) {
        Thread thread = new Thread(() -> {
            try {
                progress(new TaskSnapshot(0, bytes.length));
                reference.storage.upload(reference.path, bytes);
                TaskSnapshot done = new TaskSnapshot(bytes.length, bytes.length);
                progress(done);
                source.setResult(done);
            } catch (Exception e) {
                source.setException(new StorageException("Upload of " + reference.path + " failed: " + e.getMessage(), e));
            }
        }, "storage-upload");
        thread.setDaemon(true);
        thread.start();
    }

    UploadTask(StorageReference reference, Exception failure) {
        source.setException(failure);
    }
}
