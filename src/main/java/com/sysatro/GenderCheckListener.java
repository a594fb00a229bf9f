package com.sysatro;

import android.widget.RadioGroup;

class GenderCheckListener
  implements RadioGroup.OnCheckedChangeListener
{
  final UpdateGender gender;

  GenderCheckListener(UpdateGender gender)
  {
    this.gender = gender;
  }

  /**
   * Maps the checked button to sex: man is 1, woman is 2 and gen_default is 0. Any other id leaves
   * sex unchanged.
   */
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    switch (checkedId)
    {
    default:
      return;
    case R.id.man:
      this.gender.sex = 1;
      return;
    case R.id.woman:
      this.gender.sex = 2;
      return;
    // Falls through to the assignment of 0 after the switch.
    case R.id.gen_default:
    }
    this.gender.sex = 0;
  }
}
