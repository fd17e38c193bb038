/*
 * LinearLayout used as a tab bar of four image buttons that drive the title screen's tabs.
 * initialize binds the buttons and the TitleView found in the activity. One shared click listener
 * works out which button was tapped. It restores the previously selected button's unselected image
 * and deselects its tab, then highlights the new button and selects its tab. mOld holds the
 * selected index, with -1 for none, and refreshView clears it.
 */
package kr.co.privenex.SilentHill.UI;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import kr.co.privenex.SilentHill.R;
import kr.co.privenex.SilentHill.SilentHillActivity;
import kr.co.privenex.SilentHill.SoundLib.SoundTable;

public class MenuView extends LinearLayout
{
	/**
	 * Index of the highlighted button, or -1 when none is highlighted; clicking the already
	 * highlighted button does nothing.
	 */
	int mOld = -1;
	/**
	 * initialize fills slots 0 to 3, and the loops in this class only run up to index 3.
	 */
	ImageButton[] buttonArray = new ImageButton[5];
	Activity mActivity;
	TitleView titleView;
	public MenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);		
	}

	public MenuView(Context context)
	{
		super(context);		
	}
	
	public void initialize(Activity activity) 
	{
		buttonArray[0] = (ImageButton)activity.findViewById(R.id.ImageButton01);
		buttonArray[1] = (ImageButton)activity.findViewById(R.id.ImageButton02);
		buttonArray[2] = (ImageButton)activity.findViewById(R.id.ImageButton03);
		buttonArray[3] = (ImageButton)activity.findViewById(R.id.ImageButton04);
		
		for(int i=0; i<4; i++)
		{
			buttonArray[i].setOnClickListener(listener);
		}
				
		titleView = (TitleView)activity.findViewById(R.id.TitleView);
		
		mActivity = activity;
		
	}

	View.OnClickListener listener = new View.OnClickListener() 
	{		
		@Override
		public void onClick(View v) 
		{
			int now = 0;
			for(now=0; now < 4; now++)
			{
				if(buttonArray[now] == v)
					break;
			}
			// The old tab is deselected before the new one is selected, so TitleView never has two
			// tabs active at once.
			if(mOld != now)
			{
				if(mOld != -1)
				{
					buttonArray[mOld].setBackgroundResource(getBgImg(mOld, false));
					run(mOld, false);
				}
				buttonArray[now].setBackgroundResource(getBgImg(now, true));
				run(now, true);
				mOld = now;
			}
			
		}
	};
	
	/**
	 * refresh true gives the "1" image for the selected state and false gives the "2" image; any
	 * index above 2 gets the about images.
	 */
	private int getBgImg(int index, boolean refresh)
	{
		int resId;
		switch(index)
		{
		case 0:
			resId = (refresh) ? R.drawable.menu_play1 : R.drawable.menu_play2;
			break;
		case 1:
			resId = (refresh) ? R.drawable.menu_help1 : R.drawable.menu_help2;
			break;
		case 2:
			resId = (refresh) ? R.drawable.menu_settings1 : R.drawable.menu_settings2;
			break;
		default:
			resId = (refresh) ? R.drawable.menu_about1 : R.drawable.menu_about2;
		}
		return resId;
		
	}
	private void run(int index, boolean refresh)
	{
		// The sound plays only on selection, so one tab switch plays a single sound, not two.
		if(refresh)
			SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
		switch(index)
		{
		case 0:
			titleView.selectPlayTab(refresh);
			break;
		case 1:
			titleView.selectHelpTab(refresh);
			break;
		case 2:
			titleView.selectSettingTab(refresh);
			break;
		case 3:
			titleView.selectAboutTab(refresh);
			break;
		}
	}

	public void refreshView() 
	{
		// mOld must not be -1 here, so a tab must have been selected. This resets only the image
		// and index and does not call run, so TitleView's tab state is left as it is.
		buttonArray[mOld].setBackgroundResource(getBgImg(mOld, false));
		mOld = -1;
		
	}

}
