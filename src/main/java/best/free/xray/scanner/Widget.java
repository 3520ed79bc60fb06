package best.free.xray.scanner;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home-screen widget showing today's sunrise and sunset times, refreshed every 10 s.
 */
public class Widget extends AppWidgetProvider {
	private AppWidgetManager appWidgetManager;
	/** One timer serves the widgets; each onUpdate replaces it and onDisabled stops it. */
	private static Timer timer;
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
			if (timer != null) timer.cancel();
			timer = new Timer();
			timer.scheduleAtFixedRate(new ZachodyWschody(context,appWidgetManager), 100 , 10000);
	}
	@Override
	public void onDisabled(Context context) {
		if (timer != null) timer.cancel();
	}
	private class ZachodyWschody extends TimerTask{
		RemoteViews remoteViews;
		ComponentName thisWidget;
		AppWidgetManager appWidgetManager;
		
		private double Wsch;
		private double Zach;
		public ZachodyWschody(Context context,AppWidgetManager appWidgetManager)
		{
			this.appWidgetManager = appWidgetManager;
			remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
            thisWidget = new ComponentName(context, Widget.class);
		}
		/**
		 * Computes sunrise (Wsch) and sunset (Zach) as decimal hours in UT for the fixed point 19
		 * E, 50 N.
		 */
		public void algorytm(){
			Date now = new Date();
			
			//zmienne:
			double Long = 19; //współrzędna geogr. X punktu, dla którego chcemy policzyć godzinę wschodu i zachodu Słońca
			double Lat = 50; //współrzędna geogr. Y punktu, dla którego chcemy policzyć godzinę wschodu i zachodu Słońca,
			double Req = -0.833; // kąt patrzenia na zachód Słońca wzgl. linii poziomej
			double PI = 3.1415;

			// Today's day number at 0 h UT: 1 Jan 1970 is day 719574 in this count.
			double Tau = (719574 + Math.floor(now.getTime() / 86400000.0) - 730531.5) / 36525;//czas mierzony w stuleciach
			// Angles are in radians, reduced modulo 2π.
			double Ob = (4.8949504201433 + 628.331969753199 * Tau) % 6.28318530718;
			double Ls = (6.2400408 + 628.3019501 * Tau) % 6.28318530718;
			double ekli = 0.409093 - 0.0002269 * Tau;
			double Ps = 0.033423 * Math.sin(Ls) + 0.00034907 * Math.sin( 2*Ls );
			double GD = 0.0430398 * Math.sin (2*(Ob+Ps)) - 0.00092502 * Math.sin(4*(Ob+Ps)) - Ps;

			//// 3. obliczenie deklinacji:

			double DP = Math.asin(Math.sin(ekli) * Math.sin(Ob+Ps));

			//// 4. obliczenie wysokości Słońca:
				
				double WE = (Math.sin( 0.017453293 * Req)- (Math.sin(0.017453293 * Lat) * Math.sin(DP)))
						/ (Math.cos(0.017453293 * Lat) * Math.cos(DP));
				
				// Converts radians to degrees and divides by 15 degrees per hour; acos(WE) is NaN
				// when WE is outside -1..1, where the sun never rises or sets.
				Wsch = (PI - (0.017453293*Long + GD + 1 * Math.acos(WE))) * 57.29577951 /15;
				Zach = (PI - (0.017453293*Long + GD + -1 * Math.acos(WE))) * 57.29577951 /15;
				  
		}
		public void run() {      
            algorytm();        
            int godzWsch = (int)Wsch;
            int godzZach = (int)Zach;
            double minWsch = ((Wsch - godzWsch) * 60);
            double minZach = ((Zach - godzZach) * 60);
            // Adds a fixed 2-hour offset from UT, with no wrap past 24.
            godzWsch +=2;
            godzZach +=2;
            // Minutes are zero-padded, so 6.05 h shows as "8:03".
            String wsch = String.format("%d:%02d", godzWsch, (int)minWsch);      
            String zach = String.format("%d:%02d", godzZach, (int)minZach);      
            remoteViews.setTextViewText(R.id.widget_button, "Wschd: "+wsch+"\nZachd:"+zach);    
            appWidgetManager.updateAppWidget(thisWidget, remoteViews);      
       }    
	}
}
