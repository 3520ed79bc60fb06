package best.free.xray.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.mm1373232430.android.MiniMob1373232430;

/**
 * Picker screen; each button opens MainActivity with an image code of 1 to 4 and the rate dialog
 * appears on every creation.
 */
public class SelectActivity extends Activity {

	private ImageButton armButton;
	private ImageButton legButton;
	private ImageButton skullButton;
	private ImageButton torsoButton;
	private ImageView moreAppsButton;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the later showOfferWall calls find the SDK
        // initialised.
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION,MobileCore.AD_UNITS.ALL_UNITS);

        setContentView(R.layout.activity_select);
 
        armButton = findViewById(R.id.btn_hand);
        legButton = findViewById(R.id.btn_leg);
        skullButton = findViewById(R.id.btn_skull); 
        torsoButton = findViewById(R.id.btn_torso);
        moreAppsButton = findViewById(R.id.btn_more_apps);
        
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 MobileCore.showOfferWall(SelectActivity.this, null);
            }
        });
        
        armButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View view) {
                Intent intentToStartactivity = new Intent(SelectActivity.this, MainActivity.class);
                intentToStartactivity.putExtra("image", 1);
                startActivity(intentToStartactivity);
            }
        });  
        
        legButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View view) {
                Intent intentToStartactivity = new Intent(SelectActivity.this, MainActivity.class);
                intentToStartactivity.putExtra("image", 2);
                startActivity(intentToStartactivity);              
            }
        });
        
        skullButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View view) {
                Intent intentToStartactivity = new Intent(SelectActivity.this, MainActivity.class);
                intentToStartactivity.putExtra("image", 3);
                startActivity(intentToStartactivity);              
            }
        });
        
        torsoButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View view) {
                Intent intentToStartactivity = new Intent(SelectActivity.this, MainActivity.class);
                intentToStartactivity.putExtra("image", 4);
                startActivity(intentToStartactivity);              
            }
        });
        
        MobileCore.showOfferWall(this, null);
        
        // A delay of 0 skips the install-time check, so the dialog shows each time this activity
        // is created.
        showRatePopupWithInitialDelay(this, 0);
        // Any exception from these calls is discarded so the screen still opens.
        try{
        	MiniMob1373232430.start(getApplicationContext());
        	MiniMob1373232430.showDialog(this);
        } catch(Exception ex) {}
    }

	@Override
	public void onBackPressed() {
	   // The activity finishes only when the offer wall's confirmation callback fires, not
	   // straight from the back press.
	   MobileCore.showOfferWall(this, new CallbackResponse(){
	       @Override
	       public void onConfirmation(CallbackResponse.TYPE type) {
	          finish();
	       }
	   });
	}

	@Override
	  protected void onResume() {
	      super.onResume();
	      MobileCore.refreshOffers();
	  }
	
	/**
	 * Shows the rate dialog and returns true when the activity is non-null and either the delay is
	 * 0 or more time than the delay has passed since the first recorded launch.
	 */
	public static boolean showRatePopupWithInitialDelay(
	        final Activity activity, long initialDelayMillis) {
	    long currentTime = System.currentTimeMillis();
	    // Reading the install time also stores it on first call, so the first launch always gives
	    // a diff near 0.
	    long installTime = getInstallTime(activity);
	    long diff = currentTime - installTime;

	    if (activity != null
	            && ((initialDelayMillis == 0) || diff > initialDelayMillis)) {
	        showRateMePopup(activity);
	        return true;
	    }
	    return false;
	}
	/**
	 * Returns the stored first-run time in ms, writing the current time when the key is absent or
	 * 0.
	 */
	public static long getInstallTime(Context context) {
	    long installTime = getSharedPrefLong(context, "install_time", 0);
	    if (installTime == 0) {
	        // Entry not yet set
	        putSharedPrefLong(context, "install_time", System.currentTimeMillis());
	        installTime = System.currentTimeMillis();

	    }
	    return installTime;
	}
	/**
	 * Records when the dialog was shown, then shows a dialog that cannot be cancelled and must be
	 * answered with a button.
	 */
	public static void showRateMePopup(final Activity activity) {
	    setLastTimeAskedForRate(activity, System.currentTimeMillis());

	    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {

	            switch (which){
	            case DialogInterface.BUTTON_POSITIVE:
	                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+activity.getPackageName()));
	                try {
	                    // With no app for market: links, nothing is stored or shown.
	                    activity.startActivity(intent);
	                } catch (ActivityNotFoundException e) {
	                    break;
	                }
	                // The flag goes to its own preference file, not the default one used for the
	                // time values.
	                SharedPreferences hasRatedPrefs = activity.getSharedPreferences(
	                        "has_rated_app", 0);
	                hasRatedPrefs.edit().putBoolean("rated", true).commit();
	                Toast.makeText(activity, "Thank you so much :)", Toast.LENGTH_LONG).show();
	                break;

	            case DialogInterface.BUTTON_NEGATIVE:
	                //No button clicked
	                break;
	            }
	        }
	    };


	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    builder.setTitle("RATE our app 5 stars please");

	    builder.setMessage("Please rate our app 5 stars if you find it useful. With your support, we will make the app better!")
	        .setPositiveButton("Rate 5 Stars", dialogClickListener)
	        .setNegativeButton("Dont Rate", dialogClickListener).setCancelable(false).show();




	}
	public static void setLastTimeAskedForRate(Context context, long time) {
	    putSharedPrefLong(context, "last_time_asked_for_rate", time);
	}

	/**
	 * Returns defaultValue when no preferences object is available or the key is absent.
	 */
	public static long getSharedPrefLong(Context context,
	        String property, long defaultValue) {
	    SharedPreferences sharedPreferences = getSharedPrefs(context
	            .getApplicationContext());

	    return (sharedPreferences != null) ? sharedPreferences.getLong(property,
	            defaultValue) : defaultValue;
	}
	public static SharedPreferences getSharedPrefs(Context context) {
	    return PreferenceManager
	            .getDefaultSharedPreferences(context.getApplicationContext());
	}
	public static void putSharedPrefLong(Context context,
	        String property, long value) {
	    SharedPreferences sharedPreferences = getSharedPrefs(context);
	    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
	    if (sharedPreferencesEditor != null) {
	        sharedPreferencesEditor.putLong(property, value);
	        sharedPreferencesEditor.commit();
	    }

	}
}
