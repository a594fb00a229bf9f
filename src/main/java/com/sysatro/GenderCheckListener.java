/*
 * Maps UpdateGender's radio choice to its sex field: man gives 1 and woman gives 2, and other ids
 * leave it as is.
 */
package com.sysatro;

import android.widget.RadioGroup;

class GenderCheckListener
  implements RadioGroup.OnCheckedChangeListener
{
  final UpdateGender activity;

  GenderCheckListener(UpdateGender activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    switch (checkedId)
    {
    default:
      return;
    case R.id.man:
      this.activity.sex = 1;
      return;
    case R.id.woman:
      this.activity.sex = 2;
      return;
    // gen_default falls out of the switch to set 0.
    case R.id.gen_default:
    }
    this.activity.sex = 0;
  }
}
