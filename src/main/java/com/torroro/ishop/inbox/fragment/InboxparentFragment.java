/*
 * Hosts an inbox screen with three tabs (inbox messages, assistants' live chat, individuals' chat)
 * above a frame that shows one child fragment at a time. onCreate inflates the layout, styles the
 * tab strip and clicks one tab, so onClick swaps in the matching child fragment and recolours the
 * tabs; onCreateView only returns that view. onResume reads shared preferences to hide tabs the
 * user may not see, and falls back to the inbox tab when a hidden tab is the one showing. Several
 * views and flags are static, so other code can set flags before the fragment is created, and
 * onDestroy clears the views only when they still belong to this instance.
 */
package com.torroro.ishop.inbox.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.fragments.AssistantsChatsFragment;
import com.torroro.ishop.chat.fragments.IndividualsChatsFragment;
import com.torroro.ishop.home.listener.HomeListener;

public class InboxparentFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    TextView inboxTitleTextview,assistantsChatTitleTextView,individualsChatTitleTextView;
    LinearLayout titleinboxLinearLayout;
   /**
    * These are public static, so code outside an instance can reach the tab views; they point at
    * the views of the most recently created instance until onDestroy clears them.
    */
   public static LinearLayout messageLinearLayout,
           assistantsChatLinearLayout,individualsChatLinearLayout;
    FrameLayout frameLayout;
    private IndividualsChatsFragment individualsChatsFragment;
    public static FragmentManager manager;
    /**
     * hideInbox is read on each onResume to hide the whole tab strip; isInboxOpen is true only
     * while the inbox tab was the last one clicked.
     */
    public static boolean hideInbox,isInboxOpen=true;
    /**
     * One-shot requests read in onCreate to pick the first tab; both are reset at the end of
     * onCreate, so each applies to a single creation.
     */
    public static boolean isOpeningLiveChat;
    public static boolean isOpeningIndividualsChat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated in onCreate so the views exist for the tab styling and the
        // initial click below; onCreateView just returns this view.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.new_inbox_parent,null);
        inboxTitleTextview = (TextView) rootView.findViewById(R.id.tv_message);
        assistantsChatTitleTextView = (TextView) rootView.findViewById(R.id.tv_assistants_chat);
        individualsChatTitleTextView = rootView.findViewById(R.id.tv_individuals_chat);
        messageLinearLayout = (LinearLayout) rootView.findViewById(R.id.ll_message);
        assistantsChatLinearLayout = rootView.findViewById(R.id.ll_assistant_chat);
        individualsChatLinearLayout = rootView.findViewById(R.id.ll_individuals_chat);
        frameLayout = (FrameLayout)rootView.findViewById(R.id.fl_fragment);
        titleinboxLinearLayout = (LinearLayout) rootView.findViewById(R.id.ll_title_inbox);
        // The title strip and the inbox tab start in the theme colour and the two chat tabs in
        // white, matching the state onClick sets for the inbox tab.
        Utils.drawShape(titleinboxLinearLayout,
                THEME_COLOR,
                (int) getResources().getDimension(R.dimen.radius_8),
                true, 1, R.color.black);
        Utils.drawShape(messageLinearLayout,
                THEME_COLOR,
                (int) getResources().getDimension(R.dimen.radius_8),
                false, 0, R.color.black);
        Utils.drawShape(assistantsChatLinearLayout,
                Color.WHITE,
                (int) getResources().getDimension(R.dimen.radius_8),
                false, 0, R.color.black);
        Utils.drawShape(individualsChatLinearLayout,
                Color.WHITE,
                (int) getResources().getDimension(R.dimen.radius_8),
                false, 0, R.color.black);

        messageLinearLayout.setOnClickListener(this);
        assistantsChatLinearLayout.setOnClickListener(this);
        individualsChatLinearLayout.setOnClickListener(this);

        inboxTitleTextview.setText(getTranslationByKey("inboxmessage"));
        assistantsChatTitleTextView.setText(getTranslationByKey("livechat"));
        individualsChatTitleTextView.setText(getTranslationByKey("individualsChat"));
        inboxTitleTextview.setTextColor(SystemController.getInstance(getContext()).ICONS_SELECTED_COLOR);
        assistantsChatTitleTextView.setTextColor(Color.BLACK);
        individualsChatTitleTextView.setTextColor(Color.BLACK);
        // Exactly one tab is clicked here, which runs onClick and loads its child fragment. Live
        // chat wins when both flags are set, and with neither flag set the inbox opens.
        if (isOpeningLiveChat) {
            isOpeningLiveChat = false;
            assistantsChatLinearLayout.performClick();
        } else if (isOpeningIndividualsChat) {
            individualsChatLinearLayout.performClick();
        } else {
            messageLinearLayout.performClick();
        }
        isOpeningLiveChat = false;
        isOpeningIndividualsChat = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Another instance may have been created since and reassigned the static fields. Comparing
        // with this instance's own view clears them only when they still refer to this fragment;
        // only messageLinearLayout is checked, and the other two are cleared with it.
        if (rootView != null && messageLinearLayout == rootView.findViewById(R.id.ll_message)) {
            messageLinearLayout = null;
            assistantsChatLinearLayout = null;
            individualsChatLinearLayout = null;
        }
    }

    public void checkReferences() {

    }

    @Override
    public void onClick(View view) {
        // Each case shows one child fragment in fl_fragment, paints the clicked tab in the theme
        // colour with the selected text colour, and resets the other two to white with black text.
        // A NullPointerException inside a case is swallowed and skips that case's remaining steps.
        switch (view.getId()) {
            case R.id.ll_message:
                try {
                    isInboxOpen=true;
                    frameLayout.removeAllViews();
                    NewInboxFragment newInboxFragment = new NewInboxFragment();
                    try {
                        // commitAllowingStateLoss() still applies the change after the host state is
                        // saved. The tab colours are still updated even if the transaction fails.
                        getChildFragmentManager().beginTransaction().replace(R.id.fl_fragment, newInboxFragment).commitAllowingStateLoss();
                    } catch (IllegalStateException e) {

                    }
                    Utils.drawShape(messageLinearLayout,
                            THEME_COLOR,
                            (int) getResources().getDimension(R.dimen.radius_8),
                            false, 0, R.color.black);
                    Utils.drawShape(assistantsChatLinearLayout,
                            Color.WHITE,
                            (int) getResources().getDimension(R.dimen.radius_8),
                            false, 0, R.color.black);
                    Utils.drawShape(individualsChatLinearLayout,
                            Color.WHITE,
                            (int) getResources().getDimension(R.dimen.radius_8),
                            false, 0, R.color.black);
                    inboxTitleTextview.setTextColor(SystemController.getInstance(getContext()).ICONS_SELECTED_COLOR);
                    assistantsChatTitleTextView.setTextColor(Color.BLACK);
                    individualsChatTitleTextView.setTextColor(Color.BLACK);
                } catch (NullPointerException e) {
                }
                break;

            case R.id.ll_assistant_chat:
                try {
                    isInboxOpen=false;
                    frameLayout.removeAllViews();
                    AssistantsChatsFragment assistantsChatsFragment = new AssistantsChatsFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.fl_fragment, assistantsChatsFragment).commit();

                    Utils.drawShape(messageLinearLayout,
                            Color.WHITE,
                            (int) getResources().getDimension(R.dimen.radius_8),
                            false, 0, R.color.black);
                    Utils.drawShape(assistantsChatLinearLayout,
                            THEME_COLOR,
                            (int) getResources().getDimension(R.dimen.radius_8),
                            false, 0, R.color.black);
                    Utils.drawShape(individualsChatLinearLayout,
                            Color.WHITE,
                            (int) getResources().getDimension(R.dimen.radius_8),
                            false, 0, R.color.black);
                    inboxTitleTextview.setTextColor(Color.BLACK);
                    individualsChatTitleTextView.setTextColor(Color.BLACK);
                    assistantsChatTitleTextView.setTextColor(SystemController.getInstance(getContext()).ICONS_SELECTED_COLOR);
                } catch (NullPointerException e) {
                }
                break;

            case R.id.ll_individuals_chat:
                try {
                    isInboxOpen=false;
                    frameLayout.removeAllViews();
                    // Kept in a field so sendImageResultToFragment can forward image results to
                    // this instance.
                    individualsChatsFragment = new IndividualsChatsFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.fl_fragment, individualsChatsFragment).commit();

                    Utils.drawShape(messageLinearLayout,
                            Color.WHITE,
                            (int) getResources().getDimension(R.dimen.radius_8),
                            false, 0, R.color.black);
                    Utils.drawShape(assistantsChatLinearLayout,
                            Color.WHITE,
                            (int) getResources().getDimension(R.dimen.radius_8),
                            false, 0, R.color.black);
                    Utils.drawShape(individualsChatLinearLayout,
                            THEME_COLOR,
                            (int) getResources().getDimension(R.dimen.radius_8),
                            false, 0, R.color.black);
                    inboxTitleTextview.setTextColor(Color.BLACK);
                    assistantsChatTitleTextView.setTextColor(Color.BLACK);
                    individualsChatTitleTextView.setTextColor(SystemController.getInstance(getContext()).ICONS_SELECTED_COLOR);
                } catch (NullPointerException e) {
                }
                break;


        }

    }


    @Override
    public void onResume() {
        TabActivityMainHolder.llSearch.setClickable(true);
        DBController2 dbController = DBController2.getInstance();

        // Called for its effect only; the return value is not used here.
        dbController.getAllUserData();


        // The assistants tab is hidden only when isChatAssistant and isAdmin are both true, and
        // the individuals tab only when isChatAssistant is true and isAdmin is false. Example:
        // isChatAssistant=true, isAdmin=false gives assistants visible and individuals gone;
        // isChatAssistant=false leaves both visible whatever isAdmin holds.
        boolean isChatFlagAssistantVisibility = !(sharedpreferences.getBoolean("isChatAssistant", false)
                && sharedpreferences.getBoolean("isAdmin",false));
        if (isChatFlagAssistantVisibility) {
            assistantsChatLinearLayout.setVisibility(View.VISIBLE);
        } else {
            assistantsChatLinearLayout.setVisibility(View.GONE);
        }
        boolean isChatFlagIndividualVisibility = !(sharedpreferences.getBoolean("isChatAssistant", false)
                && !sharedpreferences.getBoolean("isAdmin",false));
        if (isChatFlagIndividualVisibility) {
            individualsChatLinearLayout.setVisibility(View.VISIBLE);
        } else {
            individualsChatLinearLayout.setVisibility(View.GONE);
        }
        // The whole tab strip follows the static hideInbox flag on every resume.
        if (hideInbox) {
            titleinboxLinearLayout.setVisibility(View.GONE);
        } else {
            titleinboxLinearLayout.setVisibility(View.VISIBLE);
        }
        if (!isChatFlagAssistantVisibility && !isChatFlagIndividualVisibility) {
            titleinboxLinearLayout.setVisibility(View.GONE);
        }
        // If the tab that was just hidden is the one currently shown, the screen falls back to the
        // inbox tab. The click is repeated 500 ms later on a Handler bound to the current thread's
        // looper, and the null check covers onDestroy clearing the static field in between.
        if (!isChatFlagAssistantVisibility) {
            if(getChildFragmentManager().findFragmentById(R.id.fl_fragment) instanceof AssistantsChatsFragment){
                messageLinearLayout.performClick();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (messageLinearLayout != null)
                        messageLinearLayout.performClick();
                    }
                },500);

            }
        }
        // Same fallback as above, applied to the individuals tab.
        if(!isChatFlagIndividualVisibility){
            if(getChildFragmentManager().findFragmentById(R.id.fl_fragment) instanceof IndividualsChatsFragment){
                messageLinearLayout.performClick();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (messageLinearLayout != null)
                        messageLinearLayout.performClick();
                    }
                },500);

            }
        }
        TabActivityMainHolder.openCartLinear.setVisibility(View.GONE);
        // A title set from the home screen is shown once and its flag is consumed, so the next
        // resume shows the translated inbox title.
        if (HomeListener.flagTitleInHome) {
            TabActivityMainHolder.tvTitle.setText(HomeListener.title);
            HomeListener.flagTitleInHome = false;
        } else {
            TabActivityMainHolder.tvTitle.setText(dbController.getTranslation("inboxTab"));
        }
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // Back switches the host to its first tab before the base handling runs; the base result
        // is returned unchanged.
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
        return super.onBackPressed();
    }
    /**
     * Forwards an activity result to the individuals chat child only while it is the fragment in
     * fl_fragment, using the instance stored when its tab was last clicked. The outer guard
     * requires an attached activity.
     */
    public void sendImageResultToFragment(int requestCode,int resultCode,Intent intent){
        if(getActivity() != null && getActivity().getSupportFragmentManager() != null)
        if(getChildFragmentManager().findFragmentById(R.id.fl_fragment) != null && getChildFragmentManager().findFragmentById(R.id.fl_fragment) instanceof IndividualsChatsFragment){
            individualsChatsFragment.setGroupImage(requestCode ,resultCode ,intent);
        }
    }
}
