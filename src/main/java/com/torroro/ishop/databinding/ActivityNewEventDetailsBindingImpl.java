/*
 * Keeps the event details layout in step with three variables: event, db and systemController.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and updates only the views tied to the variables that
 * changed, while invalidateAll forces every group to refresh. The constructor maps the layout's 63
 * slots once, passes the named views to the base class and keeps the six other bound views in its
 * own fields. Views in slots 12 and above are only located here, never written.
 */
package com.torroro.ishop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import com.torroro.ishop.BR;
import com.torroro.ishop.R;
import com.torroro.ishop.model.events.EventDetailsData;

/**
 * Binding of R.layout.activity_new_event_details, in the form the data binding compiler gives it.
 * Bound views (slots 0 to 11, tagged binding_N in the layout): the event's title (in the theme
 * colour of systemController), store name, branch name, address, host, phone number, email and url,
 * the going count, the progress bar (shown while event.showProgress) and the website label (from
 * db's translations).
 */
public class ActivityNewEventDetailsBindingImpl extends ActivityNewEventDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives the slot for views that are found by id rather than by binding tag. It numbers them
     * from 12 through 62, so together with tagged slots 0 to 11 they fill the 63-entry array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 12);
        sViewsWithIds.put(R.id.toolbar_layout, 13);
        sViewsWithIds.put(R.id.iv_offer_cover, 14);
        sViewsWithIds.put(R.id.cv_event_share, 15);
        sViewsWithIds.put(R.id.iv_share, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.cv_offer_logo, 18);
        sViewsWithIds.put(R.id.iv_offer_event_logo, 19);
        sViewsWithIds.put(R.id.llEventStatus, 20);
        sViewsWithIds.put(R.id.llInterested, 21);
        sViewsWithIds.put(R.id.iv_interested, 22);
        sViewsWithIds.put(R.id.llGoing, 23);
        sViewsWithIds.put(R.id.iv_going, 24);
        sViewsWithIds.put(R.id.llMaybe, 25);
        sViewsWithIds.put(R.id.iv_maybe, 26);
        sViewsWithIds.put(R.id.llNotInterested, 27);
        sViewsWithIds.put(R.id.iv_not_interested, 28);
        sViewsWithIds.put(R.id.ll_opening_hours, 29);
        sViewsWithIds.put(R.id.iv_opening_icon, 30);
        sViewsWithIds.put(R.id.tvFromDate, 31);
        sViewsWithIds.put(R.id.tvFromTime, 32);
        sViewsWithIds.put(R.id.tvToDate, 33);
        sViewsWithIds.put(R.id.tvToTime, 34);
        sViewsWithIds.put(R.id.rv_periods, 35);
        sViewsWithIds.put(R.id.iv_description_icon, 36);
        sViewsWithIds.put(R.id.tv_event_desc, 37);
        sViewsWithIds.put(R.id.iv_description_shadow, 38);
        sViewsWithIds.put(R.id.tv_event_show_more, 39);
        sViewsWithIds.put(R.id.iv_hosted, 40);
        sViewsWithIds.put(R.id.llPrimaryPhone, 41);
        sViewsWithIds.put(R.id.iv_primary_phone_icon, 42);
        sViewsWithIds.put(R.id.iv_email, 43);
        sViewsWithIds.put(R.id.iv_event_url, 44);
        sViewsWithIds.put(R.id.llWebsite, 45);
        sViewsWithIds.put(R.id.ivWebsite, 46);
        sViewsWithIds.put(R.id.llLocations, 47);
        sViewsWithIds.put(R.id.iv_Locations, 48);
        sViewsWithIds.put(R.id.tv_distance, 49);
        sViewsWithIds.put(R.id.map_line, 50);
        sViewsWithIds.put(R.id.event_get_direction, 51);
        sViewsWithIds.put(R.id.llGetARide, 52);
        sViewsWithIds.put(R.id.iv_getaride, 53);
        sViewsWithIds.put(R.id.llPhotos, 54);
        sViewsWithIds.put(R.id.llPhotosBtn, 55);
        sViewsWithIds.put(R.id.iv_photo, 56);
        sViewsWithIds.put(R.id.photos_label, 57);
        sViewsWithIds.put(R.id.rvEventPhotos, 58);
        sViewsWithIds.put(R.id.tv_attr_title, 59);
        sViewsWithIds.put(R.id.rv_event_attrs, 60);
        sViewsWithIds.put(R.id.llExternalLinks, 61);
        sViewsWithIds.put(R.id.rvEventCustomTabs, 62);
    }

    // dirty flag bits: 0x1 event, 0x2 db, 0x4 systemController, 0x8 invalidateAll
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final GlobalTextView mboundView1;
    /**
     * Bound views the base class has no field for. Each name's suffix is the view's slot in the
     * bindings array.
     */
    @NonNull
    private final GlobalTextView mboundView2;
    @NonNull
    private final GlobalTextView mboundView3;
    @NonNull
    private final GlobalTextView mboundView5;
    @NonNull
    private final GlobalTextView mboundView9;
    @NonNull
    private final ProgressBar mboundView10;

    /**
     * mapBindings walks the view tree once and fills a 63-entry array (slots 0 to 62). Each view
     * goes in by binding tag or by its sViewsWithIds slot.
     */
    public ActivityNewEventDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }

    /**
     * The 0 tells the base class that no observable fields are tracked. Each cast must match the
     * view type in its slot or a ClassCastException follows, and the argument order must match the
     * base-class constructor parameters.
     */
    private ActivityNewEventDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[15]
                , (androidx.cardview.widget.CardView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (pelveto.system.customview.GlobalTextView) bindings[51]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
                , (android.widget.ImageView) bindings[43]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[61]
                , (android.widget.LinearLayout) bindings[52]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[47]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[54]
                , (android.widget.LinearLayout) bindings[55]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[45]
                , (android.view.View) bindings[50]
                , (pelveto.system.customview.GlobalTextView) bindings[57]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[60]
                , (androidx.recyclerview.widget.RecyclerView) bindings[62]
                , (androidx.recyclerview.widget.RecyclerView) bindings[58]
                , (androidx.recyclerview.widget.RecyclerView) bindings[35]
                , (androidx.appcompat.widget.Toolbar) bindings[17]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
                , (pelveto.system.customview.GlobalTextView) bindings[59]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
                , (pelveto.system.customview.GlobalTextView) bindings[7]
                , (pelveto.system.customview.GlobalTextView) bindings[37]
                , (pelveto.system.customview.GlobalTextView) bindings[39]
                , (pelveto.system.customview.GlobalTextView) bindings[8]
                , (pelveto.system.customview.GlobalTextView) bindings[31]
                , (pelveto.system.customview.GlobalTextView) bindings[32]
                , (pelveto.system.customview.GlobalTextView) bindings[6]
                , (pelveto.system.customview.GlobalTextView) bindings[33]
                , (pelveto.system.customview.GlobalTextView) bindings[34]
                , (pelveto.system.customview.GlobalTextView) bindings[11]
        );
        // The binding tags were needed only to find the views in mapBindings, so they are cleared
        // once each view is held.
        this.eventAddress.setTag(null);
        this.mboundView1 = (pelveto.system.customview.GlobalTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (pelveto.system.customview.GlobalTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (pelveto.system.customview.GlobalTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (pelveto.system.customview.GlobalTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (pelveto.system.customview.GlobalTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rootLayout.setTag(null);
        this.tvEmail.setTag(null);
        this.tvEventUrl.setTag(null);
        this.tvPrimaryPhone.setTag(null);
        this.tvWebsite.setTag(null);
        // setRootTag ties the root view to this binding so it can be found from the view later.
        // The invalidateAll call after the listener marker then schedules the first full bind;
        // until then the initial -1 flags already count as pending.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Assigns 0x8 instead of OR-ing it in. Every group mask (0x9, 0xa, 0xc) includes 0x8, so the
     * next pass rewrites all bound views anyway and any bits it drops are covered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. Only executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ids come from BR. An unknown id returns false so the caller can tell this layout
     * lacks that variable, while a known id given a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.event == variableId) {
            setEvent((com.torroro.ishop.model.events.EventDetailsData) variable);
        }
        else if (BR.db == variableId) {
            setDb((pelveto.db.DBController2) variable);
        }
        else if (BR.systemController == variableId) {
            setSystemController((pelveto.system.SystemController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the bit is set, so the scheduled executeBindings reads the new
     * value. notifyPropertyChanged then tells observers of this binding, and requestRebind
     * schedules the view update.
     */
    @Override
    public void setEvent(@Nullable com.torroro.ishop.model.events.EventDetailsData Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2. A new db refreshes only the website label.
     */
    @Override
    public void setDb(@Nullable pelveto.db.DBController2 Db) {
        this.mDb = Db;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.db);
        super.requestRebind();
    }

    /**
     * Sets bit 0x4. A new systemController refreshes only the title colour.
     */
    @Override
    public void setSystemController(@Nullable pelveto.system.SystemController SystemController) {
        this.mSystemController = SystemController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.systemController);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so nothing is ever reported as changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock. A setter that runs during the pass sets a
     * fresh bit and causes another pass, so its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local. A null variable leaves its derived values at
        // the defaults declared below.
        EventDetailsData event = mEvent;
        DBController2 db = mDb;
        SystemController systemController = mSystemController;
        String eventTitle = null;
        String eventCustomerName = null;
        String eventBranchName = null;
        String eventHostAddress = null;
        String eventHost = null;
        String eventHostPhoneNumber = null;
        String eventHostEmail = null;
        String eventUrl = null;
        int eventTotalGoing = 0;
        String stringValueOfEventTotalGoing = null;
        boolean eventShowProgress = false;
        int eventShowProgressViewVISIBLEViewGONE = 0;
        String dbGetTranslationWebsite = null;
        int systemControllerCOLORTHEME = 0;

        // Mask 0x9 means the event changed or everything was invalidated. With a null event the
        // texts become null, the going count shows "0" and the progress bar is GONE.
        if ((dirtyFlags & 0x9L) != 0) {
                if (event != null) {
                    // read event.title
                    eventTitle = event.getTitle();
                    // read event.customerName
                    eventCustomerName = event.getCustomerName();
                    // read event.branchName
                    eventBranchName = event.getBranchName();
                    // read event.hostAddress
                    eventHostAddress = event.getHostAddress();
                    // read event.host
                    eventHost = event.getHost();
                    // read event.hostPhoneNumber
                    eventHostPhoneNumber = event.getHostPhoneNumber();
                    // read event.hostEmail
                    eventHostEmail = event.getHostEmail();
                    // read event.url
                    eventUrl = event.getUrl();
                    // read event.totalGoing
                    eventTotalGoing = event.getTotalGoing();
                    // read event.showProgress
                    eventShowProgress = event.isShowProgress();
                }
            // Marks in the local copy which branch of the visibility choice applies: 0x20 when
            // shown, 0x10 when hidden.
            if((dirtyFlags & 0x9L) != 0) {
                if(eventShowProgress) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read String.valueOf(event.totalGoing)
                stringValueOfEventTotalGoing = String.valueOf(eventTotalGoing);
                // read event.showProgress ? View.VISIBLE : View.GONE
                eventShowProgressViewVISIBLEViewGONE = ((eventShowProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa means db changed or everything was invalidated. A null db leaves the website
        // label null.
        if ((dirtyFlags & 0xaL) != 0) {
                if (db != null) {
                    // read db.getTranslation("website")
                    dbGetTranslationWebsite = db.getTranslation("website");
                }
        }
        // Mask 0xc means systemController changed or everything was invalidated. A null controller
        // gives colour 0, which is fully transparent in ARGB.
        if ((dirtyFlags & 0xcL) != 0) {
                if (systemController != null) {
                    // read systemController.COLOR_THEME
                    systemControllerCOLORTHEME = systemController.COLOR_THEME;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.eventAddress, eventHostAddress);
            // Views are written only after all reads. For example, a setEvent alone (flags 0x1)
            // rewrites these ten views and leaves the title colour and website label untouched.
            TextViewBindingAdapter.setText(this.mboundView1, eventTitle);
            this.mboundView10.setVisibility(eventShowProgressViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView2, eventCustomerName);
            TextViewBindingAdapter.setText(this.mboundView3, eventBranchName);
            TextViewBindingAdapter.setText(this.mboundView5, eventHost);
            TextViewBindingAdapter.setText(this.mboundView9, stringValueOfEventTotalGoing);
            TextViewBindingAdapter.setText(this.tvEmail, eventHostEmail);
            TextViewBindingAdapter.setText(this.tvEventUrl, eventUrl);
            TextViewBindingAdapter.setText(this.tvPrimaryPhone, eventHostPhoneNumber);
        }
        // The title colour is refreshed apart from its text, so a theme change does not re-read
        // the event.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView1.setTextColor(systemControllerCOLORTHEME);
        }
        // Only the website label depends on db.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvWebsite, dbGetTranslationWebsite);
        }
    }
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): db
        flag 2 (0x4L): systemController
        flag 3 (0x8L): null (invalidateAll)
        flag 4 (0x10L): event.showProgress ? View.VISIBLE : View.GONE (false)
        flag 5 (0x20L): event.showProgress ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
