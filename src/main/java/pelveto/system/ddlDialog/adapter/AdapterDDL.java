/*
 * An adapter whose data is the static list DialogDDL.arrItems, read anew on every call, so it
 * holds no copy and always sees the list as it is now. Each row shows the item's name and,
 * optionally, its phone key. A row is marked selected when the text already in the target view
 * matches that item.
 */
package pelveto.system.ddlDialog.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroro.ishop.R;

import pelveto.system.ddlDialog.classes.ClassDDL;
import pelveto.system.ddlDialog.dialog.DialogDDL;

/**
 * The rows of the drop-down dialog: DialogDDL.arrItems, each its name and, for country codes, its
 * phone key. The view the pick is written to is the one the dialog was opened for.
 */
public class AdapterDDL extends BaseAdapter {

    private final Activity activity;
    private final Dialog dialog;
    private final View target;
    /**
     * False hides the key for every row; the three-argument constructor passes true.
     */
    private final boolean showPhoneKey;

    public AdapterDDL(Activity activity, Dialog dialog, View target) {
        this(activity, dialog, target, true);
    }

    public AdapterDDL(Activity activity, Dialog dialog, View target, boolean showPhoneKey) {
        this.activity = activity;
        this.dialog = dialog;
        this.target = target;
        this.showPhoneKey = showPhoneKey;
    }

    @Override
    public int getCount() {
        // A list that is not set counts as empty instead of failing.
        return DialogDDL.arrItems == null ? 0 : DialogDDL.arrItems.size();
    }

    @Override
    public ClassDDL getItem(int position) {
        return DialogDDL.arrItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are reused when the list passes one back, so every field below is set on each
        // call, including the hidden key and the selected state.
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.row_ddl, parent, false);
        ClassDDL item = getItem(position);
        TextView name = convertView.findViewById(R.id.tvDdlName);
        TextView key = convertView.findViewById(R.id.tvDdlKey);
        name.setText(item.getItemName());
        // getPhoneKey falls back to the name when no key is set, so a key equal to the name means
        // the row has none and is hidden. For example, a gender row shows only its name.
        boolean hasKey = showPhoneKey && item.getPhoneKey() != null && !item.getPhoneKey().isEmpty()
                && !item.getPhoneKey().equals(item.getItemName());
        key.setText(hasKey ? item.getPhoneKey() : "");
        key.setVisibility(hasKey ? View.VISIBLE : View.GONE);
        String current = target instanceof TextView ? ((TextView) target).getText().toString() : "";
        // Selected when the target's current text equals the phone key or the backup name. An
        // empty target or a target that is not a TextView selects no row.
        convertView.setSelected(!current.isEmpty() && (current.equals(item.getPhoneKey()) || current.equals(item.getBackupName())));
        return convertView;
    }
}
