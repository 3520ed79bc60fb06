package best.free.xray.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * Shows one of four bundled images chosen by the "image" extra and drives auto-scrolling over it
 * while the view is touched.
 */
public class MainActivity extends Activity {	
	private int pictureToDisplay;
	public boolean scrollUp = false;
	public boolean scrollDown = false;
	private ScrollView scrollView;
	private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        scrollView = findViewById(R.id.mainListView);
        imageView = findViewById(R.id.mainImageView);
        
        Bundle b = getIntent().getExtras();
        if(b != null) {
        	pictureToDisplay = b.getInt("image");
            // Values 1 to 4 match what SelectActivity sends; 0 and any other value leave the
            // ImageView with whatever image the layout defines.
            switch(pictureToDisplay) {
            	case 1:
            		imageView.setImageResource(R.drawable.xrayhand);
            		break;
            	case 2:
                	imageView.setImageResource(R.drawable.xrayleg);
            		break;
            	case 3:
            		imageView.setImageResource(R.drawable.xrayskull);
            		break;
            	case 4:
            		imageView.setImageResource(R.drawable.xraychest);
            		break;
            	case 0:
            		break;
            }
        }
        else { // no extras passed: fall back to the hand image
        	imageView.setImageResource(R.drawable.xrayhand);
        	Log.e("Debug", "B is NULL!");
        }
        
        // The listener takes this ScrollView as its scroll target on the first touch it receives.
        scrollView.setOnTouchListener(new ScrollTouchEvent(imageView, this));
        
    }
}
