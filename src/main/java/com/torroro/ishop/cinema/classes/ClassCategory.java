package com.torroro.ishop.cinema.classes;

import java.io.Serializable;

/**
 * One movie genre of the cinema filter list (the "3D" row has id 0). selected is the
 * check state of the row.
 */
public class ClassCategory implements Serializable {

    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
