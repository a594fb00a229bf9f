/*
 * Opens the product list for a tapped grid cell, taking the cell's categoryOneId from the default
 * data or from the last per-category data according to the key the grid was built with.
 */
package com.sysatro.classification;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sysatro.ProductListActivity;

class SubCategoryClickListener
  implements AdapterView.OnItemClickListener
{
  final ClassificationPager pager;
  final String categoryKey;

  SubCategoryClickListener(ClassificationPager pager, String categoryKey)
  {
    this.pager = pager;
    this.categoryKey = categoryKey;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The position indexes the same list the grid adapter showed, so the id matches the tapped
    // cell.
    String categoryId = this.categoryKey.equals("default") ? this.pager.categoryData.productOneCategories.get(position).categoryOneId
        : this.pager.oneCategories.productOneCategories.get(position).categoryOneId;
    Intent intent = new Intent(this.pager.activity, ProductListActivity.class);
    intent.putExtra("categoryId", categoryId);
    // The new-task flag lets the pager's context start the activity whatever kind of Activity it
    // is.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.pager.activity.startActivity(intent);
  }
}
