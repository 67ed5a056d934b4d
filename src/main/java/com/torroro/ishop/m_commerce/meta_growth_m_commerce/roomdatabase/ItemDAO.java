/*
 * Operations on Item rows: batch insert, update and delete, a full listing, and lookup by primary
 * key.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import java.util.List;

public interface ItemDAO {

    void insert(Item... items);

    void delete(Item item);

    void deleteCart(Item... items);

    void update(Item... items);

    List<Item> getItems();

    Item getItemById(int itemId);

}
