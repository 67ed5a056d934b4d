/*
 * Shows a list of ClassDDL entries in a title-less, full-width dialog and copies the chosen
 * entry's text into a view supplied by the caller. Each constructor inflates the layout and stores
 * itself and the list in static fields. It attaches an AdapterDDL when the list has entries and
 * registers a click listener that picks a value by type, writes it into the target view and
 * dismisses. The static dialog and arrItems fields are shared by all instances, so building a
 * second dialog replaces what the first one's listener reads and dismisses. setType changes which
 * value a later tap copies.
 */
package pelveto.system.ddlDialog.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import pelveto.system.ddlDialog.adapter.AdapterDDL;
import pelveto.system.ddlDialog.classes.ClassDDL;

import com.torroro.ishop.R;

import java.util.ArrayList;

public class DialogDDL extends Dialog {
    //------------------------------------------------------------------------------------------------------------------------------
    private Activity activity;
    /**
     * Every constructor overwrites this field, and both item listeners dismiss through it, so a
     * tap dismisses the DialogDDL constructed most recently.
     */
    public static Dialog dialog;
    private TextView tv_title;
    private ListView list_view;
    private LinearLayout llMain;
    //------------------------------------------------------------------------------------------------------------------------------
    private String title = "";
    /**
     * Holds the phone key or backup name of the last tapped entry, as written into the target
     * view.
     */
    private String selectedAnsrPostion = "";
    /**
     * The default of -10 selects the phone key. Any other value set through setType selects the
     * backup name.
     */
    private int type = -10;
    //------------------------------------------------------------------------------------------------------------------------------
    public static ArrayList<ClassDDL> arrItems;
    //------------------------------------------------------------------------------------------------------------------------------

    public DialogDDL(Context context, final View view, ArrayList<ClassDDL> arr) {
        // Builds and configures the dialog but does not show it, so the caller still has to call
        // show().
        super(context);
        dialog = this;
        //------------------------------------------------------------------------------------------------------------------------------
        getWindow();
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ddl);
        // Replaces the default dialog window background, so only what the layout itself draws is
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog spans the full screen width, and its height follows the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Assigned before the listener is created. The listener reads the list through this static
        // field at tap time, so a later constructor call changes which list it indexes.
        arrItems = arr;
        //------------------------------------------------------------------------------------------------------------------------------
        this.activity = (Activity) context;
        list_view = (ListView) findViewById(R.id.lvItems);
        tv_title = (TextView) findViewById(R.id.tvTitle);
        llMain = (LinearLayout) findViewById(R.id.llMain);
        //------------------------------------------------------------------------------------------------------------------------------
        tv_title.setText(title);
        //------------------------------------------------------------------------------------------------------------------------------
        dialog = this;
        //------------------------------------------------------------------------------------------------------------------------------
        if (arr != null && arr.size() > 0) {
            // Only a non-null, non-empty list gets an adapter. Otherwise the ListView has no
            // adapter and no rows to tap.
            list_view.setVisibility(View.VISIBLE);
            // The adapter receives this dialog and the target view, but not the list.
            list_view.setAdapter(new AdapterDDL(activity, dialog, view));

        }
        //------------------------------------------------------------------------------------------------------------------------------
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, final int position, long id) {
                // With type left at -10, the tapped entry's phone key is copied. After setType(1),
                // its backup name is copied instead.
                if (type == -10){
                    selectedAnsrPostion = arrItems.get(position).getPhoneKey();
                }else {
                    selectedAnsrPostion = arrItems.get(position).getBackupName();
                }
                // Button is a subclass of TextView, so the Button test runs first. A target of any
                // other type is left unchanged, but the dialog still dismisses.
                if (view instanceof Button){
                    ((Button)view).setText(selectedAnsrPostion);
                }else if (view instanceof TextView){
                    ((TextView)view).setText(selectedAnsrPostion);
                }
                DialogDDL.dialog.dismiss();
            }
        });
        //------------------------------------------------------------------------------------------------------------------------------

    }

    /**
     * Identical to the first constructor, except that flag is passed on to the AdapterDDL
     * constructor.
     */
    public DialogDDL(Context context, final View view, ArrayList<ClassDDL> arr, boolean flag) {
        super(context);
        dialog = this;
        //------------------------------------------------------------------------------------------------------------------------------
        getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ddl);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        arrItems = arr;
        //------------------------------------------------------------------------------------------------------------------------------
        this.activity = (Activity) context;
        list_view = (ListView) findViewById(R.id.lvItems);
        tv_title = (TextView) findViewById(R.id.tvTitle);
        llMain = (LinearLayout) findViewById(R.id.llMain);
        //------------------------------------------------------------------------------------------------------------------------------
        tv_title.setText(title);
        //------------------------------------------------------------------------------------------------------------------------------
        dialog = this;
        //------------------------------------------------------------------------------------------------------------------------------
        if (arr != null && arr.size() > 0) {
            list_view.setVisibility(View.VISIBLE);
            list_view.setAdapter(new AdapterDDL(activity, dialog, view, flag));

        }
        //------------------------------------------------------------------------------------------------------------------------------
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, final int position, long id) {
                if (type == -10){
                    selectedAnsrPostion = arrItems.get(position).getPhoneKey();
                }else {
                    selectedAnsrPostion = arrItems.get(position).getBackupName();
                }
                if (view instanceof Button){
                    ((Button)view).setText(selectedAnsrPostion);
                }else if (view instanceof TextView){
                    ((TextView)view).setText(selectedAnsrPostion);
                }
                DialogDDL.dialog.dismiss();
            }
        });
        //------------------------------------------------------------------------------------------------------------------------------

    }

    /**
     * The listener reads type at click time, so the call affects every tap made after it.
     */
    public void setType(int type) {
        this.type = type;
    }

    //------------------------------------------------------------------------------------------------------------------------------
    public String get_checked_answer(ListView list_view) {
        //--------------------------------------------------------------------------------------------------------------------------
        int cnt_choice = list_view.getCount();
        // getCheckedItemPositions returns null when the list has no choice mode, so the ListView
        // passed in must use single or multiple choice mode.
        SparseBooleanArray sparseBooleanArray = list_view.getCheckedItemPositions();
        // Each checked position's decimal index is appended with no separator. For example,
        // checked positions 1 and 12 give "112", and no checked positions give an empty string.
        String response = "";
        //--------------------------------------------------------------------------------------------------------------------------
        for (int i = 0; i < cnt_choice; i++) {
            //----------------------------------------------------------------------------------------------------------------------
            if (sparseBooleanArray.get(i)) {
                //------------------------------------------------------------------------------------------------------------------
                response += i;
                //------------------------------------------------------------------------------------------------------------------
            }
            //----------------------------------------------------------------------------------------------------------------------
        }
        //--------------------------------------------------------------------------------------------------------------------------
        return response;
        //--------------------------------------------------------------------------------------------------------------------------
    }
    //------------------------------------------------------------------------------------------------------------------------------
}
