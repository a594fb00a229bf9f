/*
 * Builds the home page inside the pager frame and fills it from one GET request. initView inflates
 * the list with the banner pager and grid as its header; setListeners shows the search bar and
 * scan button, creates the image loader and sends the request with a HomeRequestCallback;
 * parseHomeData turns the JSON into homeData and sets the three adapters.
 */
package com.sysatro.classification;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sysatro.R;
import com.sysatro.pager.BasePager;
import com.sysatro.entity.HomeJsonData;
import com.sysatro.home.HomeListAdapter;
import com.sysatro.home.ImageGridAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home screen: a banner pager and an image grid above the list of recommended sections, all loaded
 * over HTTP.
 */
public class HomePager extends BasePager
{
  View contentView;
  View headerView;
  ViewPager bannerPager;
  GridView imageGrid;
  ListView homeList;
  /**
   * Created in setListeners just before the request is sent; parseHomeData needs it set.
   */
  BitmapUtils imageLoader;
  HomeJsonData homeData;
  /**
   * One ImageView per banner URL, rebuilt on each parse and filled before BannerPagerAdapter is
   * created.
   */
  List<View> bannerViews;

  public HomePager(Activity activity)
  {
    super(activity);
  }

  @Override
  public void initView()
  {
    super.initView();
    this.contentView = View.inflate(this.activity, R.layout.home_pager, null);
    this.homeList = ((ListView)this.contentView.findViewById(R.id.lv_home));
    this.headerView = View.inflate(this.activity, R.layout.home_header, null);
    this.bannerPager = ((ViewPager)this.headerView.findViewById(R.id.vp_banner));
    this.imageGrid = ((GridView)this.headerView.findViewById(R.id.gv_home));
    // The banner and the grid scroll with the list as its header.
    this.homeList.addHeaderView(this.headerView);
    // Clears whatever was already in the frame so only this page's content shows.
    this.contentFrame.removeAllViews();
    this.contentFrame.addView(this.contentView);
  }

  /**
   * Fills the banner, the section list (eight fixed slots) and the grid from the home feed.
   */
  public void parseHomeData(String json)
  {
    this.homeData = new Gson().fromJson(json, HomeJsonData.class);
    // Gson gives null for an empty reply; that case and a non-200 errorCode leave every view
    // unchanged.
    if (this.homeData != null && this.homeData.errorCode == 200)
    {
      this.bannerViews = new ArrayList<View>();
      for (String url : this.homeData.bannerList)
      {
        ImageView image = new ImageView(this.activity);
        // FIT_XY stretches each image to the page size, ignoring its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        this.imageLoader.display(image, url);
        this.bannerViews.add(image);
      }
      this.bannerPager.setAdapter(new BannerPagerAdapter(this));
      // 0,1 特定栏目推荐 "people"; 2..6 普通栏目推荐 "mask"; 7 用户栏目推荐 "recommended"
      List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
      for (int i = 0; i < 8; i++)
      {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Needs at least 2 specific and 5 general entries, else get throws
        // IndexOutOfBoundsException; e.g. i = 4 reads generalCategoryRecommend.get(2).
        if (i < 2)
          map.put("people", this.homeData.specificCategoryRecommend.get(i));
        else if (i < 7)
          map.put("mask", this.homeData.generalCategoryRecommend.get(i - 2));
        else
          map.put("recommended", this.homeData.userCategoryRecommend);
        dataList.add(map);
      }
      this.homeList.setAdapter(new HomeListAdapter(this.activity, dataList));
      // itemList must be non-null here; its items feed the grid in the header.
      this.imageGrid.setAdapter(new ImageGridAdapter(this.activity, this.homeData.itemList.items));
    }
  }

  @Override
  public void setListeners()
  {
    super.setListeners();
    this.searchLayout.setVisibility(View.VISIBLE);
    this.scanButton.setVisibility(View.VISIBLE);
    this.scanButton.setOnClickListener(new ScanClickListener(this));
    // Must come before the send below, because the request can answer once sent.
    this.imageLoader = new BitmapUtils(this.activity);
    new HttpUtils().send(HttpRequest.HttpMethod.GET, "http://www.shop.example/Photo/getHomeInfo.aspx", new HomeRequestCallback(this));
  }
}
