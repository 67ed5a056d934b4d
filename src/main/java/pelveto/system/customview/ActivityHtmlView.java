/*
 * Shows text loaded by an AsyncAbout task on a white screen. onCreate inflates the layout and
 * finds the views, then init reads the "APINAME" extra and starts the task with the text view,
 * this activity and a language query string.
 */
package pelveto.system.customview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.settings.async.AsyncAbout;

public class ActivityHtmlView extends Activity {
	private TextView tvHtml;
	private String APINAME, languageID;
	private Activity activity;
	private LinearLayout llMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_html);
		activity = this;
		tvHtml = (TextView) findViewById(R.id.tvHtml);
		llMain = (LinearLayout) findViewById(R.id.llMain);
		init();
		llMain.setBackgroundColor(Color.WHITE);
	}

	private void init() {
		APINAME = getIntent().getStringExtra("APINAME");
		new AsyncAbout(tvHtml, activity, APINAME, getMyParams()).execute();
	}

	/**
	 * Builds the query from the current language ID, so an ID of 2 gives "?languageId=2". The ID
	 * is also kept in languageID.
	 */
	private String getMyParams() {
		languageID = SystemController.getInstance(activity).getLanguageID();
		return "?languageId=" + languageID;
	}

}
