/*
 * Drives the category screen: a list of category names on the left and a grid of sub-categories on
 * the right. setListeners creates the shared lists and the image loader, then requests the default
 * data; the response callback calls parseCategories. For "default" it fills the name list and the
 * grid; for any other key it swaps in a grid for that category. Tapping a name refetches with its
 * id, and tapping a grid cell opens the product list.
 */
package com.sysatro.classification;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.sysatro.R;
import com.sysatro.pager.BasePager;
import com.sysatro.entity.ClassifiDefault;
import com.sysatro.entity.OneCategories;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ClassificationPager extends BasePager
{
  View contentView;
  /**
   * Parsed default response; SubCategoryClickListener reads ids from it while the default grid is
   * shown.
   */
  ClassifiDefault categoryData = null;
  List<String> categoryNames = null;
  // Position of the highlighted category name; the first is loaded and highlighted at start.
  int selectedCategory = 0;
  List<ClassifiDefault.ProductOneCategories> categoryList = null;
  /**
   * Parsed response for the last non-default key, read by SubCategoryClickListener for that grid.
   */
  OneCategories oneCategories = null;
  GridView gridView;
  BitmapUtils imageLoader;
  FrameLayout leftTitle;
  FrameLayout rightContent;
  ListView titleList;

  public ClassificationPager(Activity activity)
  {
    super(activity);
  }

  /**
   * Sends an asynchronous GET to baseUrl + categoryKey; the callback carries the key so the
   * response is parsed as the right shape.
   */
  public void fetchCategories(String baseUrl, String categoryKey)
  {
    new HttpUtils().send(HttpRequest.HttpMethod.GET, baseUrl + categoryKey, new CategoryRequestCallback(this, categoryKey));
  }

  @Override
  public void initView()
  {
    super.initView();
    this.contentView = View.inflate(this.activity, R.layout.classificationpager, null);
    this.leftTitle = ((FrameLayout)this.contentView.findViewById(R.id.left_title));
    this.rightContent = ((FrameLayout)this.contentView.findViewById(R.id.right_content));
    View titleView = View.inflate(this.activity, R.layout.left_title, null);
    this.titleList = ((ListView)titleView.findViewById(R.id.lv_title));
    View gridContent = View.inflate(this.activity, R.layout.right_content, null);
    this.gridView = ((GridView)gridContent.findViewById(R.id.classification_gridview));
    // A transparent selector, so pressed grid cells get no highlight.
    this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    this.leftTitle.addView(titleView);
    this.rightContent.addView(gridContent);
    this.contentFrame.removeAllViews();
    this.contentFrame.addView(this.contentView);
  }

  /**
   * Each "default" response adds its names and grid items to the existing lists without clearing
   * them first.
   */
  public void parseCategories(String json, String categoryKey)
  {
    Gson gson = new Gson();
    if (categoryKey.equals("default"))
    {
      this.categoryData = gson.fromJson(json, ClassifiDefault.class);
      if (this.categoryData != null)
      {
        int i = 0;
        while (i < this.categoryData.productCategories.size())
        {
          this.categoryNames.add(this.categoryData.productCategories.get(i).categoryName);
          i += 1;
        }
        i = 0;
        while (i < this.categoryData.productOneCategories.size())
        {
          this.categoryList.add(this.categoryData.productOneCategories.get(i));
          i += 1;
        }
        this.gridView.setAdapter(new CategoryGridAdapter(this));
        new CategoryGridAdapter(this).notifyDataSetChanged();
      }
    }
    else
    {
      // A fresh list per response, so the new adapter shows only this category's items.
      ArrayList list = new ArrayList();
      this.oneCategories = gson.fromJson(json, OneCategories.class);
      int j = 0;
      while (j < this.oneCategories.productOneCategories.size())
      {
        list.add(this.oneCategories.productOneCategories.get(j));
        ++j;
      }
      this.gridView.setAdapter(new SubCategoryGridAdapter(this, list));
      new SubCategoryGridAdapter(this, list).notifyDataSetChanged();
    }
    if (categoryKey.equals("default"))
      this.titleList.setAdapter(new CategoryTitleAdapter(this));
    // The listener is replaced on every parse, so grid taps resolve against whichever response was
    // parsed last.
    this.gridView.setOnItemClickListener(new SubCategoryClickListener(this, categoryKey));
  }

  @Override
  public void setListeners()
  {
    super.setListeners();
    // Uses searchLayout, scanButton and titleList, so initView must already have run.
    this.searchLayout.setVisibility(View.VISIBLE);
    this.scanButton.setVisibility(View.GONE);
    // The lists are created before the first request, because parseCategories appends to them when
    // the response arrives.
    this.categoryNames = new ArrayList();
    this.categoryList = new ArrayList();
    this.imageLoader = new BitmapUtils(this.activity);
    fetchCategories("http://www.shop.example/Photo/getProductCategory.aspx?category=", "default");
    this.titleList.setOnItemClickListener(new CategoryClickListener(this));
  }
}
