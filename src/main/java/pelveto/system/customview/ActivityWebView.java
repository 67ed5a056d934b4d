/*
 * Screen with a themed header that starts an AsyncAbout task for the API named by the "apiname"
 * extra and hands that task to BaseActivity's checkInternetConnection. Its text view and
 * empty-state view are published through static fields. onCreate sets the title, the "noItems"
 * translation, fonts and colors. onDestroy releases the static references, and back navigation
 * depends on the "isHome" extra.
 */
package pelveto.system.customview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.settings.async.AsyncAbout;

public class ActivityWebView extends BaseActivity {
	/**
	 * These are static, so they refer to the views of the most recently created instance, until
	 * that instance is destroyed.
	 */
	public static TextView wvMain, tvEmpty;
	public static LinearLayout llMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_html);

		Intent intent = getIntent();
		String APINAME = intent.getStringExtra("apiname");
		String title = intent.getStringExtra("title");

		// wvMain and tvEmpty are assigned before the task is created, so by then the static fields
		// point at this instance's views. The task itself receives null instead of a view.
		wvMain = (TextView) findViewById(R.id.tvHtml);
		TextView tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
		LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
		LinearLayout llMainLayout = (LinearLayout) findViewById(R.id.llMain);
		LinearLayout llShare = (LinearLayout) findViewById(R.id.llShare);
		LinearLayout llToolbar = (LinearLayout) findViewById(R.id.toolbar);
		tvEmpty = (TextView) findViewById(R.id.tvEmpty);
		String tvNoItemsVal = DBController2.getInstance().getTranslation("noItems");
		llShare.setVisibility(View.INVISIBLE);

		tvHeaderTitle.setText(title);
		tvEmpty.setText(tvNoItemsVal);

		tvHeaderTitle.setTypeface(SystemController.getInstance(this).getFontTypeFace("Aileron-Bold.otf"));
		wvMain.setTypeface(SystemController.getInstance(this).getFontTypeFace("Aileron-Regular.otf"));

		checkInternetConnection(new AsyncAbout(null, this, APINAME, getMyParams()));

		llBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});

		llToolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
		llMainLayout.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
	}

	@Override
	protected void onDestroy() {
		// Each static field is cleared only if it still holds this instance's view, so destroying
		// an older instance leaves a newer instance's views in place.
		if (wvMain == findViewById(R.id.tvHtml))
			wvMain = null;
		if (tvEmpty == findViewById(R.id.tvEmpty))
			tvEmpty = null;
		if (llMain == findViewById(R.id.llMain))
			llMain = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// When opened with "isHome" true, back starts TabActivityMainHolder with "isReOpen" set
		// and finishes this screen, instead of returning to whatever lies below.
		if (getIntent().getBooleanExtra("isHome", false)) {
			Intent i = new Intent(context, TabActivityMainHolder.class);
			i.putExtra("isReOpen", true);
			startActivity(i);
			finish();
		} else
			super.onBackPressed();
	}

	private String getMyParams() {
		return "?languageId=" + SystemController.getInstance(this).getLanguageID();
	}

}
