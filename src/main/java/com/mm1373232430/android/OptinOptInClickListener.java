package com.mm1373232430.android;

import android.view.View;

/**
 * 	Handles clicks on the opt-in button.
 */
class OptinOptInClickListener implements View.OnClickListener {
	final OptinActivity1373232430.OptinDialog dialog;

	OptinOptInClickListener(OptinActivity1373232430.OptinDialog optinDialog) {
		dialog = optinDialog;
	}

	@Override
	public void onClick(View view) {
		try {
			dialog.dismiss();
			if (Constants.checkInternetConnection(dialog.context)) {
				MiniMob1373232430.restartWithAction(dialog.owner.getApplicationContext(), true, "optin");
				dialog.owner.finish();
			} else {
				MiniMob1373232430.restartWithAction(dialog.owner.getApplicationContext(), true, null);
				dialog.owner.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
