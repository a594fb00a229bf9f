/*
 * Routes taps on MyPager's menu views, by view id, to the screen for each entry.
 * ShoppingRecordActivity, AllOrderActivity, PaymentActivity, SendGoodsActivity,
 * CollectedGoodsActivity and AdressManagerActivity open only when MyPager.loggedIn is true;
 * otherwise a toast shows and LoginActivity opens. SettingActivity and LoginActivity open without
 * that check. Every launch sets the new-task flag.
 */
package com.sysatro.classification;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sysatro.AdressManagerActivity;
import com.sysatro.AllOrderActivity;
import com.sysatro.CollectedGoodsActivity;
import com.sysatro.LoginActivity;
import com.sysatro.MyCountActivity;
import com.sysatro.PaymentActivity;
import com.sysatro.R;
import com.sysatro.SendGoodsActivity;
import com.sysatro.SettingActivity;
import com.sysatro.ShoppingRecordActivity;

class MyMenuClickListener implements android.view.View.OnClickListener
{
  final MyPager pager;

  MyMenuClickListener(MyPager mypager)
  {
    pager = mypager;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent;
    switch(view.getId())
    {
    default:
      // Ids without a case are ignored, so a new menu view needs its own case here.
      return;

    // loggedIn is the value MyPager.setListeners last read from the preference; a login since then
    // counts only after setListeners runs again.
    case R.id.rl_shoprecord: 
      if(pager.loggedIn)
      {
        intent = new Intent(pager.activity, ShoppingRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
        return;
      } else
      {
        Toast.makeText(pager.activity, "\u8BF7\u5148\u767B\u5F55", Toast.LENGTH_SHORT).show();
        intent = new Intent(pager.activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
        return;
      }

    // Settings open whether or not the user is logged in.
    case R.id.my_setting: 
      intent = new Intent(pager.activity, SettingActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      pager.activity.startActivity(intent);
      return;

    // Unlike the other guarded entries, the avatar opens LoginActivity with no toast when logged
    // out.
    case R.id.my_people: 
      if(pager.loggedIn)
      {
        intent = new Intent(pager.activity, MyCountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
        return;
      } else
      {
        intent = new Intent(pager.activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
        return;
      }

    // Opens unconditionally; MyPager disables the login text once a user ID is shown, so taps
    // reach here only while it shows the login prompt.
    case R.id.my_login: 
      intent = new Intent(pager.activity, LoginActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      pager.activity.startActivity(intent);
      return;

    // The orders, payment, delivery, collected-goods and address cases below share the same check
    // and fallback as the shopping record case.
    case R.id.rl_allorder: 
      if(pager.loggedIn)
      {
        intent = new Intent(pager.activity, AllOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
        return;
      } else
      {
        Toast.makeText(pager.activity, "\u8BF7\u5148\u767B\u5F55", Toast.LENGTH_SHORT).show();
        intent = new Intent(pager.activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
      }
      return;

    case R.id.ll_payment: 
      if(pager.loggedIn)
      {
        intent = new Intent(pager.activity, PaymentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
        return;
      } else
      {
        Toast.makeText(pager.activity, "\u8BF7\u5148\u767B\u5F55", Toast.LENGTH_SHORT).show();
        intent = new Intent(pager.activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
      }
      return;

    case R.id.ll_send: 
      if(pager.loggedIn)
      {
        intent = new Intent(pager.activity, SendGoodsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
        return;
      } else
      {
        Toast.makeText(pager.activity, "\u8BF7\u5148\u767B\u5F55", Toast.LENGTH_SHORT).show();
        intent = new Intent(pager.activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
      }
      return;

    case R.id.ll_collect: 
      if(pager.loggedIn)
      {
        intent = new Intent(pager.activity, CollectedGoodsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
        return;
      } else
      {
        Toast.makeText(pager.activity, "\u8BF7\u5148\u767B\u5F55", Toast.LENGTH_SHORT).show();
        intent = new Intent(pager.activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
      }
      return;

    case R.id.rl_addre: 
      if(pager.loggedIn)
      {
        intent = new Intent(pager.activity, AdressManagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
        return;
      } else
      {
        Toast.makeText(pager.activity, "\u8BF7\u5148\u767B\u5F55", Toast.LENGTH_SHORT).show();
        intent = new Intent(pager.activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
      }
      return;
    }
  }
}
