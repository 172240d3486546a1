/*
 * Store of menu pages: it loads pages from JSON text, returns the raw JSON, and finds items by
 * search text or id.
 */
package com.cyvirel.app.managers.menu;

import java.util.ArrayList;
import java.util.List;

import menumodel.MenuItem2;
import menumodel.MenuPage;

public interface MenuManager {
  ArrayList<MenuItem2> searchItems(String search);

  List<MenuPage> pages();

  ArrayList<MenuItem2> findItemsById(int id);

  void loadPages(String json);

  String getJson();

  MenuItem2 getItem(int item);
}
