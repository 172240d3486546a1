/*
 * Parses a menu JSON document into pages of banners and nested menu items and answers lookups over
 * them. loadPages replaces the page list and keeps the raw JSON for getJson; each page's items
 * come from parseMenuItems, which recurses into container items. searchItems and findItemsById
 * walk every page depth-first and collect matches in page and item order, while getItem checks
 * only top-level items.
 */
package com.cyvirel.app.managers.menu;

import com.google.gson.reflect.TypeToken;

import ir.welvotra.android.core.json.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import menumodel.MenuPage;
import menumodel.MenuBanner;
import menumodel.MenuItem2;

import app.logging.AppLogger;
import app.lifecycle.Logger2;

public class DefaultMenuManager implements MenuManager {
  /**
   * Raw text from the last loadPages call, kept even when parsing fails.
   */
  public String json ="";
  /**
   * Mutated in place by loadPages.
   */
  public final List<MenuPage> pages = new ArrayList<>();

  @Override public ArrayList<MenuItem2> searchItems(String search) {
    ArrayList<MenuItem2> items = new ArrayList<>();
    for (var page: pages) {
      collectMatchingItemsInPage(search, page, items);
    }
    return items;
  }

  @Override public List<MenuPage> pages() {
    // Callers get a new list they can change freely, but the MenuPage objects inside are shared.
    return new ArrayList<>(pages);
  }

  @Override public ArrayList<MenuItem2> findItemsById(int id) {
    ArrayList<MenuItem2> items = new ArrayList<>();
    for (var page : pages) {
      collectItemsByIdInPage(id, page, items);
    }
    return items;
  }

  /**
   * Pages are appended as they are parsed, so a JSONException partway through keeps the earlier
   * pages and logs the error. Bad JSON or a missing "pages" key leaves the list empty. Titles are
   * always blank.
   */
  @Override public void loadPages(String json) {
    this.json = json;
    pages.clear();
    try {
      JSONObject jsonObject = new JSONObject(json);
      JSONArray arr = jsonObject.getJSONArray("pages");

      for (int i = 0; i < arr.length(); i++) {
        var menuPage = new MenuPage();
        menuPage.setTitle("");
        menuPage.setBanner(parseBanner(arr.getJSONObject(i)));
        menuPage.setItems(parseMenuItems(arr.getJSONObject(i)));
        pages.add(menuPage);
      }
    } catch (JSONException ex) {
      AppLogger.logException(ex);
      Logger2.logException(ex);
    }
  }

  @Override public String getJson() {
    return json;
  }

  /**
   * Only leaf items (null or empty children) can match, and only when their type is 1 or 4 and
   * actionName equals search ignoring case. Items with children are never matched themselves; only
   * their children are searched.
   */
  public final void collectMatchingItems(String search, MenuItem2 item,  ArrayList<MenuItem2> items) {
    if (item.getChildren() == null || item.getChildren().isEmpty()) {
      if ((item.getType() == 1 || item.getType() == 4) && item.getActionName().equalsIgnoreCase(search)) {
        items.add(item);
      }
    } else {
      for (var inner : item.getChildren()) {
        collectMatchingItems(search, inner, items);
      }
    }
  }

  public final void collectMatchingItemsInPage(String search, MenuPage page, ArrayList<MenuItem2> items) {
    for (var item : page.getItems()) {
      collectMatchingItems(search, item, items);
    }
  }

  /**
   * Always returns a banner. Fields are set only when banner.banner_data exists; a missing key
   * there stops parsing, so fields set before it stay and the rest keep their defaults.
   */
  public final MenuBanner parseBanner(JSONObject jpage) {
    MenuBanner banner = new MenuBanner();

    try {
      if (jpage.has("banner")) {
        JSONObject obj = jpage.getJSONObject("banner");
        if (obj.has("banner_data")) {
          JSONObject dataObj = obj.getJSONObject("banner_data");
          banner.setDeepLink(dataObj.getString("dp_link"));
          banner.setLogo(dataObj.getString("lg"));
          banner.setId(dataObj.getInt("id"));
        }
      }
    } catch (JSONException ex) {
      AppLogger.logException(ex);
    }

    return banner;
  }

  /**
   * Returns the first top-level item with this id across pages, or null; unlike findItemsById,
   * children are not searched.
   */
  @Override public MenuItem2 getItem(int item) {
    for (var page: pages) {
      for (var menuItem : page.getItems()) {
        if (menuItem.getId() == item) {
          return menuItem;
        }
      }
    }

    return null;
  }

  /**
   * Unlike collectMatchingItems, a parent whose id matches is added and its subtree is skipped. A
   * non-matching parent is searched, so one id can match several items.
   */
  public final void collectItemsById(int id, MenuItem2 item, ArrayList<MenuItem2> items) {
    if (item.getChildren() == null || item.getChildren().isEmpty()) {
      if ( item.getId() == id) {
        items.add(item);
      }
    } else {
      if (item.getId() == id) {
        items.add(item);
      } else {
        for (var inner : item.getChildren()) {
          collectItemsById(id, inner, items);
        }
      }
    }
  }

  public final void collectItemsByIdInPage(int id, MenuPage page, ArrayList<MenuItem2> items) {
    for (var item : page.getItems()) {
      collectItemsById(id, item, items);
    }
  }

  /**
   * Each object in "mn" becomes one item, and absent keys keep their defaults. A JSONException
   * stops the loop, so the failing item and all after it are dropped while earlier ones are
   * returned.
   */
  public final List<MenuItem2> parseMenuItems(JSONObject jpage) {
    List<MenuItem2> menuItems = new ArrayList<>();

    try {
      if (jpage.has("mn")) {
        JSONArray menuArr = jpage.getJSONArray("mn");

        for (int i = 0; i < menuArr.length(); i++) {
          JSONObject menu = menuArr.getJSONObject(i);
          MenuItem2 menuItem = new MenuItem2();

          if (menu.has("id")) {
            menuItem.setId(menu.getInt("id"));
          }
          if (menu.has("nm")) {
            menuItem.setName(menu.getString("nm"));
          }
          if (menu.has("st")) {
            menuItem.setStatus(menu.getString("st"));
          }
          if (menu.has("lg")) {
            menuItem.setLogo(menu.getString("lg"));
          }
          if (menu.has("vr")) {
            menuItem.setVersion(menu.getString("vr"));
          }
          if (menu.has("op")) {
            menuItem.setOperation(menu.getInt("op"));
          }
          // "ed" is stored as text and also read as an object. For type 0, its own "mn" array
          // supplies the children recursively. For types 1 and 4, it supplies the action name
          // (empty when absent), the urls list decoded with Json.fromJsonType from the text of
          // "urls", and the inline flag.
          if (menu.has("ed")) {
            menuItem.setExtraData(menu.getString("ed"));

            if (menuItem.getType() == 0) {
              menuItem.setChildren(parseMenuItems(menu.getJSONObject("ed")));
            } else if (menuItem.getType() == 1 || menuItem.getType() == 4) {
              if (menu.getJSONObject("ed").has("acnm")) {
                menuItem.setActionName(menu.getJSONObject("ed").getString("acnm"));
              } else {
                menuItem.setActionName("");
              }
              if (menu.getJSONObject("ed").has("urls")) {
                menuItem.setUrls((List<String>)
                    Json.fromJsonType(menu.getJSONObject("ed").getString("urls"),
                        new TypeToken<List<String>>() {
                        }.getType()));
              } else {
                menuItem.setUrls(null);
              }
              if (menu.getJSONObject("ed").has("iln")) {
                menuItem.setInline(menu.getJSONObject("ed").getBoolean("iln"));
              }
            }
          }

          menuItems.add(menuItem);
        }
      }
    } catch (JSONException ex) {
      AppLogger.logException(ex);
    }

    return menuItems;
  }
}
