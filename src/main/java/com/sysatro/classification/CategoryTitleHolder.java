/*
 * Holds the title text view of one category-name row, kept as the view's tag.
 */
package com.sysatro.classification;

import android.widget.TextView;

class CategoryTitleHolder
{
  TextView titleText;
  final CategoryTitleAdapter adapter;

  CategoryTitleHolder(CategoryTitleAdapter adapter)
  {
    this.adapter = adapter;
  }
}
