/*
 * Full-screen portrait screen that shows SharedImageHolder's original image, wires share, delete
 * and edit buttons, lists loaded apps in a grid and hosts a banner ad. onCreate sizes each view
 * from the display's pixel dimensions. It gives each button pressed/focused and normal drawables
 * plus a pulsing scale animation, and fills the grid from MainActivity.itemList one second later.
 * The edit button shows only when GalleryActivity.active is set, and that flag is cleared here.
 * onResume adds the banner once if the device was connected at creation.
 */
package com.brasario.focusphoto;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/*Screen where picture can be shared, deleted or edited from the gallery.
 */
@SuppressWarnings("deprecation")
public class ShareActivity extends Activity {
	
	// Common attributes
	
	LinearLayout titleBar;
	ImageView backButton;
	RelativeLayout showLayout;
	ImageView photoView,shareButton,deleteButton,editButton;
	GridView gridView;
	/**
	 * Filled from MainActivity.itemList by the delayed runnable in onCreate.
	 */
	public AppGridAdapter shareAdapter;
	
	
	/**
	 * Display size in pixels, read once in onCreate; every view size below derives from these two
	 * values.
	 */
	int screenWidth,screenHeight;
	
	
	private ConnectionDetector networkChecker;
	/**
	 * Set once in onCreate. onResume adds the banner only when this is true, so a connection
	 * gained later adds none for this instance.
	 */
	private Boolean connected =false;
	/**
	 * Null until the first connected onResume creates it, and it stays set after that.
	 */
	AdView adView;
	
	/**
	 * The default back handling also finishes the activity, so back always closes this screen.
	 */
	@Override
	public void onBackPressed(){
		
		this.finish();
		super.onBackPressed();
	}
	
	
	/* onCreate Lifecycle method. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must run before setContentView; Android rejects window features
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		networkChecker = new ConnectionDetector(getApplicationContext());
		// Checked only here; the result gates the banner in onResume.
		connected = networkChecker.isConnectingToInternet();
		setContentView(R.layout.galleryactivity);
		
		// Scales to 90% around the view's centre over 300 ms, then reverses, repeating forever to
		// give a pulse.
		final ScaleAnimation scaleAnim = new ScaleAnimation(1.0f,
				0.9f, 1.0f, 0.9f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(300);
		scaleAnim.setInterpolator(new LinearInterpolator());
		scaleAnim.setRepeatCount(Animation.INFINITE);//Repeat animation infinitely
		scaleAnim.setRepeatMode(Animation.REVERSE);
		//grid adapter
		shareAdapter = new AppGridAdapter(this);
		
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		
	
		//titleBar
		titleBar = (LinearLayout) findViewById(R.id.titlebar1);
		// The title bar is a fourteenth of the screen height, so 1920 px gives 137 px. The params
		// object is changed in place.
		ViewGroup.LayoutParams titleBarParam = titleBar.getLayoutParams();
		titleBarParam.width=screenWidth;
		titleBarParam.height=screenHeight/14;
		

		//back button
		backButton = (ImageView) findViewById(R.id.backbtn1);
		ViewGroup.LayoutParams backParam = backButton.getLayoutParams();
		// The back button is square, a tenth of the screen width, so a 1080 px screen gives 108
		// px.
		backParam.width=screenWidth/10;
		backParam.height=screenWidth/10;
		backButton.setLayoutParams(backParam);
		
		
		backButton.setBackgroundResource(R.drawable.back);
		
		
		backButton.setOnClickListener(new ShareCloseClickListener(this));
		
		//show layout
		showLayout = (RelativeLayout)findViewById(R.id.showlayout);
		ViewGroup.LayoutParams showLayoutParam = showLayout.getLayoutParams();
		showLayoutParam.width = screenWidth;
		// The preview area spans the full width and half the screen height.
		showLayoutParam.height = screenHeight/2;
		
		
		//image view		
		photoView  = (ImageView) findViewById(R.id.image);
		ViewGroup.LayoutParams photoParam = photoView.getLayoutParams();
		// On a 1080 x 1920 screen, width is 540 - 67 = 473 px, height is 960 - 192 = 768 px, and
		// the left margin below is 108 px.
		photoParam.width = screenWidth/2 - screenWidth/16;
		photoParam.height = screenHeight/2 - screenHeight/10;
		// This cast needs the parent layout to give the photo view margin-aware params, or it
		// throws ClassCastException.
		ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) photoView.getLayoutParams();
		p.leftMargin = screenWidth/10;
		
		// Shows whatever bitmap SharedImageHolder.originalImage holds now, so that image must be
		// set before this screen opens.
		photoView.setImageBitmap(SharedImageHolder.originalImage);
		
		
		
		//button share
		shareButton = (ImageView)findViewById(R.id.share);
		ViewGroup.LayoutParams shareButtonParam = shareButton.getLayoutParams();
		// Each action button is a square a quarter of the photo height, so 1920 px gives (960 -
		// 192) / 4 = 192 px.
		shareButtonParam.width = (screenHeight/2 - screenHeight/10)/4;
		shareButtonParam.height = (screenHeight/2 - screenHeight/10)/4;
		// Share, delete and edit all start invisible. Edit's visibility is decided again further
		// down.
		shareButton.setVisibility(View.INVISIBLE);
		
		deleteButton = (ImageView)findViewById(R.id.delete);
		ViewGroup.LayoutParams deleteButtonParam = deleteButton.getLayoutParams();
		deleteButtonParam.width = (screenHeight/2 - screenHeight/10)/4;
		deleteButtonParam.height = (screenHeight/2 - screenHeight/10)/4;
		deleteButton.setVisibility(View.INVISIBLE);
		
		editButton = (ImageView)findViewById(R.id.edit);
		ViewGroup.LayoutParams editButtonParam = editButton.getLayoutParams();
		editButtonParam.width =(screenHeight/2 - screenHeight/10)/4;
		editButtonParam.height = (screenHeight/2 - screenHeight/10)/4;
		editButton.setVisibility(View.INVISIBLE);
		
		//grid view
		gridView = (GridView) findViewById(R.id.gridView1);
		
		
		// Only when itemList exists is the grid filled and given an item click handler; otherwise
		// it stays empty and inert.
		if(MainActivity.itemList != null){
			
			Handler handler = new Handler();
			
			// Fill the grid adapter with the loaded apps
			Runnable runnable = new Runnable(){
				
			    @Override 
			    public void run() 
			    {
			    	// Clearing first makes the adapter match itemList exactly, in the same order.
			    	shareAdapter.clear();
					 for (int i = 0; i < MainActivity.itemList.size(); i++) {
						
						 shareAdapter.add(MainActivity.itemList.get(i));
					}
					 // Called through run() directly, so the update executes on this thread right
					 // after the adapter is filled.
					 new ShareListUpdateTask(ShareActivity.this).run();
			    }
			};

				
				// The Handler belongs to the main thread's looper, so the fill runs there about
				// one second later. The grid shows itemList as it is at that moment.
				handler.postDelayed(runnable, 1000);
				
				gridView.setOnItemClickListener(new AppItemClickListener(this));
		}
	
		
		
		//drawabe
		StateListDrawable stateListDrawable = new StateListDrawable();
		
		// A StateListDrawable uses the first entry that matches. Pressed and focused must come
		// before the empty state set, which matches every state.
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed},getResources().getDrawable(R.drawable.sharepress));
		stateListDrawable.addState(new int[]{android.R.attr.state_focused},getResources().getDrawable(R.drawable.sharepress));
		stateListDrawable.addState(new int[]{},getResources().getDrawable(R.drawable.share));
		shareButton.setBackgroundDrawable(stateListDrawable);
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) shareButton.getLayoutParams();
		
		// Fixed 7 px margins on each side; these are raw pixels, not scaled for screen density.
		lp.rightMargin = 7;
		lp.leftMargin=7;
		lp.topMargin=7;
		lp.bottomMargin=7;
		
		StateListDrawable deleteStateListDrawable = new StateListDrawable();		
		// Delete uses the same pressed, focused and normal scheme as share.
		deleteStateListDrawable.addState(new int[]{android.R.attr.state_pressed},getResources().getDrawable(R.drawable.deletepress));
		deleteStateListDrawable.addState(new int[]{android.R.attr.state_focused},getResources().getDrawable(R.drawable.deletepress));
		deleteStateListDrawable.addState(new int[]{},getResources().getDrawable(R.drawable.delete));
		deleteButton.setBackgroundDrawable(deleteStateListDrawable);
		ViewGroup.MarginLayoutParams deleteLp = (ViewGroup.MarginLayoutParams) deleteButton.getLayoutParams();
		
		deleteLp.rightMargin = 7;
		deleteLp.leftMargin=7;
		deleteLp.topMargin=7;
		deleteLp.bottomMargin=7;
		
		// Finds the same edit view again, so the earlier sizing still applies.
		editButton = (ImageView)findViewById(R.id.edit);
		// GalleryActivity.active works as a one-shot flag. When set, edit becomes visible and
		// pulses, and clearing the flag means a later open hides edit unless the flag is set
		// again.
		if(GalleryActivity.active){
			editButton.setVisibility(View.VISIBLE);
			GalleryActivity.active=false;
			editButton.startAnimation(scaleAnim);
			
		}else
			editButton.setVisibility(View.INVISIBLE);
		
		StateListDrawable editStateListDrawable = new StateListDrawable();		
		editStateListDrawable.addState(new int[]{android.R.attr.state_pressed},getResources().getDrawable(R.drawable.editpress));
		editStateListDrawable.addState(new int[]{android.R.attr.state_focused},getResources().getDrawable(R.drawable.editpress));
		editStateListDrawable.addState(new int[]{},getResources().getDrawable(R.drawable.edit));
		editButton.setBackgroundDrawable(editStateListDrawable);
		ViewGroup.MarginLayoutParams editLp = (ViewGroup.MarginLayoutParams) editButton.getLayoutParams();
		
		editLp.rightMargin = 7;
		editLp.leftMargin=7;
		editLp.topMargin=7;
		editLp.bottomMargin=7;
		
		editButton.setOnClickListener(new ShareToEditClickListener(this));
		
		shareButton.setOnClickListener(new ShareClickListener(this));
		
		deleteButton.setOnClickListener(new DeleteConfirmClickListener(this));
		
		
        // One scaleAnim instance drives share, delete and edit.
        shareButton.startAnimation(scaleAnim);
        deleteButton.startAnimation(scaleAnim);

	}
 
	/**
	 * Sets a grid's height from its items. Each adapter view is measured unconstrained and the
	 * heights are summed, then count - 1 is added and the result halved. For example, 6 items of
	 * 100 px give (600 + 5) / 2 = 302 px. A grid with no adapter is left unchanged.
	 */
	public static void getListViewSize(GridView myListView) {
	    ListAdapter myListAdapter = myListView.getAdapter();
	    if (myListAdapter == null) {
	        //nothing to measure
	        return;
	    }
	    //set listAdapter in loop for getting final size
	    int totalHeight = 0;
	    for (int size = 0; size < myListAdapter.getCount(); size++) {
	        View listItem = myListAdapter.getView(size, null, myListView);
	        listItem.setLayoutParams(new ViewGroup.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT));
	        listItem.measure(
	                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
	                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	        listItem.layout(0, 0,
	                listItem.getMeasuredWidth(),
	                listItem.getMeasuredHeight());
	        listItem.measure(0, 0);
	        totalHeight += listItem.getMeasuredHeight();
	    }
	    //setting listview item in adapter
	    ViewGroup.LayoutParams params = myListView.getLayoutParams();
	    params.height = totalHeight
	            + (myListAdapter.getCount() - 1);
	    params.height = params.height/2;
	    myListView.setLayoutParams(params);
	    // Logs the raw summed item height, before the count is added and the result halved.
	    Log.i("height of listItem:", String.valueOf(totalHeight));
	}
	
	@Override
	protected void onResume() {
		
        // Any exception while building the banner is swallowed, so the screen still resumes, just
        // without an ad.
        try{
        	

        	
        	// The first onResume while connected adds the AdView to the banner frame.
        	if(connected && adView == null){
        					adView = new AdView(this);
        					// Size and ad unit id must both be set before loadAd is called.
        					adView.setAdSize(AdSize.BANNER);
        					adView.setAdUnitId(MainActivity.bannerAdUnitId);

        					// Once added to the banner frame, adView stays non-null, so later
        					// resumes skip this block.
        					FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
        					layout.addView(adView);

        					AdRequest ar = new AdRequest.Builder().build();
        					adView.loadAd(ar);
        				}
        	
        }catch(Exception e){}
		
		super.onResume();
	}
	
	

	
}
