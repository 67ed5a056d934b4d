/*
 * Shows one external link, passed in as the "link" parcelable argument, as an icon with an
 * optional title, and opens it when tapped. The view is inflated and bound in onCreate and
 * onCreateView only returns it, so the arguments must be set before the fragment is created. A
 * link with id -500 only gets a bundled drawable and no click handling. Any other link loads its
 * icon and sets its title. On tap it reports the click through webServiceApis, then opens the
 * Android deep link, a store page for the package or the tab value as a website.
 */
package com.torroro.ishop.home.stores.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import pelveto.fragmentTabs.BaseFragment;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.classes.ExternalLinkModel;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;

public class LinkFragment extends BaseFragment {
    @BindView(R.id.link_image)
    AppCompatImageView linkImage;
    @BindView(R.id.url)
    GlobalTextView url;
    /**
     * Read from the arguments once in onCreate and used later by the click listener.
     */
    private ExternalLinkModel link;
    private View parent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the view exists before any container does; onCreateView
        // hands back this same view.
        parent = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_link, null);
        ButterKnife.bind(this, parent);
        link = getArguments().getParcelable("link");

        // For id -500 only the local external_links drawable is set; the title, icon loading and
        // click listener are left untouched.
        if (link != null && link.getId() == -500) {
            linkImage.setImageResource(R.drawable.external_links);
        } else {

            if (link != null) {
                // A "url" tab type, compared ignoring case, or an entry flagged isOther shows its
                // tab name in url.
                if (link.getTabType() != null && link.getTabType().equalsIgnoreCase("url")) {
                    url.setVisibility(View.VISIBLE);
                    url.setText(link.getTabName());
                } else {
                    if (link.isOther()) {
                        url.setVisibility(View.VISIBLE);
                        url.setText(link.getTabName());
                    }
                }
                Utils.loadImageWithCache(linkImage.getContext(), link.getTabIcon(), linkImage,null);
            }
            // This check decides the final state of url: a non-empty tab name is shown, otherwise
            // url is GONE, whatever the branch above set.
            if (!Utils.isNullOrEmpty(link.getTabName())) {
                url.setVisibility(View.VISIBLE);
                url.setText(link.getTabName());
            } else {
                url.setVisibility(View.GONE);
            }
            parent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each field of the request is filled, with an empty string wherever the link
                    // value is null or empty, so none of the recorded fields is left null.
                    RequestObject requestObject = new RequestObject();
                    if (link.getCustomerId() != null) {
                        requestObject.customerId = String.valueOf(link.getCustomerId());
                    } else {
                        requestObject.customerId = "";
                    }
                    if (!Utils.isNullOrEmpty(link.getTabType())) {
                        requestObject.tabType = String.valueOf(link.getTabType());
                    } else {
                        requestObject.tabType = "";
                    }
                    if (!Utils.isNullOrEmpty(link.getTabValue())) {
                        requestObject.tabValue = String.valueOf(link.getTabValue());
                    } else {
                        requestObject.tabValue = "";
                    }

                    if (!Utils.isNullOrEmpty(link.getAndroidPackageName())) {
                        requestObject.androidPackageName = String.valueOf(link.getAndroidPackageName());
                    } else {
                        requestObject.androidPackageName = "";
                    }

                    if (!Utils.isNullOrEmpty(link.getAndroidDeepLink())) {
                        requestObject.androidDeepLink = String.valueOf(link.getAndroidDeepLink());
                    } else {
                        requestObject.androidDeepLink = "";
                    }

                    if (!Utils.isNullOrEmpty(link.getIosDeepLink())) {
                        requestObject.iosDeepLink = String.valueOf(link.getIosDeepLink());
                    } else {
                        requestObject.iosDeepLink = "";
                    }

                    if (!Utils.isNullOrEmpty(link.getIosUrl())) {
                        requestObject.iosUrl = String.valueOf(link.getIosUrl());
                    } else {
                        requestObject.iosUrl = "";
                    }
                    if (!Utils.isNullOrEmpty(link.getTabName())) {
                        requestObject.tabName = String.valueOf(link.getTabName());
                    } else {
                        requestObject.tabName = "";
                    }
                    // The click is recorded before any navigation is attempted.
                    webServiceApis.recordExternalLinkClick(requestObject);
                    // Targets are tried in this order: a non-empty Android deep link, then a
                    // non-empty package name, and only then the tab value as a website.
                    if (link.getAndroidDeepLink() != null && link.getAndroidDeepLink().length() > 0) {

                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(link.getAndroidDeepLink()));
                            startActivity(i);
                        } catch (Exception e) {
                            // If no activity can handle the deep link, startActivity throws, and
                            // the store page whose id parameter is the link's package name is
                            // opened instead.
                            Intent i2 = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + link.getAndroidPackageName()));

                            // FLAG_ACTIVITY_NEW_TASK starts the store page in its own task.
                            i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i2);
                        }

                    } else if (link.getAndroidPackageName() != null && link.getAndroidPackageName().length() > 0) {
                        Intent i2 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + link.getAndroidPackageName()));

                        i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i2);
                    } else {
                        // With neither a deep link nor a package name, the tab value is passed to
                        // SystemController's openWebsite.
                        SystemController.getInstance(getContext()).openWebsite(link.getTabValue());
                    }
                }
            });





        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built in onCreate, so the inflater and container given here are not
        // used.
        return parent;
    }
}
