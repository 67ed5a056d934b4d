/*
 * Holds one help entry loaded by Gson in NewHelpActivity, with each JSON key mapped to its field
 * through @SerializedName. It adds a collapse flag that the JSON never sets.
 */
package com.torroro.ishop.settings.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One help question and answer (appAccount/settings/help: {id, order, question, answer}). A row starts
 * collapsed, its answer hidden.
 */
public class HelpModel {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("order")
    @Expose
    private int order;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;
    private boolean collapse = true;

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
    }
}
