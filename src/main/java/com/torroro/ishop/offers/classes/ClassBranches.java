package com.torroro.ishop.offers.classes;

import java.io.Serializable;

/**
 * One branch of an offer, by name.
 */
public class ClassBranches implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
