/*
 * Presenter for an event details screen: onCreate waits for a device location fix, then requests
 * the event with distance query parameters, and every network reply comes back through onSuccess
 * or onFailed keyed by a request tag. A successful event load fills the view and immediately
 * queues a second request for the event's image gallery. The attendance buttons send the chosen
 * action type and, on success, repaint all four buttons in the theme color before highlighting the
 * stored action. Most click handlers read the loaded event held in data, so they depend on the
 * initial load having finished first.
 */
package com.torroro.ishop.newevent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.preference.PreferenceManager;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.interfaces.GoingDialogListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.server.WebServiceApis;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.managers.MyLocationManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.calendar.EventGoingActivity;
import com.torroro.ishop.calendar.EventObject;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.model.events.EventDetailsWrapper;
import com.torroro.ishop.model.gallery.NewGalleryWrapper;
import com.torroro.ishop.model.offer.DailyPeriod;
import com.torroro.ishop.model.offer.MonthlyPeriod;
import com.torroro.ishop.model.offer.MonthlyPeriodWrapper;
import com.torroro.ishop.model.offer.PeriodModel;
import com.torroro.ishop.model.offer.WeeklyPeriod;
import com.torroro.ishop.model.offer.WeeklyPeriodWrapper;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts both as the screen's action handler and as the listener for its own GlobalConnection, so
 * every request it starts reports back to onSuccess or onFailed here.
 */
class NewEventDetailsPresenter implements NewEventDetailsContract.Actions  , GlobalConnection.OnConnectionListener{

    Activity                           activity;

    private NewEventDetailsContract.View view;

    private GlobalConnection             connection;
    private Gson                         gson;

    /**
     * Holds the most recently started request; onFailed hands it to the view so a retry re-queues
     * this last request.
     */
    private Request request;
    private ProgressDialog dialog;
    public  EventDetailsWrapper data;

    /**
     * Static, so every instance of the presenter shares it; it is overwritten on each location
     * fix.
     */
    private static LatLng latLng;
    private        MyLocationManager myLocation;

    /**
     * Kept as a field so the going-dialog callbacks and the response handlers can dismiss the
     * dialog after the request ends.
     */
    private EventGoingActivity eventGoingActivity = null;
    /**
     * These tags are passed with each request and select the branch in onSuccess that handles the
     * reply.
     */
    private static final String INIT_TAG    = "init";
    private static final String ACTIONS_TAG = "actions";
    private static final String GALLERY_TAG = "gallery";

    /**
     * Action type ids sent to the server as actionTypeId and compared against the event's stored
     * action; they are also the case labels in initActions.
     */
    private static final int GOING         = 1;
    private static final int NOT_INTERESTED= 2;
    private static final int MAYBE         = 3;
    private static final int INTERESTED    = 4;
    /**
     * Action the user last tapped; the success handlers write it into the loaded event, so it must
     * be set before the request is sent.
     */
    private int lastAction = 0;

    /**
     * Both ids are copied into every action request; customerId is replaced by the server value
     * once the event loads.
     */
    private String eventId    ;
    private String customerId ;

    /**
     * The view must also be an Activity, because it is cast to Activity for the connection, the
     * dialog and every SystemController call.
     */
    NewEventDetailsPresenter(NewEventDetailsContract.View view){
        this.view       = view;
        this.connection = new GlobalConnection((Activity)view, this);

        // One shared progress dialog is shown by the action requests and dismissed at the start of
        // both response callbacks.
        dialog         =  new ProgressDialog((Activity)view);
        dialog         .setMessage(DBController2.getInstance().getTranslation("pleaseWait"));

        gson           =  new Gson();
    }

    @Override
    public void onCreate(String eventId, String customerId) {
        this.eventId     = eventId;
        this.customerId   = customerId;
        view.initShareView();
        // The event request is only sent from inside this callback, so nothing loads until a
        // location arrives.
        myLocation     =  new MyLocationManager((Activity)view, (Activity)view, new MyLocationManager.OnLocationReceived() {
            @Override
            public void locationReceived(Double dLatitude, Double dLongitude) {
                latLng    = new LatLng(dLatitude , dLongitude);
                Log.d     ("Frag_Events_Details", "Lng=" + dLongitude + " / Lat=" + dLatitude);
                // For example eventId "42", latitude 10.5 and longitude 20.25 give the query
                // "?latitude=10.5&longitude=20.25", followed by the distance unit.
                String url = "https://app-backend.example/mobileapis/clientapi/user/event/" + eventId +"?latitude="+dLatitude+"&longitude="+dLongitude;
                // The unit comes from the default shared preferences key "SelectedDistanceUnit"
                // and falls back to "km" when it is unset.
                url += "&distanceUnit="+ PreferenceManager.getDefaultSharedPreferences((Activity)view).getString("SelectedDistanceUnit","km");
                // Tagged INIT_TAG, so the reply is parsed as the event details in onSuccess.
                request = connection.start(Request.Method.GET,url,new HashMap<>(), SystemController.getHeader(), INIT_TAG);
                SharedData.getInstance((Activity)view).getQueue().add(request);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing view lets the response callbacks detect a closed screen through their view null
        // checks and return early.
        view                  = null;
        connection            = null;
        data                  = null;
        request               = null;
        eventId               = null;
        customerId            = null;

        if(dialog!=null&&dialog.isShowing())
            dialog.dismiss();
        dialog                = null;
    }

    @Override
    public void onLocationClick() {
        // A missing coordinate string becomes "0.0"; for example latitude null and longitude
        // "31.5" pass (0.0, 31.5).
        view.startLocationActivity(data.getData().getTitle(),
                String.valueOf(data.getData().getCustomerId()),
                data.getData().getHostPhoneNumber(),
                Double.parseDouble(data.getData().getLatitude() != null ? data.getData().getLatitude() : "0.0"),
                Double.parseDouble(data.getData().getLongitude() != null ? data.getData().getLongitude() : "0.0"));
    }

    @Override
    public void onPhotosClick() {
        view.startPhotosActivity();
    }

    @Override
    public void onGetARideClick() {
        view.startUber(Double.parseDouble(data.getData().getLatitude() != null ? data.getData().getLatitude() : "0.0"),Double.parseDouble(data.getData().getLongitude() != null ? data.getData().getLongitude() : "0.0"),data.getData().getTitle());
    }

    @Override
    public void onMapClicked() {
        onLocationClick();
    }

    @Override
    public void onShareClick() {
        view.showShareOptionsView();
    }

    @Override
    public void onInterestedClick() {
        // Each of these action handlers does three things in order: it checks login, it returns if
        // the event is not loaded or already has this action, and it sends the addAction request.
        lastAction = INTERESTED;
        JSONObject param = new JSONObject();
        if(!SystemController.getInstance((Activity)view).checkLogin())
            return;
        // Repeating the action the event already has sends no request.
        if(data == null || data.getData() == null || data.getData().getMyAction() == INTERESTED) //Current action is the same as client one
            return;
        try {
            param.put("eventId"            , eventId);
            param.put("customerId"         , customerId);
            param.put("actionTypeId"       , INTERESTED);

            // Tagged ACTIONS_TAG, so onSuccess stores lastAction on the event and refreshes the
            // button colors.
            request = connection.start("https://app-backend.example/mobileapis/clientapi/user/event/addAction",Request.Method.POST, param, SystemController.getHeader() ,ACTIONS_TAG);
            SharedData.getInstance((Activity)view).getQueue().add(request);
            // Dismissed at the start of onSuccess or onFailed.
            dialog.show();

        } catch (Exception e) {
        }
    }

    @Override
    public void onGoingClick() {
        // GOING does not post directly; it opens a date picker and the request is made from that
        // dialog's callbacks through requestGoing.
        lastAction = GOING;
        if(!SystemController.getInstance((Activity)view).checkLogin())
            return;
        if(data == null || data.getData() == null || data.getData().getMyAction() == GOING) //Current action is the same as client one
            return;
        try {
            showGoingDialog();

        } catch (Exception e) {
            Log.d("test_calendar", e.getMessage());
        }
    }


    /**
     * The dialog is given the event id, and its three callbacks map to attending the picked dates,
     * attending every date, or cancelling.
     */
    private void showGoingDialog(){

        eventGoingActivity = new EventGoingActivity((Activity)view, eventId, new GoingDialogListener() {
            @Override
            public void onSelectClick(List<Event> etList) {
                requestGoing(false, etList);

            }

            @Override
            public void onAllClick() {
                requestGoing(true, null);
            }

            @Override
            public void onNegativeClick() {
                eventGoingActivity.dismiss();
            }
        });
        eventGoingActivity.show();
    }

    /**
     * Builds the request as an object and sends it through WebServiceApis rather than the tagged
     * connection, so its result is handled in the listener here, not in onSuccess.
     */
    public void requestGoing(boolean isAll, List<Event> etList){
        WebServiceApis webServiceApis = WebServiceApis.getInstance((Activity) view);
        RequestObject requestObject = new RequestObject();
        requestObject.eventId      = eventId;
        requestObject.customerId   = customerId;
        requestObject.actionTypeId = GOING;
        // only the picked dates are sent when not attending all of them
        if(!isAll) {
            for (int i = 0; i < etList.size(); i++) {
                RequestObject.AttendanceDate attendanceDate = new RequestObject.AttendanceDate();
                // Each picked calendar event must carry a DayPeriodObject as its data; a different
                // type would throw ClassCastException here.
                EventObject.DayPeriodObject period = (EventObject.DayPeriodObject) etList.get(i).getData();
                attendanceDate.date      = period.date;
                attendanceDate.startTime = period.timeFrom;
                attendanceDate.endTime   = period.timeTo;
                requestObject.attendanceDatesList.add(attendanceDate);
            }
        }
        webServiceApis.requestActionForEvent(requestObject, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {
                // The dialog is closed on both success and failure.
                if(eventGoingActivity!=null)
                    eventGoingActivity.dismiss();
                // The same color refresh as the ACTIONS_TAG branch: all four buttons go back to
                // the theme color, then initActions highlights the one that matches lastAction.
                if(data!=null) {
                    data.getData().setMyAction(lastAction);

                    view.setInterestedColor    (SystemController.getInstance((Activity)view) .COLOR_THEME);
                    view.setGoingColor         (SystemController.getInstance((Activity)view) .COLOR_THEME);
                    view.setMaybeColor         (SystemController.getInstance((Activity)view) .COLOR_THEME);
                    view.setNotInterestedColor (SystemController.getInstance((Activity)view) .COLOR_THEME);
                    initActions();
                }
            }
            @Override
            public void onFailure(String error) {
                if(eventGoingActivity!=null)
                    eventGoingActivity.dismiss();
            }
        });

    }


    @Override
    public void onMaybeClick() {
        lastAction = MAYBE;
        JSONObject param = new JSONObject();
        if(!SystemController.getInstance((Activity)view).checkLogin())
            return;
        if(data == null || data.getData() == null || data.getData().getMyAction() == MAYBE) //Current action is the same as client one
            return;
        try {
            param.put("eventId"            , eventId);
            param.put("customerId"         , customerId);
            param.put("actionTypeId"       , MAYBE);

            request = connection.start("https://app-backend.example/mobileapis/clientapi/user/event/addAction",Request.Method.POST, param, SystemController.getHeader() ,ACTIONS_TAG);
            SharedData.getInstance((Activity)view).getQueue().add(request);
            dialog.show();

        } catch (Exception e) {
        }
    }

    @Override
    public void onNotInterestedClick() {
        // Same flow as the other direct actions, with NOT_INTERESTED as the action type.
        lastAction = NOT_INTERESTED;
        JSONObject param = new JSONObject();
        if(!SystemController.getInstance((Activity)view).checkLogin())
            return;
        if(data == null || data.getData() == null || data.getData().getMyAction() == NOT_INTERESTED) //Current action is the same as client one
            return;
        try {
            param.put("eventId"            , eventId);
            param.put("customerId"         , customerId);
            param.put("actionTypeId"       , NOT_INTERESTED);

            request = connection.start("https://app-backend.example/mobileapis/clientapi/user/event/addAction",Request.Method.POST, param, SystemController.getHeader() ,ACTIONS_TAG);
            SharedData.getInstance((Activity)view).getQueue().add(request);
            dialog.show();

        } catch (Exception e) {
        }
    }

    @Override
    public void onMoreShareClick() {
        view.moreShare();
    }

    @Override
    public void onFacebookShareClick() {
        view.facebookShare();
    }

    @Override
    public void onTelegramShareClick() {
        view.telegramShare();
    }

    @Override
    public void onWeChatShareClick() {
        view.weChatShare();
    }

    @Override
    public void onTwitterShareClick() {
        view.twitterShare();
    }

    @Override
    public void onLinkedInShareClick() {
        view.linkedInShare();
    }

    @Override
    public void onGooglePlusShareClick() {
        view.googlePlusShare();
    }

    @Override
    public void onInstagramShareClick() {
        // Needs the loaded event because the image url is passed through to the view.
        view.instagramShare(data.getData().getImageUrl());
    }

    @Override
    public void onWhatsappShareClick() {
        view.whatsappShare();
    }

    @Override
    public void onDescriptionShowMoreClick() {
        view.showMoreDescription();
    }

    @Override
    public void onGetDirectionsClick() {
        // Uses the same "0.0" fallback for missing coordinates as the map and ride handlers.
        view.openGoogleMap(
                Double.parseDouble(data.getData().getLatitude() != null ? data.getData().getLatitude() : "0.0"),
                Double.parseDouble(data.getData().getLongitude() != null ? data.getData().getLongitude() : "0.0"));

    }

    @Override
    public void onPhoneNumberClick(String phoneNumber) {
        SystemController.getInstance((Activity)view).callDialer(phoneNumber);
    }

    @Override
    public void onWebsiteClick() {
        SystemController.getInstance((Activity) view).openWebsite(data.getData().getUrl());
    }
    @Override
    public void onRetryClicked(Request request) {
        // Re-queues whatever request the view hands back, which is the one onFailed gave it.
        SharedData.getInstance((Activity)view).getQueue().add(request);
    }

    @Override
    public void onStoreLogoClick() {
        // The store page only opens for a customer id that is non-null, non-empty and not "0".
        if(customerId!=null&&!customerId.isEmpty()&&!customerId.equals("0"))
        view.startStoreDetails();
    }

    @Override
    public void onSuccess(String requestTag, String result) {
        // The dialog is closed before the view check, so it is dismissed even when the screen has
        // already gone.
        if(dialog!=null&&dialog.isShowing())
            dialog.dismiss();
        if(view==null)
            return;
        switch(requestTag){
            case(INIT_TAG):
                // The gallery request is queued before the event is parsed, so it is sent even
                // when parsing yields no event.
                request = connection.start(Request.Method.GET,"https://app-backend.example/mobileapis/clientapi/image/event?eventId="+ eventId,null,SystemController.getHeader(),GALLERY_TAG);
                SharedData.getInstance((Activity)view).getQueue().add(request);

                // A null wrapper or a null inner event falls through to the not-found branch
                // below.
                data   = gson.fromJson(result, EventDetailsWrapper.class);
                if(data!=null&&data.getData()!=null) {

                    view.setData(data.getData());

                    view.addMarker(Double.parseDouble(data.getData().getLatitude() != null ? data.getData().getLatitude() : "0.0"),
                                    Double.parseDouble(data.getData().getLongitude() != null ? data.getData().getLongitude() : "0.0"),
                            data.getData().getCustomerName() != null ? data.getData().getCustomerName() : "","");

                    // A null or empty url disables the website entry.
                    if (data.getData().getUrl() == null || data.getData().getUrl().length()==0)
                        view.disableWebsite();

                    // The server's customer id replaces the one given to onCreate; later action
                    // requests and onStoreLogoClick use this value.
                    customerId = String.valueOf(data.getData().getCustomerId());
                    initActions();

                    // An empty list, as returned for a missing recurrence type, hides the periods
                    // section.
                    List<PeriodModel> myList = parsePeriod();
                    if (myList.size() > 0) {
                                view.setPeriodsAdapter(myList);
                            }
                    else {
                         view.hidePeriods();
                        }
                    view.setCustomTabsAdapter(data.getData().getEventCustomTabs());
                    view.setEventAttributes(data.getData().getAttributes());
                }else {
                    // The not-found path casts the view to NewEventDetailsActivity, so it only
                    // works with that view class.
                    dialog.hide();
                    ((NewEventDetailsActivity)view).showNotFoundEvent();
                }

                break;
            // Applies the action that was just posted; data.getData() is not null-checked here,
            // because the action handlers only post once it is set.
            case(ACTIONS_TAG):
                if(data!=null) {
                    data.getData().setMyAction(lastAction);

                    view.setInterestedColor(SystemController.getInstance((Activity)view) .COLOR_THEME);
                    view.setGoingColor(SystemController.getInstance((Activity)view) .COLOR_THEME);
                    view.setMaybeColor(SystemController.getInstance((Activity)view) .COLOR_THEME);
                    view.setNotInterestedColor(SystemController.getInstance((Activity)view) .COLOR_THEME);
                    initActions();
                }
                break;
            case (GALLERY_TAG):
                NewGalleryWrapper wrapper  =  gson.fromJson(result, NewGalleryWrapper.class);
                // The gallery is shown only when the wrapper, its data and a non-empty image list
                // are all present; otherwise it is hidden.
                if(wrapper!=null&&wrapper.getNewGalleryData()!=null&&wrapper.getNewGalleryData().getNewGallery()!=null&&wrapper.getNewGalleryData().getNewGallery().size()>0){
                    view.setGallery(wrapper);
                }else{
                    if(view!=null)
                        view.hideGallery();
                }
                break;
        }

    }

    @Override
    public void onFailed(String requestTag, VolleyError error) {
        if(dialog!=null&&dialog.isShowing())
            dialog.dismiss();
        if(view==null)
            return;
        // API_Methods turns the Volley error into the message the view shows, alongside the
        // request it can retry.
        view.showConnectionError(request,API_Methods.getErrorMsg(error,(Activity)view));

    }
    /**
     * Highlights only the button that matches the stored action; any other value, such as 0 for no
     * action, leaves every button in its current color.
     */
    private void initActions (){
        switch(data.getData().getMyAction()){
            case(GOING):
                view.setGoingColor(SystemController.getInstance((Activity) view).COLOR_SELECTED);
                break;
            case(NOT_INTERESTED):
                view.setNotInterestedColor(SystemController.getInstance((Activity) view).COLOR_SELECTED);
                break;
            case (MAYBE):
                view.setMaybeColor(SystemController.getInstance((Activity) view).COLOR_SELECTED);
                break;
            case(INTERESTED):
                view.setInterestedColor(SystemController.getInstance((Activity) view).COLOR_SELECTED);
                break;
        }
    }
    /**
     * Turns the event's recurrence data into display rows, each holding from and to day labels
     * plus parallel lists of start and end times.
     */
    private List<PeriodModel> parsePeriod(){
        List<PeriodModel> data = new ArrayList<>();
        // The local list shadows the field, which is why the event is read through this.data.
        if(this.data ==null||this.data.getData()==null||this.data.getData().getRecarentType()==null)
            return data;

        // The recurrence type must match "daily", "weekly" or "monthly" exactly; any other value
        // returns an empty list.
        switch(this.data .getData().getRecarentType()){
            case ("daily"):
                List<String> dailyFrom = new ArrayList<>();
                List<String> dailyTo   = new ArrayList<>();
                // A daily event yields exactly one row, covering the day range between
                // getDayIdFrom and getDayIdTo.
                PeriodModel model = new PeriodModel();
                model.setFromDay (SystemController.getInstance((Activity) view).getDayName(this.data.getData().getDailyPeriods().getDayIdFrom()));
                model.setToDay   (SystemController.getInstance((Activity) view).getDayName(this.data.getData().getDailyPeriods().getDayIdTo()));
                for(DailyPeriod item : this.data.getData().getDailyPeriods().getDailyPeriods()){
                    dailyFrom.add(item.getStart());
                    dailyTo  .add(  item.getEnd());
                }
                model.setToTime(dailyTo);
                model.setFromTime(dailyFrom);
                data.add(model);
                Log.e("","");
                break;
            case ("weekly"):
                for(WeeklyPeriodWrapper item : this.data.getData().getWeeklyPeriodWrappers()){

                    // Weekly events yield one row per wrapper, with day names looked up by id.
                    List<String> weeklyFrom = new ArrayList<>();
                    List<String> weeklyTo   = new ArrayList<>();

                    weeklyFrom.clear();
                    weeklyTo.clear();
                    PeriodModel model1 = new PeriodModel();
                    model1.setFromDay (SystemController.getInstance((Activity) view).getDayName(item.getDayIdFrom()));
                    model1.setToDay   (SystemController.getInstance((Activity) view).getDayName(item.getDayIdTo()));
                    for(WeeklyPeriod period : item.getWeeklyPeriods()) {
                        weeklyFrom.add(period.getStart());
                        weeklyTo  .add(period.getEnd());
                    }
                    model1.setFromTime(weeklyFrom);
                    model1.setToTime(weeklyTo);
                    data.add(model1);
                }
                break;
            case ("monthly"):
                for(MonthlyPeriodWrapper item : this.data.getData().getMonthlyPeriodWrappers()){
                    List<String> mothlyFrom = new ArrayList<>();
                    List<String> mothlyTo   = new ArrayList<>();
                    mothlyFrom.clear();
                    mothlyTo.clear();
                    PeriodModel model2 = new PeriodModel();
                    model2.setFromDay (String.valueOf(item.getDayIdFrom()));
                    // With dayIdFrom 5 and dayIdTo 10, the row reads from "5" to "10" followed by
                    // the "monthly" translation. When dayIdTo is 0 or less, the to label is built
                    // from the "mDay" translation, the from day and "monthly".
                    if(item.getDayIdTo()>0)
                        model2.setToDay   (String.valueOf(item.getDayIdTo()) + " " + DBController2.getInstance().getTranslation("monthly"));
                    else
                        model2.setToDay   (" " + DBController2.getInstance().getTranslation("mDay") + item.getDayIdFrom() + "  " + DBController2.getInstance().getTranslation("monthly"));
                    // Start and end times are added in the same step, so index i in both lists
                    // describes the same period.
                    for(MonthlyPeriod period : item.getPeriods()) {
                        mothlyFrom.add(period.getStart());
                        mothlyTo  .add(period.getEnd());
                    }
                    model2.setFromTime(mothlyFrom);
                    model2.setToTime(mothlyTo);
                    data.add(model2);
                }
                break;
        }
        return data;
    }
}
