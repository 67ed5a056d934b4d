/*
 * Describes the home screen layout: a background colour, a colour and level for section
 * transparency, a template number and the list of sections to draw.
 */
package com.torroro.ishop.home.models;

import java.util.List;

public class Home {
    private String sectionTransparentColor;
    private String backGroundColor;
    private List<Section> sections;
    /**
     * Defaults to 0 when never set.
     */
    private int template;


    private double sectionTransparentLevel;


    public String getSectionTransparentColor() {
        return sectionTransparentColor;
    }

    public void setSectionTransparentColor(String sectionTransparentColor) {
        this.sectionTransparentColor = sectionTransparentColor;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public double getSectionTransparentLevel() {
        return sectionTransparentLevel;
    }

    public void setSectionTransparentLevel(double sectionTransparentLevel) {
        this.sectionTransparentLevel = sectionTransparentLevel;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up here; it is null until
     * set.
     */
    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }
}
