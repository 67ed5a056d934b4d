/*
 * Row holder for the items table; the boxed fields may be null and map to nullable columns.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

public class Item {

    public int pk;
    public int quantity;
    public Integer quantityAvailable;
    public String name;
    public String description;
    public String imgUrl;
    public double unitPrice;
    public Double totalPrice;
    public boolean isExpanded;

}
