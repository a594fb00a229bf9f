package com.sysatro;

/**
 * Clears the activity's exitPressed flag once the "press back again" window of 2 seconds is over.
 */
class ExitResetThread extends Thread {
final MainActivity activity;
	ExitResetThread(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.exitPressed = 0;
	}

}
