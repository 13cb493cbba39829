/*
 * An editor screen that lays a blurred copy of SharedImageHolder.currentImage over the sharp
 * original and lets the user wipe the blur away with finger strokes. onCreate sizes the bars,
 * canvas area and buttons from the screen metrics and sets the original as the canvas layout's
 * background. It then blurs the image through BlurHelper and adds a MyView that draws the blurred
 * bitmap plus every stroke in CLEAR mode. The activity and MyView share the fields path (the
 * stroke in progress), paint (the brush for the next stroke) and sourceBitmap (what MyView paints
 * under the strokes). saveImage captures the canvas layout to a JPEG, fills the shared holders and
 * then calls alert.
 */
package com.brasario.focusphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class NewActivity extends Activity {

	ImageView brushButton;
	RelativeLayout mainLayout; 
	RelativeLayout canvasLayout; 
	LinearLayout toolbarLayout; 
	RelativeLayout bottomLayout; 
	int screenHeight,screenWidth,canvasWidth,canvasHeight ,toolbarHeight; //pikseles
	Paint paint;
	/**
	 * Set in onCreate, so it holds the most recently created instance.
	 */
	static Activity activeInstance;
	ImageView saveButton;
	Bitmap blurredBitmap;
	/**
	 * Read by MyView.onDraw, which replaces it on every draw with a version scaled to the canvas
	 * size.
	 */
	Bitmap sourceBitmap;
	BlurHelper blurHelper;
	MyView drawView;
	/**
	 * The stroke in progress; the MyView constructor creates it and each ACTION_UP replaces it
	 * with a fresh Path.
	 */
	Path path;
	ImageView backButton;
	ImageView clearButton;
	ImageView blurButton;
	ImageView blurSizeButton;
	
	
	
	/**
	 * Written only by MyView.setRadius.
	 */
	int blurRadius = 20;
	/**
	 * Used as the initial stroke width and as the brush dialog's starting progress; the dialog
	 * code shown here does not write it back.
	 */
	int brushSize = 30;
	/**
	 * Starting progress of the blur dialog, whose seek bar runs from 0 to 15.
	 */
	int blurLevel = 3;
	float scaleFactor = 0.0F;


	// shows the seek bar dialog for the blur level (0..15)
	static void showBlurDialog(NewActivity activity) {
		// The seek bar starts at blurLevel; BlurRadiusSeekListener receives changes while the bar
		// is dragged, and Ok goes to BlurDialogClickListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = activity.getLayoutInflater().inflate(R.layout.seekbar1, null);
		builder.setView(view);
		builder.setTitle("Blur Adjustment");
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek);
		seekBar.setMax(15);
		seekBar.setProgress(activity.blurLevel);
		seekBar.setOnSeekBarChangeListener(new BlurRadiusSeekListener(activity));
		builder.setPositiveButton("Ok", new BlurDialogClickListener(activity));
		AlertDialog dialog = builder.create();
		// getWindow is read after create() and the attributes are written back before show(), so
		// the dialog opens with the changed gravity.
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.gravity = 25;
		dialog.getWindow().setAttributes(attributes);
		dialog.show();
	}

	// shows the seek bar dialog for the brush size (0..100)
	static void showBrushDialog(NewActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Reuses the same seekbar1 layout as the blur dialog, with a range of 0 to 100 starting at
		// brushSize.
		View view = activity.getLayoutInflater().inflate(R.layout.seekbar1, null);
		builder.setView(view);
		builder.setTitle("Brush Adjustment");
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek);
		seekBar.setMax(100);
		seekBar.setProgress(activity.brushSize);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(activity));
		builder.setPositiveButton("Ok", new DismissListener(activity));
		AlertDialog dialog = builder.create();
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.gravity = 25;
		dialog.getWindow().setAttributes(attributes);
		dialog.show();
	}

	// writes the canvas layout as a JPEG into the Focus_Photo folder and announces it to the media scanner
	static void saveImage(NewActivity activity) {
		activity.drawView.invalidate();
		// Captures the canvas layout rather than drawView alone, so the file holds the sharp
		// background with the partly erased blur layer on top.
		View view = activity.findViewById(R.id.rlayout1);
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		String root = Environment.getExternalStorageDirectory().toString();
		File dir = new File(root + "/Focus_Photo");
		dir.mkdirs();
		// The name is random in 0..9999, so names can repeat; a same-named file is deleted first,
		// and the new image replaces it.
		String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";
		File file = new File(dir, fileName);
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The finally block closes the stream even if compress or flush throws; the exception
			// still reaches the outer catch and shows the toast.
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			// The shared holders are set once the file is written, so a failed write leaves them
			// as they were.
			SharedImageHolder.originalImage = bitmap;
			SharedImageHolder.imageUri = Uri.fromFile(file);
			// From KitKat on, only the new file is scanned; older releases get the storage root as
			// the scan target.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(file));
				activity.sendBroadcast(intent);
			} else {
				activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			}
			// Reached only after the file and holders are written, so the progress dialog appears
			// only for a successful save.
			activity.alert();
		} catch (Exception e) {
			// Also catches the case where mkdirs could not create the folder, because opening the
			// stream then fails.
			e.printStackTrace();
			Toast.makeText(activity, "Image not saved", Toast.LENGTH_LONG).show();
		}
	}

	public void alert() {
		// Shown with no title, a fixed message and cancelable set to false, then made cancelable
		// on the next line.
		ProgressDialog dialog = ProgressDialog.show(this, null, "Saving Image", false, false);
		dialog.setCancelable(true);
		// The dialog is passed to the task so that code on the new thread can refer to it.
		new Thread(new DelayedShareLaunchTask(this, dialog)).start();
	}

	@Override
	public void onBackPressed() {
	    
		// super.onBackPressed is never called, so Back only opens this Yes/No prompt and does not
		// finish the activity by itself.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want to exit?");
		builder.setCancelable(true);
		
		
		builder.setPositiveButton("Yes", new ConfirmFinishListener(this));
		builder.setNegativeButton("No",  new CancelListener(this));
		
		AlertDialog alert = builder.create();
		alert.show();
		
	}

	   @Override	   
	   protected void onCreate(Bundle icicle) {
		  
		  
		  super.onCreate(icicle);
		  
		  // The layout must be set before any findViewById call below, or those lookups find
		  // nothing.
		  setContentView(R.layout.editor);
	   
		  this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //fix orientation
		  
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,  
				  WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		  
		
		  canvasLayout = (RelativeLayout)findViewById(R.id.rlayout1); 
		  mainLayout = (RelativeLayout)findViewById(R.id.mainl);
		  toolbarLayout = (LinearLayout)findViewById(R.id.llayout1);
		  bottomLayout = (RelativeLayout)findViewById(R.id.rlayout2);
		  
		  blurHelper = new BlurHelper(); //class for making new blur
		  
		  activeInstance = this;
		  
		  
		// Get screen dimensions
		  DisplayMetrics metrics = new DisplayMetrics();
		  getWindowManager().getDefaultDisplay().getMetrics(metrics);
		  screenWidth = metrics.widthPixels;
		  screenHeight = metrics.heightPixels;
		  
		  // toolbar configure 
		  ViewGroup.LayoutParams params = toolbarLayout.getLayoutParams();
		  // Toolbar is full width and a tenth of the height, e.g. 192 px on a 1920 px tall screen.
		  params.width = screenWidth;
		  params.height = screenHeight/10;
		  toolbarHeight = screenHeight/10;
		  toolbarLayout.setLayoutParams(params);
		  
		// bottom bar configure 
		  ViewGroup.LayoutParams params4 = bottomLayout.getLayoutParams();
		  params4.width = screenWidth;
		  // Bottom bar is a fifteenth of the height, 128 px on a 1920 px screen.
		  params4.height = screenHeight/15;
		  bottomLayout.setLayoutParams(params4);
		  
		  backButton = (ImageView)findViewById(R.id.backbutton);
		  
		  
		  ViewGroup.LayoutParams params2 = backButton.getLayoutParams();
		  // Back button is a square of a tenth of the width, e.g. 108 px on a 1080 px wide screen.
		  params2.width = screenWidth/10;
		  params2.height = screenWidth/10;
		  backButton.setLayoutParams(params2);
		  backButton.setBackgroundResource(R.drawable.back);
		  
		  backButton.setOnClickListener(new ExitPromptListener(this));
		     
		  
		  // canvas layout configure 
		  ViewGroup.LayoutParams params3 = canvasLayout.getLayoutParams();
		  params3.width = screenWidth;
		  // The canvas gets what the two bars leave: 1920 - (192 + 128) = 1600 px on a 1920 px
		  // screen.
		  params3.height = screenHeight-(screenHeight/10+screenHeight/15);
		  canvasWidth = screenWidth;
		  canvasHeight = screenHeight-screenHeight/10;
		  canvasLayout.setLayoutParams(params3);
		  
		  // tool buttons
		  blurSizeButton  = (ImageView)findViewById(R.id.iv1);
		  ViewGroup.LayoutParams buttonParams = blurSizeButton.getLayoutParams();
		  // Each tool button is a square of a seventh of the width, 154 px on a 1080 px screen.
		  buttonParams.width = screenWidth/7;
		  buttonParams.height = screenWidth/7;
		  StateListDrawable states = new StateListDrawable();
		  // A StateListDrawable picks the first state set that matches, so the empty set, which
		  // matches everything, must come last as the fallback.
		  states.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.blurpress));//background
		  states.addState(new int[] {android.R.attr.state_focused}, getResources().getDrawable(R.drawable.blurpress));//background
		  states.addState(new int[] { }, getResources().getDrawable(R.drawable.blursize));//background
		  blurSizeButton.setBackgroundDrawable(states);
		  // The params object is edited in place and not passed back through setLayoutParams; the
		  // margins apply when the first layout runs.
		  ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) blurSizeButton.getLayoutParams();
		  mlp.rightMargin = 7;
		  mlp.leftMargin = 7;
		  mlp.topMargin = 7;
		  mlp.bottomMargin = 7;
		  
		  
		  blurButton  = (ImageView)findViewById(R.id.iv2);
		  ViewGroup.LayoutParams buttonParams2 = blurButton.getLayoutParams();
		  buttonParams2.width = screenWidth/7;
		  buttonParams2.height = screenWidth/7;
		  blurButton.setBackgroundResource(R.drawable.blur);//background image
		  StateListDrawable states2 = new StateListDrawable();
		  states2.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.blurpress));//background
		  states2.addState(new int[] {android.R.attr.state_focused}, getResources().getDrawable(R.drawable.blurpress));//background
		  states2.addState(new int[] { }, getResources().getDrawable(R.drawable.blur));//background
		  blurButton.setBackgroundDrawable(states2);
		  ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) blurButton.getLayoutParams();
		  mlp2.rightMargin = 7;
		  mlp2.leftMargin = 7;
		  mlp2.topMargin = 7;
		  mlp2.bottomMargin = 7;
		  
		  clearButton = (ImageView)findViewById(R.id.iv3);
		  ViewGroup.LayoutParams buttonParams3 = clearButton.getLayoutParams();
		  buttonParams3.width = screenWidth/7;
		  buttonParams3.height = screenWidth/7;
		  clearButton.setBackgroundResource(R.drawable.clear);//background image
		  StateListDrawable states3 = new StateListDrawable();
		  states3.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.clearpress));//background
		  states3.addState(new int[] {android.R.attr.state_focused}, getResources().getDrawable(R.drawable.clearpress));//background
		  states3.addState(new int[] { }, getResources().getDrawable(R.drawable.clear));//background
		  clearButton.setBackgroundDrawable(states3);
		  ViewGroup.MarginLayoutParams mlp3 = (ViewGroup.MarginLayoutParams) clearButton.getLayoutParams();
		  mlp3.rightMargin = 7;
		  mlp3.leftMargin = 7;
		  mlp3.topMargin = 7;
		  mlp3.bottomMargin = 7;
		  
		  brushButton   = (ImageView)findViewById(R.id.iv4);
		  ViewGroup.LayoutParams buttonParams4 = brushButton.getLayoutParams();
		  buttonParams4.width = screenWidth/7;
		  buttonParams4.height = screenWidth/7;
		  brushButton.setBackgroundResource(R.drawable.brush);//background image
		  StateListDrawable states4 = new StateListDrawable();
		  states4.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.brushpress));//background
		  states4.addState(new int[] {android.R.attr.state_focused}, getResources().getDrawable(R.drawable.brushpress));//background
		  states4.addState(new int[] { }, getResources().getDrawable(R.drawable.brush));//background
		  brushButton.setBackgroundDrawable(states4);
		  ViewGroup.MarginLayoutParams mlp4 = (ViewGroup.MarginLayoutParams) brushButton.getLayoutParams();
		  mlp4.rightMargin = 7;
		  mlp4.leftMargin = 7;
		  mlp4.topMargin = 7;
		  mlp4.bottomMargin = 7;
		  
		  saveButton   = (ImageView)findViewById(R.id.iv5);
		  ViewGroup.LayoutParams buttonParams5 = saveButton.getLayoutParams();
		  buttonParams5.width = screenWidth/7;
		  buttonParams5.height = screenWidth/7;
		  saveButton.setBackgroundResource(R.drawable.save);//background image
		  StateListDrawable states5 = new StateListDrawable();
		  states5.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.savepress));//background
		  states5.addState(new int[] {android.R.attr.state_focused}, getResources().getDrawable(R.drawable.savepress));//background
		  states5.addState(new int[] { }, getResources().getDrawable(R.drawable.save));//background
		  saveButton.setBackgroundDrawable(states5);
		  ViewGroup.MarginLayoutParams mlp5 = (ViewGroup.MarginLayoutParams) saveButton.getLayoutParams();
		  mlp5.rightMargin = 7;
		  mlp5.leftMargin = 7;
		  mlp5.topMargin = 7;
		  mlp5.bottomMargin = 7;
		 
		  
		  // The sharp image sits behind drawView, so pixels that drawView leaves transparent show
		  // the original.
		  final BitmapDrawable bd = new BitmapDrawable(this.getResources(), SharedImageHolder.currentImage); 
		  canvasLayout.setBackgroundDrawable(bd);
		  
		 // setup paint that manages all the styles
		 //initialize of brush radius
		 paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		 paint.setAntiAlias(true);
		 // CLEAR turns the pixels under a stroke transparent, so the brush removes the blurred
		 // layer instead of painting a color.
		 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		 paint.setDither(true);
		 paint.setFilterBitmap(true);
		 paint.setStyle(Paint.Style.STROKE);
		 paint.setStrokeJoin(Paint.Join.ROUND);
		 paint.setStrokeCap(Paint.Cap.ROUND);
		 paint.setStrokeWidth(this.brushSize);
		  
		 //constructing blur
		 
		  if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
			  blurredBitmap = BlurHelper.withoutRenderBlur(SharedImageHolder.currentImage);	
			  System.out.println("without render rrrrrrrrrrrrrrrrrrrrrrrrrrrr");
		  } 
		  else {
			  blurredBitmap = BlurHelper.blur(SharedImageHolder.currentImage);
			  System.out.println("with render rrrrrrrrrrrrrrrrrrrrrrrrrrrr"); 
			  
		  }
		  
		  // The constructor creates path, and setBitmap runs before addView so the first onDraw
		  // has a bitmap to scale.
		  drawView = new MyView(this,this); //initialize canvas view
		  drawView.setBitmap(blurredBitmap);
		  canvasLayout.addView(drawView);
		  drawView.invalidate();
		  
		  
		  // BUTTON LISTENERS HERE

		  //setting blur size button listener
		  blurSizeButton.setOnClickListener(new BlurBackgroundListener(this));
		  
		  blurButton.setOnClickListener(new ResetBackgroundListener(this));
		  
		  clearButton.setOnClickListener(new ActivityRefreshClickListener(this));
		  
		  
		  //setting action button listener
		  brushButton.setOnClickListener(new ActivityActionClickListener(this));
		  
		  //setting save button listener
		  saveButton.setOnClickListener(new ExitButtonListener(this));
		   
	  }


	/**
	 * Draws the blurred bitmap, then every finished stroke with the paint saved for it, then the
	 * stroke in progress; touch events build the strokes.
	 */
	public static class MyView extends View{
		
		/**
		 * Shared activity whose path, paint and sourceBitmap this view reads and replaces.
		 */
		final NewActivity owner;
		float x2 = 0, y2 = 0;
		
		private float mX, mY;  //last point of the current stroke
		
		/**
		 * savedPaths and savedPaints are parallel: entry i of each belongs to the same stroke.
		 */
		private ArrayList<Path> savedPaths=new ArrayList<Path>();
		private ArrayList<Paint> savedPaints = new ArrayList<Paint>();
		
		
		Context context;
		//custom drawview constructor
		public MyView(NewActivity parent, Context context) {	
			super(context);
			this.owner = parent;
			this.context = context;
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
			     // A software layer gives the view its own bitmap, so CLEAR strokes erase only
			     // this view's pixels and not the background behind it.
			     setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			
			setFocusable(true);
			setFocusableInTouchMode(true);
			setDrawingCacheEnabled(true);
			parent.path = new Path();  //current stroke path

		}
		
		@Override
		public void onDraw(Canvas canvas) {
			canvas.save();
			// The result is stored back, so the bitmap always matches the canvas size, e.g. 1080 x
			// 1600 for the canvas sized in onCreate.
			owner.sourceBitmap = Bitmap.createScaledBitmap(owner.sourceBitmap, canvas.getWidth(), canvas.getHeight(), true);
			canvas.drawBitmap(owner.sourceBitmap, 0, 0, null); //draws background bitmap
			// The loop is bounded by savedPaths because a paint is added at ACTION_DOWN but its
			// path only at ACTION_UP, so savedPaints has one extra entry while a stroke is in
			// progress.
			for(int i=0; i<this.savedPaths.size();i++){
				canvas.drawPath(this.savedPaths.get(i),this.savedPaints.get(i));
			}
			// Draws the unfinished stroke so the erase shows while the finger is still moving.
			canvas.drawPath(owner.path, owner.paint);
			canvas.restore(); //restore canvas to normal view
		}
	    
		@Override
		public boolean onTouchEvent(MotionEvent event) {
		    x2 = event.getX();
		    y2 = event.getY();
		    float x = x2;
		    float y = y2;
		    
		    // getAction is not masked, so secondary-pointer actions do not match any case and are
		    // ignored.
		    switch(event.getAction()){
		    
			    case MotionEvent.ACTION_DOWN:
			    	// Stores a reference to the current paint; setRadius builds a new Paint rather
			    	// than changing this one, so saved strokes keep their width.
			    	savedPaints.add(owner.paint);
			    	owner.path.reset();
			    	owner.path.moveTo(x, y);
					mX = x;
					mY = y;
					invalidate();
			        
			        break;
			        
			    case MotionEvent.ACTION_MOVE:
			    	
			    	// only extend the path once the finger has moved at least 4 pixels
					float dx = Math.abs(x - mX);
					float dy = Math.abs(y - mY);
					
					if (dx >= 4 || dy >= 4) {
						// The last point is the control point and the midpoint the end: from
						// (10,10) to (20,30) the curve ends at (15,20), smoothing the line.
						owner.path.quadTo(mX, mY, ((mX + x)/2), ((mY + y)/2));
						mX = x;
						mY = y;
			         
					}
					invalidate();
			        break;
			        
			    case MotionEvent.ACTION_UP:
			    	// The same Path object is saved, so the lineTo below still extends the saved
			    	// stroke.
			    	savedPaths.add(owner.path);
			    	invalidate();
			    	// Ends at the last accepted point, not at the lift position.
			    	owner.path.lineTo(mX, mY);
			    	// A fresh path keeps the next stroke's reset from wiping the saved one.
			    	owner.path = new Path(); //start a new path
			    	
			    	owner.canvasLayout.setDrawingCacheEnabled(true);//set drawing layer
			    	invalidate();	    	
			    	
			    break;
		    }
		    
		  
		    // Returning true consumes ACTION_DOWN, so the view keeps receiving the MOVE and UP
		    // events of the gesture.
		    return true;
		}
		
		public void setBitmap(Bitmap b){
			// Only the shared field changes; the new bitmap appears at the next draw.
			this.owner.sourceBitmap = b;
		}
		
		public void setRadius(int radius){
			//update current value and update brush size in parent
			this.owner.blurRadius = radius;
			
			// Builds the same CLEAR stroke paint as onCreate, with the radius as its width, and
			// applies it from the next stroke on.
			owner.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			owner.paint.setAntiAlias(true);
			owner.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			owner.paint.setDither(true);
			owner.paint.setFilterBitmap(true);
			owner.paint.setStyle(Paint.Style.STROKE);
			owner.paint.setStrokeJoin(Paint.Join.ROUND);
			owner.paint.setStrokeCap(Paint.Cap.ROUND);
			owner.paint.setStrokeWidth(radius);
		}

	}

	}
