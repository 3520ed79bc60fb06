package com.mm1373232430.android;

import android.view.View;

/**
 * 	Handles clicks on the opt out button.
 */
class OptinOptOutClickListener implements View.OnClickListener {
	final OptinActivity1373232430.OptinDialog dialog;

	OptinOptOutClickListener(OptinActivity1373232430.OptinDialog optinDialog) {
		dialog = optinDialog;
	}

	@Override
	public void onClick(View view) {

		try {
			if (Constants.checkInternetConnection(dialog.owner)) {
				OptinActivity1373232430.optOutValue = "optout";
				dialog.dismiss();
				MiniMob1373232430.restartWithAction(dialog.owner.getApplicationContext(), false, "optout");
				dialog.owner.finish();
			} else {
				dialog.dismiss();
				MiniMob1373232430.restartWithAction(dialog.owner.getApplicationContext(), false, null);
				dialog.owner.finish();		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
