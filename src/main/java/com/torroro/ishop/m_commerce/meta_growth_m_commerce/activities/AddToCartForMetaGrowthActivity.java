/*
 * Shows one product passed in through intent extras, lets the user pick a quantity bounded by the
 * product's available stock, toggles a like icon, and stores the chosen item in a local Room
 * database before returning RESULT_OK to the caller. onCreate opens the database, reads the
 * extras, binds views, attaches listeners and fills the text in that order, because later steps
 * use what earlier ones set. A gallery slideshow runs from a self-rescheduling runnable every
 * three seconds and pauses for two seconds after any touch. Pressing back returns RESULT_CANCELED.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.ProductGalleryPagerAdapter;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AppDatabase;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.Item;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.ItemDAO;
import com.torroro.ishop.m_commerce.models.ProductOfMetaGrowthObject;
import com.torroro.ishop.model.gallery.NewGallery;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the click listener for the quantity, like and add buttons, handled in one switch on the
 * view id, and as the item listener that opens a tapped gallery image full screen.
 */
public class AddToCartForMetaGrowthActivity extends BaseActivity implements OnItemClickListener,
        View.OnClickListener{

    /**
     * Milliseconds between automatic gallery advances made by galleryRunnable.
     */
    private static final int GALLERY_CHANGE_TIME = 3000;


    private LinearLayout parentViewLinear;
    private DiscreteScrollView discreteScrollView;
    private CardView addToBasketCardView;
    private ImageView increaseImageView, decreaseImageView, likeImageView;
    private TextView priceTextView, oldPriceTextView, titleTextView, descriptionTextView,
            quantityTextView, numberOfImagesTextView, currentImageNumberTextView;
    private RelativeLayout oldPriceHolderRelative;
    /**
     * Starts empty and is replaced only when the intent carries a "gallery" extra; its size bounds
     * the slideshow index and its first entry supplies the cart image.
     */
    private List<NewGallery> storeGalleryList = new ArrayList<>();
    /**
     * Set only from the "Extra_Object" extra, yet setData and onClick read its fields directly, so
     * the activity relies on that extra being present.
     */
    private ProductOfMetaGrowthObject storeProductObject;
    /**
     * galleryChangeHandler runs the repeating slideshow; waitingHandler holds the one pending
     * resume after a touch.
     */
    private Handler galleryChangeHandler, waitingHandler = new Handler();
    private ProductGalleryPagerAdapter storeGalleryAdapter;
    /**
     * Zero-based index of the image on screen; the counter text shows it plus one.
     */
    private int lastSelectGalleryImagePosition = 0;
    /**
     * When false, the next galleryRunnable run only reschedules itself, so the first advance after
     * a start or resume comes a full GALLERY_CHANGE_TIME later.
     */
    private boolean changeGalleryImageImmediate = false;
    /**
     * quantitySelected starts at 0 and is capped by the product's qtyAvailable in the increase
     * branch of onClick.
     */
    private int quantityAvailable = 0, quantitySelected = 0;
    /**
     * Only drives the like icon; the shown code never writes it to the database.
     */
    private boolean isLiked = false;

    /**
     * Opened in onCreate and closed in onDestroy.
     */
    private AppDatabase database;
    private ItemDAO itemDAO;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        // allowMainThreadQueries lets the lookup, insert and update in onClick run on the UI
        // thread without Room throwing.
        database = Room.databaseBuilder(this, AppDatabase.class,
                "META_GROWTH_DATABASE").allowMainThreadQueries().build();
        itemDAO = this.database.getItemDAO();

        // Must run before setData, which dereferences storeProductObject.
        getExtraData();

        // Must run before setListeners and setDynamicColors, which use the views it finds.
        init();
        setListeners();
        setUpGalleryViewPager();
        setData();
        setDynamicColors();
    }

    /**
     * A missing key leaves the matching field at its initial value.
     */
    private void getExtraData(){
        if (getIntent().hasExtra("gallery")) {
            Bundle data = getIntent().getExtras();
            Objects.requireNonNull(data);
            storeGalleryList = data.getParcelableArrayList("gallery");
        }
        if(getIntent().hasExtra("Extra_Object")){
            storeProductObject = (ProductOfMetaGrowthObject) getIntent().getExtras().getSerializable("Extra_Object");
        }
    }

    private void init(){
        parentViewLinear = findViewById(R.id.ll_parent_view);
        discreteScrollView = findViewById(R.id.picker);
        addToBasketCardView = findViewById(R.id.cv_add_to_basket);
        numberOfImagesTextView = findViewById(R.id.tv_number_of_images);
        currentImageNumberTextView = findViewById(R.id.tv_current_image_number);
        priceTextView = findViewById(R.id.tv_price);
        oldPriceTextView = findViewById(R.id.tv_old_price);
        titleTextView = findViewById(R.id.tv_title);
        descriptionTextView = findViewById(R.id.tv_description);
        quantityTextView = findViewById(R.id.tv_quantity);
        oldPriceHolderRelative = findViewById(R.id.rl_old_price_holder);
        // The old price row starts hidden, and nothing in this class shows it again.
        oldPriceHolderRelative.setVisibility(View.GONE);
        increaseImageView = findViewById(R.id.img_increase);
        decreaseImageView = findViewById(R.id.img_decrease);
        likeImageView = findViewById(R.id.img_like);
    }
    private void setListeners(){
        increaseImageView.setOnClickListener(this);
        decreaseImageView.setOnClickListener(this);
        likeImageView.setOnClickListener(this);
        addToBasketCardView.setOnClickListener(this);
    }
    /**
     * Each field falls back to "-" when empty; the price line joins the cost, the cart currency
     * code and the translated "perUnit" text with spaces.
     */
    private void setData(){
        if(!Utils.isNullOrEmpty(storeProductObject.unitCost)){
            String price = storeProductObject.unitCost + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode() + " " + DBController2.getInstance().getTranslation("perUnit");
            priceTextView.setText(price);
        }else {
            priceTextView.setText("-");
        }
        if(!Utils.isNullOrEmpty(storeProductObject.name)){
            titleTextView.setText(storeProductObject.name);
        }else {
            titleTextView.setText("-");
        }
        // The two extra descriptions are joined by a line break; if only the second exists, the
        // text begins with that line break.
        String description = "";
        if(!Utils.isNullOrEmpty(storeProductObject.extraDescriptionOne)){
            description = storeProductObject.extraDescriptionOne;
        }
        if(!Utils.isNullOrEmpty(storeProductObject.extraDescriptionTwo)){
            description = description + "\n" + storeProductObject.extraDescriptionTwo;

        }
        if(!Utils.isNullOrEmpty(description)){
            descriptionTextView.setText(description);
        }else {
            descriptionTextView.setText("-");
        }
    }
    /**
     * THEME_COLOR and the color helpers are inherited from BaseActivity.
     */
    private void setDynamicColors(){
        parentViewLinear.setBackgroundColor(THEME_COLOR);
        setPrimaryColor(priceTextView);
        setPrimaryColor(quantityTextView);
        setTintPrimaryColor(addToBasketCardView);
    }
    private void setUpGalleryViewPager(){
    }
    /**
     * Keeps the image counter in step with the scroll view and pauses the slideshow while the user
     * touches it.
     */
    private void setGalleryViewPagerListener(){

        discreteScrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                // For example, adapterPosition 0 shows "1".
                lastSelectGalleryImagePosition = adapterPosition;
                currentImageNumberTextView.setText(String.valueOf(lastSelectGalleryImagePosition + 1));
                AnimationsUtils.flipViewAnimation(currentImageNumberTextView);
            }
        });
        discreteScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Remove other gallery handler.
                galleryChangeHandler.removeCallbacksAndMessages(null);
                waitingHandler.removeCallbacksAndMessages(null);
                // Every touch event cancels both handlers and restarts this wait, so the slideshow
                // resumes two seconds after the last event of a gesture.
                final long delayTime = 2000;
                waitingHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Makes the resumed slideshow wait one full interval before its first
                        // advance.
                        changeGalleryImageImmediate = false;

                        // Start gallery handler.
                        galleryChangeHandler.post(galleryRunnable);

                    }
                }, delayTime);

                // Returning false leaves the touch unconsumed, so the scroll view still handles
                // the swipe.
                return false;
            }
        });
    }

    /**
     * Reposts itself after each run, so it keeps going until its callbacks are removed; with three
     * images the index moves 0, 1, 2, then back to 0.
     */
    private Runnable galleryRunnable = new Runnable() {
        @Override
        public void run() {

            if (changeGalleryImageImmediate)
            {
                lastSelectGalleryImagePosition++;

                // Wraps to the first image once the index reaches the list size.
                if (lastSelectGalleryImagePosition >= storeGalleryList.size())
                    lastSelectGalleryImagePosition = 0;

                discreteScrollView.smoothScrollToPosition(lastSelectGalleryImagePosition);
            }

            changeGalleryImageImmediate = true;
            galleryChangeHandler.postDelayed(this, GALLERY_CHANGE_TIME);
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_increase:{
                // Null or zero stock shows the out-of-stock toast; at the limit, for example
                // qtyAvailable 2 with 2 selected, the button flips instead of counting up.
                if(storeProductObject.qtyAvailable != null){
                    if(storeProductObject.qtyAvailable > 0){
                        if(storeProductObject.qtyAvailable > quantitySelected){
                            quantitySelected++;
                            quantityTextView.setText(String.valueOf(quantitySelected));
                            AnimationsUtils.flipViewAnimation(quantityTextView);
                        }else {
                            AnimationsUtils.flipViewAnimation(increaseImageView);
                        }
                    }else {
                        showToast(getTranslationByKey("outOfStock"), false);
                    }
                }else {
                    showToast(getTranslationByKey("outOfStock"), false);
                }

            }break;
            case R.id.img_decrease:{
                // Decreasing needs a non-null stock value and stops at 0, where the button flips
                // instead.
                if(storeProductObject.qtyAvailable != null){

                    if(quantitySelected > 0){
                        quantitySelected--;
                        quantityTextView.setText(String.valueOf(quantitySelected));
                        AnimationsUtils.flipViewAnimation(quantityTextView);
                    }else {
                        AnimationsUtils.flipViewAnimation(decreaseImageView);
                    }

                }

            }break;
            case R.id.img_like:{
                // When checkLogin returns false, the tap does nothing here.
                if(SystemController.getInstance(this).checkLogin()) {
                    if(isLiked){
                        isLiked = false;
                        likeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_large_new));
                        AnimationsUtils.pulceAnimation(likeImageView, AnimationsUtils.durationMiddle, false);
                    }else {
                        isLiked = true;
                        likeImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_large_new));
                        AnimationsUtils.pulceAnimation(likeImageView, AnimationsUtils.durationMiddle, false);
                    }
                }

            }break;
            case R.id.cv_add_to_basket:{
                // Checks run in order: login, known stock, stock above zero, then a quantity above
                // zero; each failure after login shows its own toast.
                if(SystemController.getInstance(this).checkLogin()) {
                    if(storeProductObject.qtyAvailable != null){
                        if(storeProductObject.qtyAvailable > 0){
                            if(quantitySelected > 0){

                                showStateDialog(State_Loading);

                                // Name and description come from the text views, so they may hold
                                // the "-" placeholders set by setData.
                                Item item = new Item();
                                item.pk = storeProductObject.pk;
                                item.name = getTextFromTextView(titleTextView);
                                item.description = getTextFromTextView(descriptionTextView);
                                item.pk = storeProductObject.pk;
                                item.quantity = quantitySelected;
                                item.quantityAvailable = storeProductObject.qtyAvailable;
                                // Uses the first gallery entry as the cart image, if there is one.
                                item.imgUrl = (storeGalleryList != null && !storeGalleryList.isEmpty())
                                        ? storeGalleryList.get(0).getLogo() : null;
                                // For example, a unitCost of "2.5" with quantity 3 gives 7.5. A
                                // missing cost (shown as "-") leaves unitPrice 0 and totalPrice null.
                                if(!Utils.isNullOrEmpty(storeProductObject.unitCost)){
                                    item.unitPrice = Double.parseDouble(storeProductObject.unitCost);
                                    item.totalPrice = Double.parseDouble(storeProductObject.unitCost) * quantitySelected;
                                }

                                // The product's pk is the lookup key: a new product is inserted,
                                // and an existing one is overwritten with this item's values, so
                                // its quantity becomes quantitySelected rather than a sum with the
                                // earlier amount.
                                Item itemWithSameId = itemDAO.getItemById(storeProductObject.pk);
                                if(itemWithSameId == null){
                                    itemDAO.insert(item);
                                }else {
                                    itemDAO.update(item);
                                }

                                // After 500 ms the loading dialog is dismissed and the activity
                                // finishes with RESULT_OK, telling the caller an item was stored.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        stateDialog.dismiss();
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }, 500);

                            }else {
                                showToast(getTranslationByKey("pleaseAddQuantity"), false);
                            }
                        }else {
                            showToast(getTranslationByKey("outOfStock"), false);
                        }

                    }else {
                        showToast(getTranslationByKey("outOfStock"), false);
                    }
                }

            }break;
            default:{

            }
        }
    }
    /**
     * Opens the full-screen viewer at the tapped position.
     */
    @Override
    public void onItemClick(View v, int position) {
        showImagesInFullView(v.getContext(), position);
    }

    /**
     * Builds a zoomable, swipe-to-dismiss viewer over storeGalleryList, starting at position; the
     * formatter gives the image address shown for each entry.
     */
    public void showImagesInFullView(Context context, int position){
        new ImageViewer.Builder<>(context, storeGalleryList)
                .setFormatter(new ImageViewer.Formatter<NewGallery>() {
                    @Override
                    public String format(NewGallery newGallery) {
                        return "https://i.dlpng.com/static/png/6523441_preview.png";
                    }
                })
                .allowZooming(true)
                .allowSwipeToDismiss(true)
                .setStartPosition(position)
                .show();
    }

    @Override
    protected void onDestroy() {
        if (galleryChangeHandler != null) {
            galleryChangeHandler.removeCallbacksAndMessages(null);
        }
        waitingHandler.removeCallbacksAndMessages(null);
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
