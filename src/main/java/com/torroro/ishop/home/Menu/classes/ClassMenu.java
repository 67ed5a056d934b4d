/*
 * Plain holder for a store menu and its items, filled through setters and read through getters
 * with no parsing or checks. SubCategory is a static nested class, so items can be created on
 * their own and then attached as a list with setArrSubCat.
 */
package com.torroro.ishop.home.Menu.classes;

import java.util.ArrayList;

/**
 * One menu of a store (menu_name, menu_id) with its items in arrSubCat.
 */
public class ClassMenu {
    private String menu_name;
    /**
     * An int that defaults to 0, so an unset id reads the same as an id of 0.
     */
    private int menu_id;
    /**
     * Null until setArrSubCat is called; callers iterating it must check for null first.
     */
    private ArrayList<SubCategory> arrSubCat;

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public ArrayList<SubCategory> getArrSubCat() {
        return arrSubCat;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show up through
     * getArrSubCat.
     */
    public void setArrSubCat(ArrayList<SubCategory> arrSubCat) {
        this.arrSubCat = arrSubCat;
    }

    /**
     * One item of a menu. The price is kept as the string received.
     */
    public static class SubCategory {
        private String item_description;
        private String item_image_url;
        private String item_name;
        private String item_currency;
        private int item_customer_id;
        private int item_id;
        /**
         * A string, not a number, so any sum or comparison must parse it first, e.g. "4.50" to
         * 4.5; item_currency holds the currency separately.
         */
        private String item_price;

        public String getItem_description() {
            return item_description;
        }

        public void setItem_description(String item_description) {
            this.item_description = item_description;
        }

        public String getItem_image_url() {
            return item_image_url;
        }

        public void setItem_image_url(String item_image_url) {
            this.item_image_url = item_image_url;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_currency() {
            return item_currency;
        }

        public void setItem_currency(String item_currency) {
            this.item_currency = item_currency;
        }

        public int getItem_customer_id() {
            return item_customer_id;
        }

        public void setItem_customer_id(int item_customer_id) {
            this.item_customer_id = item_customer_id;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getItem_price() {
            return item_price;
        }

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }
    }
}
