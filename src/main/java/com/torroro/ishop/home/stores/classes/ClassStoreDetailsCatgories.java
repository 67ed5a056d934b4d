/*
 * Wraps a single category name with a getter and setter; the name is null until set.
 */
package com.torroro.ishop.home.stores.classes;

/**
 * A category a store belongs to.
 */
public class ClassStoreDetailsCatgories {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
