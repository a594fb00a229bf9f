package com.sysatro.classification;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * Highlights the tapped category name and loads its subcategories into the grid.
 */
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
    // The loop covers size - 1 entries, matching CategoryTitleAdapter's count. getChildAt indexes
    // only visible children.
    while (i < this.pager.categoryNames.size() - 1)
    {
      View child = parent.getChildAt(i);
      if (position == i)
        child.setBackgroundColor(Color.parseColor("#f2f2f2"));
      else
        child.setBackgroundColor(Color.parseColor("#ffffff"));
      i += 1;
    }
    String categoryId = this.pager.categoryData.productCategories.get(position).categoryId;
    this.pager.fetchCategories("http://www.shop.example/Photo/getProductCategory.aspx?category=", categoryId);
  }
}
