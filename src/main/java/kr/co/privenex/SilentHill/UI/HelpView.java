/*
 * Builds a horizontally paged help screen inside a given menu container and lets the user drag
 * between pages, which then snap into place. initialize inflates the layout, sizes each of nine
 * page slots to the container's width, and fills each page with centered text lines from a
 * string-array resource. It also adds images to pages 2 and 8. The image on page 2 is cycled by a
 * timer task that posts each change to the UI thread. The touch handler scrolls the pages by the
 * finger's movement, and on release scroll() smooth-scrolls to the nearest page boundary.
 */
package kr.co.privenex.SilentHill.UI;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.privenex.SilentHill.R;
import kr.co.privenex.SilentHill.SilentHillActivity;

public class HelpView {

	private SilentHillActivity mActivity;

	private LinearLayout mHelpHolderVer;
	private HorizontalScrollView mScrollView;
	private ImageView mHelpImg;
	private float	lastDownX;
	private float	lastMoveX;		
	/**
	 * Width of one page in pixels, read from the container when initialize runs; it is used both
	 * as each page's minimum width and as the snap step in scroll().
	 */
	private int		screenWidth;
	/**
	 * Frame index 0 to 3 for mHelpImg; the timer thread changes it and the UI-thread runnable
	 * reads it.
	 */
	private int		helpImgNum;
	private Timer	mTimer;
	
	public HelpView(){

	}
		
	public void initialize(SilentHillActivity activity, FrameLayout menuContentView)
	{
		mActivity		= activity;
		mHelpHolderVer	= (LinearLayout)View.inflate(mActivity, R.layout.helpview, null);
		screenWidth		= menuContentView.getWidth();
		lastMoveX		= 0;
		lastDownX		= 0;
		
		menuContentView.addView(mHelpHolderVer);		

		// fill the help pages with text and images
		LinearLayout pageHolderView		= (LinearLayout)activity.findViewById(R.id.PageHolderView);

		// PageHolderView must have at least nine LinearLayout children; page i gets the text array
		// helpText(i+1).
		for(int i=0; i<9; i++) {
			LinearLayout tempHelpPage = (LinearLayout)pageHolderView.getChildAt(i);
			tempHelpPage.setMinimumWidth(screenWidth);
			makeHelpPage(i, tempHelpPage);
			
			if(i == 2) {
				makeHelpImg2(tempHelpPage);
			} else if(i == 8) {
				makeHelpImg8(tempHelpPage);
			}
		}
		
		attachScrollFunc();
	}
	

	// add HelpText - module-level method
	private void makeHelpPage(int pageNumber, LinearLayout tempHelpPage) {	
		// This default makes any page number outside 0 to 8 fall back to the first text array.
		int textCode = R.array.helpText1;
		
		switch(pageNumber) {
		
			case 0:		textCode = R.array.helpText1;
						break;
				
			case 1:		textCode = R.array.helpText2;
						break;

			case 2:		textCode = R.array.helpText3;
						break;

			case 3:		textCode = R.array.helpText4;
						break;

			case 4:		textCode = R.array.helpText5;
						break;
			
			case 5:		textCode = R.array.helpText6;
						break;
			
			case 6:		textCode = R.array.helpText7;
						break;
			
			case 7:		textCode = R.array.helpText8;
						break;

			case 8:		textCode = R.array.helpText9;
						break;
		}
			
		// Each string in the array becomes its own line, wrapped in its own centered LinearLayout,
		// so every line is centered on the page.
		String[] textarray = mActivity.getResources().getStringArray(textCode);
					
		for(int i=0; i<textarray.length; i++){
			TextView tempTextView = makeHelpText(textarray[i]);

			LinearLayout textHolder = new LinearLayout(mActivity);
			textHolder.setGravity(Gravity.CENTER_HORIZONTAL);
			textHolder.addView(tempTextView);
			
			tempHelpPage.addView(textHolder);
			tempHelpPage.setGravity(Gravity.CENTER_HORIZONTAL);
		}
	}
	
	// make HelpText - utility method for makeHelpPage method
	private TextView makeHelpText(String text){
		TextView textView	= new TextView(mActivity);

		textView.setTextColor(0xFFFFFFFF);		
		textView.setText(text);
		
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Text size is set to 35 sp only on displays at least 800 pixels wide; narrower displays
		// keep the TextView default size.
		if(dm.widthPixels >= 800)
			textView.setTextSize(35);
	
		return textView;
	}

	//about settting the visibility
	public void show(boolean isShow)
	{
		if(isShow )
			mHelpHolderVer.setVisibility(View.VISIBLE);
		else
			mHelpHolderVer.setVisibility(View.INVISIBLE);
	}

	// add HelpImage - page index 2
	public void makeHelpImg2(LinearLayout Page){
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		LinearLayout layout = new LinearLayout(mActivity);
		layout.setLayoutParams(param);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		mHelpImg = new ImageView(mActivity);
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mHelpImg.setLayoutParams(param1);
		
		mHelpImg.setBackgroundResource(R.drawable.top_tap00);
		// Starts at frame 0 to match the top_tap00 background set above.
		helpImgNum = 0;
		
		Page.addView(layout);
		layout.addView(mHelpImg);


		mTimer = new Timer();
		
		// The Timer runs myTimerTask on its own background thread, first after 2000 ms and then
		// every 2000 ms, so the frame changes every two seconds.
		mTimer.schedule(myTimerTask, 2000, 2000);

	}

	// add HelpImage - page index 8
	public void makeHelpImg8(LinearLayout Page) {
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		FrameLayout layout = new FrameLayout(mActivity);
		layout.setLayoutParams(param);
		layout.setPadding(20, 8, 20, 20);
		
		FrameLayout layoutChild = new FrameLayout(mActivity);
		layoutChild.setLayoutParams(param);
		layout.addView(layoutChild);
		
		// Both images share layoutChild: the grade image sits at the top-left, and the info image
		// is centered at the bottom over it.
		ImageView imgGrade = new ImageView(mActivity);
		FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT);

		imgGrade.setLayoutParams(param1);
		imgGrade.setBackgroundResource(R.drawable.grade);
		
		ImageView imgInfo = new ImageView(mActivity);
		FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

		imgInfo.setLayoutParams(param2);
		imgInfo.setBackgroundResource(R.drawable.info);
		
		Page.addView(layout);
		layoutChild.addView(imgGrade);
		layoutChild.addView(imgInfo);
		
	}
	
	// drag the pages by touch and snap to the nearest page on release
	private void attachScrollFunc()
	{
		mScrollView  = (HorizontalScrollView) mActivity.findViewById(R.id.HelpScrollView);
		mScrollView.setSmoothScrollingEnabled(true);
		
		mScrollView.setOnTouchListener(new View.OnTouchListener(){
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					lastDownX = event.getX();
				}
				if(event.getAction() == MotionEvent.ACTION_MOVE)
				{
					float currX = event.getX();
					float calc;
					// A lastMoveX of 0 means no move has happened since the last release, so the
					// first step is measured from the touch-down point. Example: down at x=300,
					// then a move to x=280 gives calc=20, so the scroll position advances 20 px
					// and dragging left reveals the next page.
					if(lastMoveX == 0)
						calc = lastDownX - currX;
					else
						calc = lastMoveX - currX;
					lastMoveX = currX;
					
					int xPos = mScrollView.getScrollX();
					mScrollView.scrollTo((int)calc + xPos, 0);
				}
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					lastDownX = 0;
					lastMoveX = 0;
					int xPos = mScrollView.getScrollX();
					scroll(xPos);
				}
				// Returning true consumes every event, so the HorizontalScrollView's own scrolling
				// and flinging never run; all movement comes from this handler.
				return true;
			}
		});		
		
		
	}
	
	private void scroll(int currX){
		
		// Example with screenWidth 480: currX 1000 gives pageN 2 and remainder 40, which is not
		// above 240, so the view snaps back to 960. currX 1300 gives remainder 340, so it snaps
		// forward to 1440. A remainder of exactly half stays on the lower page.
		int pageN = currX / screenWidth;
		int remainder = currX % screenWidth;
		
		if(remainder > screenWidth/2){			
			mScrollView.smoothScrollTo((pageN + 1) * screenWidth,0);
		}else{
			mScrollView.smoothScrollTo(pageN * screenWidth,0);
		}
	}

	
	// cycles the help image on page index 2 through its four frames
	TimerTask myTimerTask = new TimerTask() {
		public void run() {

			// Wraps from 3 back to 0, so the frames cycle 0, 1, 2, 3, 0 and so on.
			if (helpImgNum == 3)
				helpImgNum = 0;
			else
				helpImgNum++;

			// Background changes must run on the UI thread, so only the counter update happens on
			// the timer thread.
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					// Frames 0 and 1 show the top_tap images, and frames 2 and 3 show the back_tap
					// images.
					if (helpImgNum == 0)
						mHelpImg.setBackgroundResource(R.drawable.top_tap00);

					else if (helpImgNum == 1)
						mHelpImg.setBackgroundResource(R.drawable.top_tap01);


					else if (helpImgNum == 2)
						mHelpImg.setBackgroundResource(R.drawable.back_tap00);
					else
						mHelpImg.setBackgroundResource(R.drawable.back_tap01);
				}
			});

		}
	};
}
