/*
 * Shows one store's stamp card and stamps it. onCreate reads the store id from the intent, sets up
 * the views and starts a GET tagged "loyalty". onSuccess fills the card from that reply, keeps
 * customerId and pinCode, and only then shows the stamp button. The button opens PinCodeDialog
 * with the kept pin code, and its verify() callback posts a request tagged "bunch", whose reply
 * the same onSuccess handles by tag. Both requests report back through OnConnectionListener, and
 * each reply or failure hides the progress bar.
 */
package com.torroro.ishop.loyality.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.api.classes.API_Constants;
import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.dialog.PinCodeDialog;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.torroro.ishop.R;
import com.torroro.ishop.loyality.adapters.LoyaltyAdapter;

import org.json.JSONObject;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A store's stamp card. The card (how many stamps fill it, how many the user has, the pin code) is
 * read from clientapi/loyalty/{storeId}; "stamp me" asks the store staff for the pin code and then
 * stamps the card with clientapi/loyalty/bunch. A full card wins a free gift and starts again.
 * Extras: eventID (the store id), cover, logo, storeName.
 */
public class LoyaltyActivity extends BaseActivity implements GlobalConnection.OnConnectionListener, PinCodeDialog.OnVerifyListener {

    private static final String BASE_URL = "https://loyalty.example/mobileapis/";

    private Toolbar toolbar;
    private CircleImageView storeLogo;
    private AppCompatImageView storeCover;
    private GlobalTextView tvTitle, tvDescription, tvStampMe, tvEmpty;
    private RecyclerView recycler;
    private ProgressBar progressBar;
    private LoyaltyAdapter adapter;

    /**
     * Card state shared between callbacks. storeId comes from the "eventID" extra, while
     * customerId and pinCode are set only by a successful "loyalty" reply, so they stay 0 and null
     * until then.
     */
    private String storeId;
    private int customerId;
    private String pinCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty);
        toolbar = findViewById(R.id.toolbar);
        storeLogo = findViewById(R.id.store_logo);
        storeCover = findViewById(R.id.store_cover);
        tvTitle = findViewById(R.id.tvLoyaltyTitle);
        tvDescription = findViewById(R.id.tvLoyaltyDescription);
        tvStampMe = findViewById(R.id.tvStampMe);
        tvEmpty = findViewById(R.id.tvIsEmpty);
        recycler = findViewById(R.id.loyalty_recycler);
        progressBar = findViewById(R.id.progressBar);

        // A missing "eventID" extra leaves storeId null, and string concatenation then puts the
        // text "null" into the request path.
        storeId = getIntent().getStringExtra("eventID");
        toolbar.setTitle(getIntent().getStringExtra("storeName") != null ? getIntent().getStringExtra("storeName") : DBController2.getInstance().getTranslation("loyality"));
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // An image loads only for a non-empty URL. Without a logo or cover, those views keep what
        // the layout gives them.
        if (getIntent().getStringExtra("logo") != null && getIntent().getStringExtra("logo").length() > 0) {
            Picasso.with(this).load(getIntent().getStringExtra("logo")).into(storeLogo);
        }
        if (getIntent().getStringExtra("cover") != null && getIntent().getStringExtra("cover").length() > 0) {
            Picasso.with(this).load(getIntent().getStringExtra("cover")).into(storeCover);
        }
        tvStampMe.setText(DBController2.getInstance().getTranslation("stampMe"));
        tvStampMe.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        // The button starts hidden and is shown only after the card reply has set pinCode. The
        // dialog therefore opens only with a pin code already loaded.
        tvStampMe.setVisibility(View.GONE);
        tvStampMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PinCodeDialog receives the pin code from the card reply and this activity as its
                // OnVerifyListener, so the stamp request goes out from verify().
                new PinCodeDialog(LoyaltyActivity.this, LoyaltyActivity.this, pinCode).show();
            }
        });

        adapter = new LoyaltyAdapter(this);
        // The stamps sit in one horizontal row. LoyaltyAdapter gets its size and filled count
        // later, from the card reply.
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler.setAdapter(adapter);

        // The progress bar stays up until onSuccess or onFailed for this request hides it. The
        // path is BASE_URL, the loyalty method, the store id and the current languageId, sent with
        // the shared headers.
        progressBar.setVisibility(View.VISIBLE);
        checkInternetConnection(new GlobalConnection(this, this).start(Request.Method.GET,
                BASE_URL + API_Constants.API_METHOD_LOYALTY + storeId + "?languageId=" + SystemController.getInstance(this).getLanguageID(),
                null, SystemController.getHeader(), "loyalty"));
    }

    /**
     * The pin code typed by the store staff matched: stamp the card.
     */
    @Override
    public void verify() {
        JSONObject body = new JSONObject();
        // put throws only for a null key or a non-finite number. With these literal keys and an
        // int value, the empty catch is not reached.
        try {
            body.put("customerId", customerId);
            body.put("pincode", pinCode);
        } catch (Exception ignored) {
        }
        progressBar.setVisibility(View.VISIBLE);
        // Tagged "bunch" so its reply takes the stamp branch of onSuccess rather than the card
        // branch.
        checkInternetConnection(new GlobalConnection(this, this).start(BASE_URL + API_Constants.API_METHOD_BUNCH,
                Request.Method.POST, body, SystemController.getHeader(), "bunch"));
    }

    @Override
    public void onSuccess(String tag, String response) {
        // The bar is hidden before parsing, so a malformed reply, caught below, still leaves the
        // screen usable.
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(response);
            switch (tag) {
                case "loyalty":
                    // A missing or false status, or a data that is absent or JSON null, shows the
                    // translated "noLoyalty" text. In that case the stamp button stays hidden.
                    if (!json.optBoolean("status") || json.isNull("data")) {
                        tvEmpty.setText(DBController2.getInstance().getTranslation("noLoyalty"));
                        tvEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Each get call throws if its key is missing or not convertible. The catch
                    // below then stops filling the card, so fields read earlier stay set and the
                    // stamp button stays hidden.
                    JSONObject data = json.getJSONObject("data");
                    customerId = data.getInt("customerId");
                    pinCode = data.getString("pincode");
                    tvTitle.setText(data.getString("title"));
                    tvDescription.setText(data.getString("description"));
                    adapter.setNumberOfBunches(data.getInt("numberOfPunches"));
                    adapter.setUsedBunch(data.getInt("usedBunch"), false);
                    adapter.notifyDataSetChanged();
                    tvStampMe.setVisibility(View.VISIBLE);
                    break;
                case "bunch":
                    // A stamp counts as done only when statusCode is exactly "success". The status
                    // flag is not consulted in this branch.
                    if ("success".equals(json.optString("statusCode"))) {
                        adapter.setUsedBunch(1, true);
                        adapter.notifyDataSetChanged();
                        // After the stamp, the adapter's filled count is compared with its item
                        // count, and the win dialog shows once they meet. The reset to 0 runs only
                        // from its OK button.
                        if (adapter.getUsedBunch() >= adapter.getItemCount()) {
                            new AlertDialog.Builder(this).setTitle(DBController2.getInstance().getTranslation("loyality"))
                                    .setMessage(DBController2.getInstance().getTranslation("winFreeGift"))
                                    .setPositiveButton(DBController2.getInstance().getTranslation("oK"), (dialog, which) -> {
                                        adapter.setUsedBunch(0, false);
                                        adapter.notifyDataSetChanged();
                                    }).show();
                        }
                    } else {
                        // Any other statusCode is a refused stamp. If the reply has a data object,
                        // its useAfterHour and useAfterMinute are appended; for example, 2 and 30
                        // give " 2:30". A data object without those keys gives " :", and no data
                        // object leaves the message alone.
                        JSONObject wait = json.optJSONObject("data");
                        String after = wait != null ? " " + wait.optString("useAfterHour") + ":" + wait.optString("useAfterMinute") : "";
                        new AlertDialog.Builder(this).setTitle(DBController2.getInstance().getTranslation("loyality"))
                                .setMessage(DBController2.getInstance().getTranslation("cannotBunch") + after)
                                .setPositiveButton(DBController2.getInstance().getTranslation("oK"), null).show();
                    }
                    break;
            }
        } catch (Exception e) {
            // Parse errors are only printed, and the screen keeps whatever state it reached.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        // A network failure for either tag shows the translated "noConnection" text. The stamp
        // button is left as it was, so after a failed stamp the card can be tried again.
        progressBar.setVisibility(View.GONE);
        tvEmpty.setText(DBController2.getInstance().getTranslation("noConnection"));
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, goes back the same way as the system back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
