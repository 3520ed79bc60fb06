package com.mm1373232430.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to opt in to the ad client's offers.
 */
public class OptinActivity1373232430 extends Activity {
	/** Set to "optout" when the user opted out. */
	static String optOutValue;
	OptinDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = new OptinDialog(this);
		dialog.show();
	}

	/** Shows the stored text with an opt-in and an opt-out button; cancelling closes the activity. */
	static class OptinDialog extends Dialog implements DialogInterface.OnCancelListener {
		final Context context;
		final OptinActivity1373232430 owner;

		OptinDialog(OptinActivity1373232430 anOwner) {
			super(anOwner);
			context = anOwner;
			owner = anOwner;
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			TextView text = new TextView(context);
			text.setText(SetPreferences1373232430.getOptinText(context));
			layout.addView(text);
			Button optIn = new Button(context);
			optIn.setText("Opt in");
			optIn.setOnClickListener(new OptinOptInClickListener(this));
			layout.addView(optIn);
			Button optOut = new Button(context);
			optOut.setText("Opt out");
			optOut.setOnClickListener(new OptinOptOutClickListener(this));
			layout.addView(optOut);
			setContentView(layout);
			setOnCancelListener(this);
		}

		@Override
		public void onCancel(DialogInterface dialogInterface) {
			new OptinFinishTask(owner).run();
		}
	}
}
