/*
 * Binds one category's productOneCategories list to the right-hand grid, using the same cell
 * layout as the default grid. It keeps its own item list and not the pager's shared lists, so each
 * category response gets a separate adapter.
 */
package com.sysatro.classification;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.R;
import com.sysatro.entity.OneCategories;

import java.util.ArrayList;

class SubCategoryGridAdapter extends BaseAdapter
{
  final ClassificationPager pager;
  /**
   * Items come from one parsed per-category response, in response order.
   */
  private ArrayList<OneCategories.ProductOneCategories> items;

  SubCategoryGridAdapter(ClassificationPager pager, ArrayList<OneCategories.ProductOneCategories> items)
  {
    this.pager = pager;
    this.items = items;
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    SubCategoryGridHolder holder;
    // Cells are inflated once and tagged with their holder, then reused through the tag.
    if (convertView == null)
    {
      holder = new SubCategoryGridHolder(this);
      convertView = View.inflate(this.pager.activity, R.layout.classfi_gridview_item, null);
      holder.nameText = ((TextView)convertView.findViewById(R.id.right_title));
      holder.iconView = ((ImageView)convertView.findViewById(R.id.img_gridview));
      convertView.setTag(holder);
    }
    else
    {
      holder = (SubCategoryGridHolder)convertView.getTag();
    }
    if (this.items != null)
    {
      // Each bind sets the name and icon again, so a recycled cell shows only its current item.
      OneCategories.ProductOneCategories categories = this.items.get(position);
      holder.nameText.setText(categories.categoryOneName);
      this.pager.imageLoader.display(holder.iconView, categories.categoryOneIcon);
    }
    return convertView;
  }
}
