/*
 * Captures the window or a single view as a bitmap and supplies screen metrics. The first
 * getInstance(Activity) call reads the default display into static fields, so getScreenWidth and
 * getScreenHeight return 0 before it. Later getInstance calls keep that first Activity.
 * captureScreen crops with the stored sizes, so it depends on that call having happened.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

public class BitmapUtils {
    private static BitmapUtils instance;
    private static float density,scale = 1.0f;
    private static int screenWidth;
    private static int screenHeight;
    private Activity activity; 
    
    private BitmapUtils(Activity activity){
        super();
        this.activity = activity;
        
        Display dis = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        dis.getMetrics(dm);
        
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Ratio of a 720-pixel-wide layout to this screen; a 1080-pixel-wide screen gives about
        // 0.667.
        scale = 720.0f/screenWidth;
    }
    
    public static BitmapUtils getInstance(Activity context){
        if(instance == null){
            instance = new BitmapUtils(context);
        }
        return instance;
    }
    
    public static BitmapUtils getExistingInstance(){
        return instance;
    }
    
    public static int getScreenWidth(){
        return screenWidth;
    }
    
    public static int getScreenHeight(){
        return screenHeight;
    }
    
    /**
     * 截取屏幕
     * @return
     */
    public static Bitmap captureScreen(Activity activity, int bottomHeight){
    	
		View cv = activity.getWindow().getDecorView();
		// Dropping the old cache first makes getDrawingCache redraw the current content.
		cv.destroyDrawingCache();
        cv.setDrawingCacheEnabled(true);  
        Bitmap bmp = cv.getDrawingCache(true);//图片

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        
        System.out.println(statusBarHeight);
         
        // Rows kept below the status bar. Example: a 1920-pixel screen, a 72-pixel status bar and
        // bottomHeight 100 give 1748. The next check keeps it from going below the status bar
        // height.
        int hight = Math.min(bmp.getHeight(), BitmapUtils.getScreenHeight()) - statusBarHeight - bottomHeight;

        if (hight < statusBarHeight) {
            hight = statusBarHeight;
        }

        try {
            // If the crop rectangle falls outside the captured bitmap, the exception is printed
            // and the uncropped window bitmap is returned.
            bmp = Bitmap.createBitmap(bmp, 0, statusBarHeight, BitmapUtils.getScreenWidth(), hight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return bmp;
    }
    
    /**
     * 截取View的图片
     * @return
     */
    public static Bitmap captureView(View view){
        view.destroyDrawingCache();//清除缓存
        view.setDrawingCacheEnabled(true);  
        return view.getDrawingCache(true);  
    }
    
    public int dpToPx(int dp) {
        // Scales by the stored Activity's display density and truncates, so 10 dp at density 2.75
        // gives 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
    
}
