package best.free.xray.scanner;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * While a finger is down, scrolls the container 2 px every 10 ms and reverses direction, with a
 * 500 ms vibration, at either end.
 */
public class ScrollTouchEvent implements View.OnTouchListener {

	private boolean scrolling = false;
	/**
	 * Direction flag, 1 means down and -1 means up; it starts at -1 so the first tick at scrollY 0
	 * flips it to down.
	 */
	private int scrollingDown = -1;
	private float scrollFraction = 2;
	private int scrollDelayMilliseconds = 10;
	
	private ScrollView scrollingContainer;
	private Context context;
	private Vibrator vibrator;
	
	private Handler runnableHandler;
	private Runnable scrollRunnable;
	
	private float imageHeight;
	
	ScrollTouchEvent(ImageView image, Context c) {
		context = c;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		runnableHandler = new Handler();
	
		scrollRunnable = new Runnable() {
			@Override
			public void run() {
				// Once ACTION_UP or ACTION_CANCEL clears the flag, the next tick neither scrolls
				// nor reposts itself, so the loop ends.
				if(scrolling) {
					// Scrolling reaches the bottom when viewport height plus scrollY covers it.
					imageHeight = scrollingContainer.getChildAt(0).getMeasuredHeight();

					//check so we won't reach bottom when using different devices
					if(scrollingContainer.getHeight() + scrollingContainer.getScrollY() >= imageHeight) { 
						scrollingDown = scrollingDown * -1;
						vibrator.vibrate(500);
					} else if(scrollingContainer.getScrollY() == 0) {
						scrollingDown = scrollingDown * -1;
						vibrator.vibrate(500);
					}
					
					if(scrollingDown == 1) {
						scrollingContainer.smoothScrollBy(0, (int) scrollFraction);
					} else {
						scrollingContainer.smoothScrollBy(0, (int) -scrollFraction);
					}
					
					// Each tick reposts itself, so ticks keep coming only while scrolling stays
					// true.
					runnableHandler.postDelayed(this, scrollDelayMilliseconds);
				}
			}
		};	
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(scrollingContainer == null) { scrollingContainer = (ScrollView) v; }
		
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scrolling = true;
				// Every ACTION_DOWN posts one more loop; a second finger down before the previous
				// loop has stopped runs two loops together.
				runnableHandler.postDelayed(scrollRunnable, scrollDelayMilliseconds);
				return true;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				scrolling = false;
				// Returning false on ACTION_UP or ACTION_CANCEL lets the ScrollView handle the
				// release too.
				return false;
		}

		return true;
		
	}
}
