/*
 * Holds the goods category tree as a singleton and matches a category's parent chain against it.
 * The constructor posts a fetch to the main looper, and CategoryTreeCallback later stores the tree
 * in categories. Until that response arrives, getBrowseInitInfo finds nothing and returns null.
 */
package com.dorsarex.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorsarex.api.ApiClient;
import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryBrowseInitInfo;
import com.dorsarex.model.CategoryParentBO;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the goods category tree and turns a goods' category into the start state of the category
 * browse screen.
 */
public class CategoryService
{
  private static CategoryService instance = null;
  private Context context;
  /**
   * Top-level categories, null until the fetch succeeds; package-visible so CategoryTreeCallback
   * can set it.
   */
  List<Category> categories = null;

  public static CategoryService getInstance(Context context)
  {
    // Only the context of the first call is kept; contexts passed later are ignored.
    if (instance == null) {
      instance = new CategoryService(context);
    }
    return instance;
  }

  /**
   * The tree is fetched once the application has finished starting (after the API set-up).
   */
  private CategoryService(Context context)
  {
    this.context = context;
    // Posted rather than called directly, so the request runs on the main thread once the work
    // already queued there has finished.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        ApiClient.findAllCategory(CategoryService.this.context, new CategoryTreeCallback(CategoryService.this));
      }
    });
  }

  /**
   * Finds the category by its name path (parent names first) in the tree. The result selects it
   * under its first-level category; null when the tree does not hold it.
   */
  public CategoryBrowseInitInfo getBrowseInitInfo(CategoryParentBO bo)
  {
    List<String> path = new ArrayList<String>();
    for (CategoryParentBO node = bo; node != null; node = node.parent) {
      // Inserting at the front turns the child-to-root chain into a root-first path, e.g. Tea with
      // parent Drinks gives [Drinks, Tea].
      path.add(0, node.name);
    }
    List<Category> level = this.categories;
    List<Category> found = new ArrayList<Category>();
    for (String name : path) {
      Category match = null;
      // A null level (tree not loaded yet, or a leaf without children) makes every name a miss, so
      // the method returns null.
      if (level != null) {
        for (Category c : level) {
          if (c.name != null && c.name.equals(name)) {
            match = c;
            break;
          }
        }
      }
      if (match == null) {
        return null;
      }
      found.add(match);
      level = match.categories;
    }
    // Reached only with an empty path, that is when bo is null.
    if (found.isEmpty()) {
      return null;
    }
    CategoryBrowseInitInfo info = new CategoryBrowseInitInfo();
    info.lists = this.categories;
    info.category = found.get(0);
    info.oneLevelCategoryId = found.get(0).id;
    // Levels past the third get no id field of their own but still set the selected id and level
    // below: a four-deep path selects found[3] at level 4.
    if (found.size() > 1) {
      info.twoLevelCategoryId = found.get(1).id;
    }
    if (found.size() > 2) {
      info.threeLevelCategoryId = found.get(2).id;
    }
    // E.g. [Drinks, Tea] gives one-level Drinks, two-level Tea, selected Tea and selectedlevel 2.
    info.selectedCategoryId = found.get(found.size() - 1).id;
    info.selectedlevel = found.size();
    return info;
  }
}
