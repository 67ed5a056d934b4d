package com.torroro.ishop.home.models;

import java.io.Serializable;

/**
 * The action of a stored home Section: the name of what a tap opens. Serializable, because
 * Section is written through InternalStorage.
 */
public class Action implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
