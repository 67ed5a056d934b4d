// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database),
// which is not served here: a location of the in-memory tree that can be read (as a Query) and written.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes go to the in-memory tree at once, so setValue, removeValue and updateChildren return
 * tasks that are already complete, unlike Firebase, whose tasks complete only after the server
 * confirms the write.
 */
public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(String path) {
        super(path, null, false, false, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> parts = new ArrayList<>(Tree.split(path));
        parts.addAll(Tree.split(pathString));
        return new DatabaseReference(Tree.join(parts));
    }

    public DatabaseReference push() {
        return child(Tree.INSTANCE.nextPushKey());
    }

    public String getKey() {
        return key();
    }

    public Task<Void> setValue(Object value) {
        Tree.INSTANCE.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void removeValue(CompletionListener listener) {
        Tree.INSTANCE.write(path, null);
        Tree.INSTANCE.post(() -> listener.onComplete(null, this));
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        Tree.INSTANCE.update(path, update);
        return Tasks.forResult(null);
    }

    public void runTransaction(Transaction.Handler handler) {
        Tree.INSTANCE.transaction(path, handler);
    }

    @Override
    public String toString() {
        return "stand-in-database:/" + path;
    }
}
