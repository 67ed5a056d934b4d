/*
 * Groups the home page, landing page and general dynamic settings that Gson parses from the
 * "homePage", "landingPage" and "generalDynamic" keys. It is a plain holder that does not extend
 * RealmObject, and each field is null when its key is missing.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DynamicMobile {

    @SerializedName("homePage")
    @Expose
    private HomePage homePage;

    @SerializedName("landingPage")
    @Expose
    private LandingPage landingPage;

    @SerializedName("generalDynamic")
    @Expose
    private GeneralDynamic generalDynamic;


    public HomePage getHomePage() {
        return homePage;
    }

    public void setHomePage(HomePage homePage) {
        this.homePage = homePage;
    }

    public LandingPage getLandingPage() {
        return landingPage;
    }

    public void setLandingPage(LandingPage landingPage) {
        this.landingPage = landingPage;
    }

    public GeneralDynamic getGeneralDynamic() {
        return generalDynamic;
    }

    public void setGeneralDynamic(GeneralDynamic generalDynamic) {
        this.generalDynamic = generalDynamic;
    }
}
