/*
 * Receives messages for a CartPager; every what value falls to the default case, which does
 * nothing.
 */
package com.sysatro.classification;

import android.os.Handler;
import android.os.Message;

class CartHandler extends Handler
{
	final CartPager cartPager;

	CartHandler(CartPager cartpager)
	{
		this.cartPager = cartpager;
	}

			@Override
	public void handleMessage(Message message)
	{
		switch(message.what)
		{
		default:
			break;
		}
	}
}
