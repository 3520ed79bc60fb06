package com.mm1373232430.android;

/**
 * 	Closes the opt-in activity, dismissing any open dialogs first.
 */
class OptinFinishTask implements Runnable {
	final OptinActivity1373232430 activity;

	OptinFinishTask(OptinActivity1373232430 a) {
		activity = a;
	}

	@Override
	public void run() {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
		activity.finish();
	}
}
