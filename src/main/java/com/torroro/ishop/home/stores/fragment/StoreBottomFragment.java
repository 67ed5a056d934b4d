/*
 * Shows a store's bottom panel with three tap targets: a menu button, a social-media menu and a
 * share menu. onCreateView reads the store from the fragment arguments and records which social
 * links it has in flags and urls. It then builds both spring menus from those values and sets the
 * menu button's look from the store's active-menu state. The share items go through share(String),
 * which targets one app package and falls back to that app's store page. Instagram sharing saves
 * the cover image first and finishes in onSuccess or onError.
 */
package com.torroro.ishop.home.stores.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import pelveto.connections.SaveImages;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.customview.SpringFloatingActionMenu;
import pelveto.system.dialog.DialogProgressDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.NewMenuTabsActivity;
import com.torroro.ishop.home.stores.activity.PreviewImagesActivity;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.torroro.ishop.model.store.DynamicTranslation;
import com.torroro.ishop.model.store.StoreModel;
import com.melnykov.fab.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements the save listener so SaveImages can hand the saved cover image path back for
 * Instagram sharing.
 */
public class StoreBottomFragment extends BaseFragment implements SaveImages.OnSaveListener {



    /**
     * Bound by the view binding class, which also routes taps on this view to menu().
     */
    @BindView(R.id.menu)
    LinearLayout menuView;
    @BindView(R.id.root_panel)
    LinearLayout rootPanel;
    @BindView(R.id.menu_icon)
    AppCompatImageView menuIcon;
    @BindView(R.id.menu_label)
    GlobalTextView menuLabel;

    /**
     * Shown while the cover image is saved for Instagram and hidden in both onSuccess and onError,
     * so each show() there is matched by a hide().
     */
    private DialogProgressDialog dialog;

    /**
     * Read from the "store" argument in onCreateView; the tap handlers later read it again to
     * build intents and translations.
     */
    private StoreModel store;

    /**
     * Built once in onCreateView; its own anchor button is hidden, so it opens only through
     * social().
     */
    private SpringFloatingActionMenu socialMediaMenu;

    /**
     * Built once in onCreateView with a hidden anchor button, so it opens only through share().
     */
    private SpringFloatingActionMenu shareMenu;

    /**
     * Reused list handed to the image preview; menu() clears it first so it holds just the single
     * PDF entry.
     */
    private ArrayList<MenuGalleryItem> pdf = new ArrayList<MenuGalleryItem>();


    /**
     * Slot i becomes true when the store has a social link with type id i+1; for example, type id
     * 3 sets flags[2] and urls[2]. Ids outside 1..7 leave every slot false.
     */
    boolean[] flags  = {false, false,false, false,false,false,false};

    /**
     * URL for each slot in flags; it stays the empty string when the store has no link of that
     * type.
     */
    String[] urls = {"","","","","","",""};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment machinery adds the returned view to
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_store_bottom, container, false);
        // Binding has to happen before any bound view is touched further down.
        ButterKnife.bind(this,view);

        // Assumes arguments were set; getParcelable gives null when the "store" key is absent,
        // which the checks below allow for.
        store = getArguments().getParcelable("store");
        // The icon is loaded only for a non-empty URL, so an empty string never reaches Picasso.
        if(store != null && store.getMenuIcon() != null && store.getMenuIcon().length() > 0) {
            Picasso.with(getContext()).load(store.getMenuIcon()).into(menuIcon);
        }

        // Created up front and hidden right away so shareInstagram only has to show it.
        dialog = new DialogProgressDialog(getActivity());
        dialog.hide();

        if(store != null){
            // Maps each social link to its slot; if two links share a type id, the later one in
            // the list overwrites the earlier URL.
            for(int i = 0; i<store.getCustomerSocialMedia().size(); i++){

                switch(store.getCustomerSocialMedia().get(i).getSocialMediaTypeId()){
                    case 1:
                        flags[0] = true;
                        urls[0] = store.getCustomerSocialMedia().get(i).getSocialMedia();
                        break;
                    case 2:
                        flags[1] = true;
                        urls[1] = store.getCustomerSocialMedia().get(i).getSocialMedia();
                        break;
                    case 3:
                        flags[2] = true;
                        urls[2] = store.getCustomerSocialMedia().get(i).getSocialMedia();
                        break;
                    case 4:
                        flags[3] = true;
                        urls[3] = store.getCustomerSocialMedia().get(i).getSocialMedia();
                        break;
                    case 5:
                        flags[4] = true;
                        urls[4] = store.getCustomerSocialMedia().get(i).getSocialMedia();
                        break;
                    case 6:
                        flags[5] = true;
                        urls[5] = store.getCustomerSocialMedia().get(i).getSocialMedia();
                        break;
                    case 7:
                        flags[6] = true;
                        urls[6] = store.getCustomerSocialMedia().get(i).getSocialMedia();
                        break;
                    // Unknown type ids are ignored.
                    default:

                }
            }
        }
        // Anchor button for the social menu; it is hidden after the build, so only the bound
        // social view opens the menu.
        FloatingActionButton icon = new FloatingActionButton(getActivity());
        icon.setType(FloatingActionButton.TYPE_NORMAL);
        icon.setImageResource(R.drawable.like2);
        icon.setColorPressedResId(R.color.COLOR_THEME);
        icon.setColorNormalResId(R.color.COLOR_THEME);
        icon.setColorRippleResId(R.color.COLOR_THEME);
        icon.setShadow(true);

        FloatingActionButton icon2 = new FloatingActionButton(getActivity());
        icon2.setType(FloatingActionButton.TYPE_NORMAL);
        icon2.setImageResource(R.drawable.like2);
        icon2.setColorPressedResId(R.color.COLOR_THEME);
        icon2.setColorNormalResId(R.color.COLOR_THEME);
        icon2.setColorRippleResId(R.color.COLOR_THEME);
        icon2.setShadow(true);


         // The boolean arguments are read once, here, after flags and urls are filled. Later
         // changes to flags would not reach the built menu. Item order sets the layout: a label
         // item first, then one item per link type.
         socialMediaMenu = new SpringFloatingActionMenu.Builder(getActivity())
                 .fab(icon)
                 .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, 0, "social", R.color.COLOR_WHITE,false, new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         // not clickable

                     }
                 })
                 .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_facebook1, "", R.color.COLOR_WHITE,flags[0], new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         // Opens the URL saved for type id 1 and then closes the menu; each social
                         // item below follows the same pattern with its own slot.
                         SystemController.getInstance(getActivity()).openWebsite(urls[0]);


                         socialMediaMenu.hideMenu();
                     }
                 })
                 .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_twitter1, "", R.color.COLOR_WHITE,flags[1], new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         SystemController.getInstance(getActivity()).openWebsite(urls[1]);

                         socialMediaMenu.hideMenu();
                     }
                 })
                 .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_linkedin_logo, "", R.color.COLOR_WHITE,flags[2], new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {


                         SystemController.getInstance(getActivity()).openWebsite(urls[2]);


                         socialMediaMenu.hideMenu();
                     }
                 })
                 .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_wechat, "", R.color.COLOR_WHITE,flags[3], new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         SystemController.getInstance(getContext()).openWebsite(urls[3]);

                         socialMediaMenu.hideMenu();
                     }
                 })
                 .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_instagram_logo, "", R.color.COLOR_WHITE,flags[4], new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         SystemController.getInstance(getActivity()).openWebsite(urls[4]);


                         socialMediaMenu.hideMenu();
                     }
                 })
                 .addMenuItem(SystemController.getInstance(getActivity()).COLOR_THEME, R.drawable.ic_telegram, "", R.color.COLOR_WHITE,flags[5], new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         SystemController.getInstance(getActivity()).openWebsite(urls[5]);


                         socialMediaMenu.hideMenu();
                     }
                 })
                 .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_email, "", R.color.COLOR_WHITE,store != null && store.getEmailAddress() != null && store.getEmailAddress().length() > 0 , new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         SystemController.getInstance(getActivity()).sendEmail(store.getEmailAddress());


                         socialMediaMenu.hideMenu();
                     }
                 })
                 .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_website, "", R.color.COLOR_WHITE,store != null && store.getWebsite() != null && store.getWebsite().length() > 0 , new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         SystemController.getInstance(getActivity()).openWebsite(store.getWebsite());


                         socialMediaMenu.hideMenu();
                     }
                 })
                 .animationType(1)
                 .revealColor(R.color.REVEAL_COLOR)
                 .gravity(Gravity.BOTTOM | Gravity.RIGHT)
                 .enableFollowAnimation(true)
                 .build();

        icon.setVisibility(View.GONE);




        // Every share item is passed true, since sharing does not depend on the store's links;
        // each handler tries its app and then closes the menu.
        shareMenu = new SpringFloatingActionMenu.Builder(getActivity())
                .fab(icon2)
                .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, 0, "share", R.color.COLOR_WHITE,false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // not clickable

                    }
                })
                .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_add, "", R.color.COLOR_WHITE,true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                      moreShare();

                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_facebook1, "", R.color.COLOR_WHITE,true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        shareFacebook();

                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_twitter1, "", R.color.COLOR_WHITE,true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        shareTwitter();

                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_linkedin_logo, "", R.color.COLOR_WHITE,true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        shareLinkedIn();


                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_wechat, "", R.color.COLOR_WHITE,true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        shareOnWeChat();

                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_instagram_logo, "", R.color.COLOR_WHITE,true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        shareInstagram();

                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_telegram, "", R.color.COLOR_WHITE,true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        shareOnTelegram();

                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(SystemController.getInstance(getContext()).COLOR_THEME, R.drawable.ic_whatsapp, "", R.color.COLOR_WHITE,true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        shareWhatsapp();

                        shareMenu.hideMenu();
                    }
                })

                .animationType(1)
                .revealColor(R.color.REVEAL_COLOR)
                .gravity(Gravity.BOTTOM | Gravity.RIGHT)
                .enableFollowAnimation(true)
                .build();


        icon2.setVisibility(View.GONE);


        // Needs both a store and its active flag; a null store leaves the menu button disabled.
        boolean activeMenu = store != null && store.isIsActiveMenu();
        menuView.setEnabled(activeMenu);
        // An inactive menu is dimmed to 60% opacity and loses its icon.
        menuView.setAlpha(activeMenu? 1f : 0.6f);
        menuIcon.setVisibility(activeMenu? View.VISIBLE : View.GONE);
        rootPanel.setBackgroundColor(SystemController.getInstance(getContext()).COLOR_THEME);
        // getTranslation is reached only when activeMenu is true, which implies a non-null store.
        // The inactive text comes straight from the database translations.
        menuLabel.setText(activeMenu? getTranslation("menu") : DBController2.getInstance().getTranslation("notAvailableMenu"));
        return view;
    }

    @OnClick(R.id.social)
    public void social() {

        // Opens the menu built in onCreateView.
        socialMediaMenu.showMenu();

    }
    
    @OnClick(R.id.share)
    public void share() {

       shareMenu.showMenu();
    }

    @OnClick(R.id.menu)
    public void menu() {

        // Cleared so repeated taps don't pile up entries.
        pdf.clear();
        // A menu type of "PDF", in any letter case, previews the store's PDF file. Any other type
        // opens the tabbed menu, but only when the store's menu is active.
        if(store.getMenuType() != null && store.getMenuType().equalsIgnoreCase("PDF")){

            MenuGalleryItem menuGalleryItem = new MenuGalleryItem();
            menuGalleryItem.setLogo(store.getPdfFile());
            menuGalleryItem.setLogoLarge(store.getPdfFile());
            pdf.add(menuGalleryItem);
            // Passes the one-item list and starts the preview at index 0.
            startActivity(new Intent(getContext(), PreviewImagesActivity.class).putExtra("images",pdf).putExtra("position",0));


        }else{

            if(store != null && store.isActiveMenu()) {

                Intent intent = new Intent(getContext(), NewMenuTabsActivity.class);
                intent.putExtra("store",store);
                // The title prefers the store's own translation of "menu".
                intent.putExtra("title",getTranslation("menu"));
                startActivity(intent);


            }

        }




    }






    /**
     * Closes whichever menu is open and returns false in that case, checking the social menu
     * first. Returns true only when neither menu is open.
     */
    @Override
    public boolean onBackPressed() {

        if(socialMediaMenu != null && socialMediaMenu.isMenuOpen()){

            socialMediaMenu.hideMenu();
            return false;
        }

        if(socialMediaMenu != null && shareMenu.isMenuOpen()){

            shareMenu.hideMenu();
            return false;
        }

        return true;
    }



    public void shareFacebook(){
        // Tries the main client package, then the lite one. The store page opens only when both
        // share attempts return false.
        if(share("com.facebook.katana")){

        }
        else if(share("com.facebook.lite")){

        }
        else{

            SystemController.getInstance(getContext()).openWebsite("https://play.google.com/store/apps/details?id=com.facebook.katana");
        }
    }

    public void shareOnWeChat(){
        // Falls back to the app's store page when no app with this package takes the share.
        if(share("com.tencent.mm")){

        }
        else{

            SystemController.getInstance(getContext()).openWebsite("https://play.google.com/store/apps/details?id=com.tencent.mm");
        }
    }

    public void shareOnTelegram(){
        // Tries two client packages in order before the store-page fallback.
        if(share("org.telegram.messenger")){

        }
        else if(share("org.thunderdog.challegram")){

        }
        else{

            SystemController.getInstance(getContext()).openWebsite("https://play.google.com/store/apps/details?id=org.telegram.messenger");
        }
    }


    public void shareTwitter(){
        if(share("com.twitter.android")){

        }else{

            SystemController.getInstance(getContext()).openWebsite("https://play.google.com/store/apps/details?id=com.twitter.android");
        }
    }


    public void shareLinkedIn(){
        if(share("com.linkedin.android")){

        }else{

            SystemController.getInstance(getContext()).openWebsite("https://play.google.com/store/apps/details?id=com.linkedin.android");
        }
    }

    public void shareInstagram(){

        // Without write permission the method only requests it, with request code 1, and returns.
        // The image is saved only on a later call once permission is granted.
        if(!SystemController.getInstance(getContext()).checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getContext())){

            SystemController.getInstance(getContext()).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, getContext());
        }
        else {

            // The dialog stays up until SaveImages calls back onSuccess or onError on this
            // fragment.
            dialog.show();
            new SaveImages(store.getCoverImage(), this);
        }


    }

    public void shareGooglePlus(){
        if(share("com.google.android.apps.plus")){

        }else{

            SystemController.getInstance(getContext()).openWebsite("https://play.google.com/store/apps/details?id=com.google.android.apps.plus");
        }
    }


    public void shareWhatsapp(){
        if(share("com.whatsapp")){

        }else{

            SystemController.getInstance(getContext()).openWebsite("https://play.google.com/store/apps/details?id=com.whatsapp");
        }
    }


    public void moreShare(){
        // A null package leaves the target open, so the system picks among any apps that accept
        // plain text.
        share(null);
    }


    /**
     * Returns true once startActivity succeeds. If no installed app matches the targeted intent,
     * startActivity throws, the catch returns false, and the caller's fallback runs.
     */
    public boolean share(String packageName){

        try{
            String translation = DBController2.getInstance().getTranslation("shareStore");
            Intent intent = new Intent(Intent.ACTION_SEND);
            if(packageName != null) { intent.setPackage(packageName);}
            intent.setType("text/plain");
            // Subject is the translated share text, a space, then the store name; for example
            // "Share" and "Cafe" give "Share Cafe".
            intent.putExtra(Intent.EXTRA_SUBJECT, translation+ " " +store.getName());
            // The body is a link that carries the store id as a query parameter.
            intent.putExtra(Intent.EXTRA_TEXT, "https://share.example/shares/clientapi/store/share?languageId=1&id="+ store.getId() );

            startActivity(intent);
            return true;

        }catch(Exception e){

            return false;
        }
    }
    @Override
    public void onSuccess(String path) {

        // Hidden first so the dialog closes whether or not the share below starts.
        dialog.hide();

        try {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            // Limits the chooser to this one package; if starting it throws, that app's store page
            // opens instead.
            shareIntent.setPackage("com.instagram.android");
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));
        }catch(Exception ee){

            SystemController.getInstance(getActivity()).openWebsite("https://play.google.com/store/apps/details?id=com.instagram.android");
        }

    }

    @Override
    public void onError() {
        dialog.hide();
        // Shows the translated failure text briefly; the saved image is not shared.
        Toast.makeText(getActivity(),  DBController2.getInstance().getTranslation("failedShareInstagram"),Toast.LENGTH_SHORT).show();
    }

    private String getTranslation(String key) {
        // Returns the value of the first store translation whose key matches. With no match, it
        // uses the database translation for the same key. Expects store to be set.
        for (DynamicTranslation temp : store.getDynamicTranslations()) {
            if (temp.getKey().equals(key)) {
                return temp.getValue();
            }
        }

        return DBController2.getInstance().getTranslation(key);
    }
}
