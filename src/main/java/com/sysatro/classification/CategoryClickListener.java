/*
 * Handles a tap on a category name in the left list: it records the tapped position as the
 * selected category, shades the matching visible row and resets the others, then requests that
 * category's sub-categories using its categoryId.
 */
package com.sysatro.classification;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class CategoryClickListener
  implements AdapterView.OnItemClickListener
{
  final ClassificationPager pager;

  CategoryClickListener(ClassificationPager pager)
  {
    this.pager = pager;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    int i = 0;
    // getChildAt indexes only the visible children; child i shows position first + i.
    int first = parent.getFirstVisiblePosition();
    // CategoryTitleAdapter reads this position when it binds rows, so rows scrolled into view
    // later keep the right shading.
    this.pager.selectedCategory = position;
    while (i < parent.getChildCount())
    {
      View child = parent.getChildAt(i);
      if (position == first + i)
        child.setBackgroundColor(Color.parseColor("#f2f2f2"));
      else
        child.setBackgroundColor(Color.parseColor("#ffffff"));
      i += 1;
    }
    // Position indexes productCategories, the same order the name list was filled in, so row and
    // id match.
    String categoryId = this.pager.categoryData.productCategories.get(position).categoryId;
    this.pager.fetchCategories("http://www.shop.example/Photo/getProductCategory.aspx?category=", categoryId);
  }
}
