/*
 * Callback that receives the three selected wheel indices when an options picker is confirmed.
 */
package com.sysatro;

public interface OnOptionsSelectListener {
	public void onOptionsSelected(int options1, int option2, int options3);
}
