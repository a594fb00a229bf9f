/*
 * Supplies the left-hand list of top-level category names from the pager's categoryNames, reusing
 * row views through a tagged holder. It shades the row at the pager's selectedCategory, so the
 * highlight that CategoryClickListener sets survives scrolling and view reuse.
 */
package com.sysatro.classification;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysatro.R;

class CategoryTitleAdapter extends BaseAdapter
{
  final ClassificationPager pager;

  CategoryTitleAdapter(ClassificationPager pager)
  {
    this.pager = pager;
  }

  @Override
  public int getCount()
  {
    return this.pager.categoryNames.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.pager.categoryNames.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CategoryTitleHolder holder;
    // New rows are inflated once and tagged with their holder; reused rows take the holder back
    // from the tag.
    if (convertView == null)
    {
      holder = new CategoryTitleHolder(this);
      convertView = View.inflate(this.pager.activity, R.layout.left_title_item, null);
      holder.titleText = ((TextView)convertView.findViewById(R.id.text_left));
      convertView.setTag(holder);
    }
    else
    {
      holder = (CategoryTitleHolder)convertView.getTag();
    }
    if (this.pager.categoryNames != null)
    {
      // A reused view gets the colour of the row it now shows: only the selected category is highlighted.
      if (position == this.pager.selectedCategory)
        convertView.setBackgroundColor(Color.parseColor("#f2f2f2"));
      else
        convertView.setBackgroundColor(Color.parseColor("#ffffff"));
      String name = this.pager.categoryNames.get(position);
      holder.titleText.setText(name);
    }
    return convertView;
  }
}
