package com.torroro.ishop;

/**
 * Ids of the data binding variables of the app's layouts (activity_new_offer: offer;
 * activity_new_event_details: event, db, systemController), numbered as the data binding compiler
 * numbers them (alphabetically, after _all).
 */
public class BR {
  public static final int _all = 0;

  public static final int db = 1;

  public static final int event = 2;

  public static final int offer = 3;

  public static final int systemController = 4;
}
