/*
 * Runs the game's start-up sequence and title menu. loadImages binds the layout's views and must
 * run first, because every view field is null until it does. startPubLogo then starts a chain of
 * alpha animations in which each animation's end listener starts the next step: the publisher
 * logo, the ciImgView logo, the info mark, then the title. The title fades in from black and shows
 * a blinking prompt; a tap dims the screen and slides in the menu, whose tabs build their panels
 * into menuContentView on first use. The flags isOpeningScreen and ignoringInteractionEvents gate
 * the title touch handler, and native game flags are written through JniToNative on entering and
 * leaving the title.
 */
package kr.co.privenex.SilentHill.UI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kr.co.privenex.SilentHill.JniAdapter.JniToNative;
import kr.co.privenex.SilentHill.R;
import kr.co.privenex.SilentHill.SilentHillActivity;
import kr.co.privenex.SilentHill.SoundLib.SoundTable;

public class TitleView extends FrameLayout
{
	SilentHillActivity mActivity;
	
	FrameLayout titleImgView;
	ImageView logoImgView;
	ImageView copyrightImgView;
	TextView tapLabel;

	ImageView ciImgView;
	
	/**
	 * Full-screen overlay, black at first, that hides the title until its fade-out ends and later
	 * dims the title behind the menu.
	 */
	public ImageView fadeScreenView;
	
	/**
	 * True only while the title waits for its tap; the first accepted tap clears it, so later taps
	 * on the title do nothing.
	 */
	boolean isOpeningScreen;
	/**
	 * Set true at each animated step; within this class only the title touch handler reads it, and
	 * startLoadingGame clears it again.
	 */
	public boolean ignoringInteractionEvents;
	MenuView menuView;
	
	HelpView helpView;
	SettingView settingView;
	ScrollView aboutView;
	
	StageSelectView stageSelectView;

	LinearLayout activeTab;
	LinearLayout oldActiveTab;
	
	ImageView ciPubLogoView;
	ImageView infoMarkView;
	
	FrameLayout menuContentView;
	RelativeLayout menuHolderView;
	
	public TitleView(Context context)
	{
		super(context);
	}
	
	public TitleView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	/**
	 * Caches every view this class animates and prepares the menu, so that the menu is ready
	 * before the title sequence ever shows it.
	 */
	public void loadImages(SilentHillActivity activity)
	{
		mActivity = activity;
		
		titleImgView = (FrameLayout) mActivity.findViewById(R.id.titleImgView);
		logoImgView = (ImageView) mActivity.findViewById(R.id.logoImgView);
		copyrightImgView = (ImageView) mActivity.findViewById(R.id.copyrightImgView);
		
		ciImgView = (ImageView) mActivity.findViewById(R.id.ciImgView);
		ciPubLogoView = (ImageView)mActivity.findViewById(R.id.ciPubLogoView);
		
		infoMarkView = (ImageView)mActivity.findViewById(R.id.infoMarkView);
		
		fadeScreenView = (ImageView) mActivity.findViewById(R.id.fadeScreenView);
		// A black background lets the overlay fully hide the title when startTitle makes it
		// visible.
		fadeScreenView.setBackgroundColor(Color.BLACK);
		
		menuHolderView = (RelativeLayout) mActivity.findViewById(R.id.menuHolderView);
		menuContentView = (FrameLayout) mActivity.findViewById(R.id.menuContentView);
		menuView = (MenuView) mActivity.findViewById(R.id.menuView);

		menuView.initialize(mActivity);

		aboutView = (ScrollView) mActivity.findViewById(R.id.aboutView);
	}
	
	/**
	 * Sound loading runs on its own thread so that the logo fade is not held up. The logo sound
	 * plays as the fade starts. Timings along the chain are 1000+2000+1000 ms for this logo,
	 * 700+1600+800 ms for ciImgView and 1000+2000+1000 ms for the info mark, about 11.1 s in all
	 * before startTitle.
	 */
	public void startPubLogo()
	{
		//Sound Manager 초기화
		this.ignoringInteractionEvents = true;
		SilentHillActivity.mSoundMgr.init();
		Thread soundLoad = new Thread(SilentHillActivity.mSoundMgr);
		soundLoad.start();
		
		AlphaAnimation aa = new AlphaAnimation(0, 1);//페이드인 설정0알파상태 ->1알파상태
		aa.setDuration(1000); // 시간 설정
		///페이드인 애니메이션은 기존 이미지에 추가 설정 해주는 것이기 때문에 없는 상태 0부터 시작해서 1로 가야 눈에 띄게 된다.
		
		aa.setAnimationListener(new Animation.AnimationListener()
		{
			//애니메이션이 끝났을때 처리
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				fadeInEndPubLogo();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			//시작하기 직전
			@Override
			public void onAnimationStart(Animation animation) 
			{
				SilentHillActivity.mSoundMgr.playLogoSound();
			}
		});

		ciPubLogoView.startAnimation(aa);
	}
	
	public void fadeInEndPubLogo()
	{
		//로고 띄운채로 잠시 대기
		AlphaAnimation aa = new AlphaAnimation(1, 1);
		aa.setDuration(2000);
		aa.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				fadeOutEndPubLogo();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationStart(Animation animation) {}
		});
		ciPubLogoView.startAnimation(aa);
	}
	
	public void fadeOutEndPubLogo()
	{	
		AlphaAnimation aa = new AlphaAnimation(1, 0);
		aa.setDuration(1000);
		aa.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				//여기서 종료 후 다음 애니메이션 실행(pub logo 사라지는 페이드 아웃 종료시 -> konami logo (페이드 인) 로 연결)
				startKonamiLogo();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationStart(Animation animation) {}
		});

		ciPubLogoView.startAnimation(aa);
	} 	
	
	public void startKonamiLogo()
	{
		// Each step of the chain sets the flag again, so it stays true through the whole intro.
		this.ignoringInteractionEvents = true;
		
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		aa.setDuration(700);
		aa.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) 
			{
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) 
			{
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				//로고 끝남
				fadeInEndKonamiLogo();
			}
		});
		ciImgView.startAnimation(aa);
	}
	
	public void fadeInEndKonamiLogo()
	{
		//로고 띄운채로 잠시 대기
		AlphaAnimation aa = new AlphaAnimation(1, 1);
		aa.setDuration(1600);
		aa.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				fadeOutEndKonamiLogo();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationStart(Animation animation) {}
		});

		ciImgView.startAnimation(aa);
	}
	
	public void fadeOutEndKonamiLogo()
	{
		AlphaAnimation aa = new AlphaAnimation(1, 0);
		aa.setDuration(800);
		aa.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				//여기서 종료 후 다음 애니메이션 실행
				startInfoMark();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationStart(Animation animation) {}
		});
		ciImgView.startAnimation(aa);
	}
	
	public void startInfoMark()
	{
		this.ignoringInteractionEvents = true;
		
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(1000);
		aa.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				//로고 끝남
				fadeInEndInfoMark();
			}
		});
		infoMarkView.startAnimation(aa);	
	}
	
	public void fadeInEndInfoMark()
	{
		//로고 띄운채로 잠시 대기
		AlphaAnimation aa = new AlphaAnimation(1, 1);
		aa.setDuration(2000);
		aa.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				fadeOutEndInfoMark();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationStart(Animation animation) {}
		});
		infoMarkView.startAnimation(aa);
	}

	public void fadeOutEndInfoMark()
	{
		AlphaAnimation aa = new AlphaAnimation(1, 0);
		aa.setDuration(1000);
		aa.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				//여기서 종료 후 다음 애니메이션 실행
				startTitle();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationStart(Animation animation) {}
		});
		infoMarkView.startAnimation(aa);
	}
	

	
	public void startTitle()
	{
		createViews();
		// Tells the native side that the title is active; beginGame sets the same flag back to 0.
		JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.inTitle.ordinal(), 1);
		
		this.removeView(this.ciImgView);
		
		// The overlay is shown opaque so that the title appears from black.
		fadeScreenView.setVisibility(VISIBLE);
		
		titleImgView.setVisibility(VISIBLE);
		logoImgView.setVisibility(VISIBLE);
		copyrightImgView.setVisibility(VISIBLE);
		
		// The overlay fades from opaque to clear over 1800 ms. acceptTitleInput runs only when the
		// fade ends, so the tap prompt never appears on a half-dark screen.
		AlphaAnimation aa = new AlphaAnimation(1, 0);
		aa.setDuration(1800);
		aa.setAnimationListener(new Animation.AnimationListener() 
		{

			@Override
			public void onAnimationEnd(Animation animation) {
				acceptTitleInput();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		fadeScreenView.startAnimation(aa);
		// Marking the overlay invisible right after starting its animation still lets the parent
		// draw the running fade, and afterwards the overlay stays hidden.
		fadeScreenView.setVisibility(View.INVISIBLE);
		
		SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_BGM_TITLE.toInt(), 0);
	}
	
	/**
	 * Builds the tap prompt but does not attach it; acceptTitleInput adds it to this layout.
	 * Screens 800 px or wider get 44 sp text and narrower ones 22 sp, so a 480 px wide screen gets
	 * 22.
	 */
	private void createViews()
	{
		tapLabel = new TextView(mActivity);
		
		tapLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		tapLabel.setText("Tap screen");
		
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// text size
		// is it tablet?
		if(dm.widthPixels >= 800)
		{
			tapLabel.setTextSize(44.0f);
		}
		else
		{
			tapLabel.setTextSize(22.0f);
		}
		
		tapLabel.setTextColor(Color.RED);
		
		// shadow														 right: +, bottom: +
		tapLabel.setShadowLayer(1, 2.0f, 2.0f, Color.BLACK);
	}

	/**
	 * The label is added only when it has no parent, because adding a view that already has a
	 * parent throws. Top padding is two-thirds of this view's height with integer division first:
	 * a height of 481 gives 160*2 = 320 px.
	 */
	public void acceptTitleInput()
	{
		JniToNative.resetMuteki();
		
		int height = this.getHeight();

		//add the label
		if( tapLabel.getParent() == null )
		{
			this.addView(tapLabel);
		}
		
		tapLabel.setVisibility(View.VISIBLE);
		tapLabel.setPadding(0, (height/3)*2, 0, 0);
		
		isOpeningScreen = true;
		
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		aa.setDuration(800);
		// Repeating forever in reverse mode makes the prompt blink, fading in and out over 800 ms
		// each way.
		aa.setRepeatCount(Animation.INFINITE);
		aa.setRepeatMode(Animation.REVERSE);
		
		tapLabel.startAnimation(aa);

		ignoringInteractionEvents = false;
		// The touch listener goes on the label's parent, which is this view once the label has
		// been added here, so a tap anywhere on the title counts.
		View parentView = (View) tapLabel.getParent();
		
		parentView.setOnTouchListener(new OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Touches are ignored once the title has already been tapped, or while an
				// animation has input blocked.
				if (isOpeningScreen == false || ignoringInteractionEvents == true)
				{
				}
				else
				{
					SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
					JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.isAcceptingKommand.ordinal(), 1);
					
					isOpeningScreen = false;
					
					// A repeat count of 2 with reverse mode gives three 100 ms passes (in, out,
					// in), a quick flash of about 300 ms. After that the label is hidden and the
					// menu shown.
					AlphaAnimation aa = new AlphaAnimation(0, 1);
					aa.setDuration(100);
					aa.setRepeatCount(2);
					aa.setRepeatMode(Animation.REVERSE);
					aa.setAnimationListener(new Animation.AnimationListener()
					{
						@Override
						public void onAnimationStart(Animation animation) 
						{
							ignoringInteractionEvents = true;
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) 
						{
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) 
						{
							tapLabel.setVisibility(View.INVISIBLE);
							beginShowMenu();
						}
					});
					tapLabel.startAnimation(aa);
					
					
					// An alpha of 88 out of 255 makes the overlay a partial black, so the title
					// stays visible but dimmed behind the menu.
					fadeScreenView.setBackgroundColor(Color.argb(88, 0, 0, 0));
					
					AlphaAnimation darkenScreen = new AlphaAnimation(0, 1);
					darkenScreen.setDuration(1000);
					fadeScreenView.startAnimation(darkenScreen);
					fadeScreenView.setVisibility(View.VISIBLE);
					
					
					AlphaAnimation tempAA = new AlphaAnimation(1, 0);
					tempAA.setDuration(400);
					tempAA.setAnimationListener(new Animation.AnimationListener()
					{
						@Override
						public void onAnimationStart(Animation animation) 
						{
							ignoringInteractionEvents = true;
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) 
						{
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) 
						{
							copyrightImgView.setVisibility(View.INVISIBLE);
						}
					});
					copyrightImgView.startAnimation(tempAA);
				}
				
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still receives it.
				return false;
			}  
		});
	}
	
	/**
	 * The holder fades in over 500 ms while the menu slides up. The holder becomes visible only
	 * when the fade ends, since the parent draws it while the animation runs.
	 */
	private void beginShowMenu()
	{
		AlphaAnimation menuFade = new AlphaAnimation(0, 1);
		menuFade.setDuration(500);
		menuFade.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) 
			{
				ignoringInteractionEvents = true;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				menuHolderView.setVisibility(View.VISIBLE);
			}
		});
		
		menuHolderView.startAnimation(menuFade);
		
		// The menu starts its own height below its place and moves up to it; a 100 px tall menu
		// starts 100 px down.
		TranslateAnimation ta = new TranslateAnimation(0, 0, menuView.getHeight(), 0);
		ta.setDuration(500);
		menuView.startAnimation(ta);	
	}
	
	/**
	 * The stage panel is created on first use, even by a call that hides it, and reused after
	 * that.
	 */
	public void selectPlayTab(boolean display)
	{
		if( stageSelectView == null )
		{
			stageSelectView = new StageSelectView();
			stageSelectView.initialize(mActivity, menuContentView);
		}
		
		stageSelectView.show(display);
	}
	
	public void selectHelpTab(boolean display)
	{
		if( helpView == null )
		{
			helpView = new HelpView();
			helpView.initialize(mActivity, menuContentView);
		}
		
		helpView.show(display);
	}
	
	/**
	 * Hiding clears the credits, because makeAboutText appends entries and would duplicate them
	 * the next time the tab is shown. Bottom padding equal to the menu height keeps text clear of
	 * the menu.
	 */
	public void selectAboutTab(boolean display)
	{
		LinearLayout aboutTextView = (LinearLayout) mActivity.findViewById(R.id.aboutText);
		
		if (display == false)
		{
			aboutTextView.removeAllViews();
			aboutView.setVisibility(View.INVISIBLE);			
		}
		else
		{
			makeAboutText();
			aboutView.setPadding(0, 0, 0, menuView.getHeight());
			aboutView.setVisibility(View.VISIBLE);
			
			// Consuming every touch stops the user from scrolling, so only the animation moves the
			// credits.
			aboutView.setOnTouchListener(new OnTouchListener(){
				@Override			
				public boolean onTouch(View v, MotionEvent event) 
				{
					return true;
				}
			});
			
			int height = aboutView.getMaxScrollAmount();
			int holderHeight = this.menuHolderView.getHeight();
			int menuHeight = this.menuView.getHeight();
			
			// Moves the credits from just above the menu to past the top. With holder 800, menu
			// 100 and max scroll 1200, the text goes from 700 to -1200-1600-100 = -2900, about
			// 3600 px over 100 s, looping at a linear speed.
			TranslateAnimation translate = new TranslateAnimation(0, 0, holderHeight - menuHeight, (height * -1) - (holderHeight * 2) - menuHeight);
			translate.setDuration(100000);
			
			LinearInterpolator ipter = new LinearInterpolator();
			translate.setInterpolator(ipter);
			translate.setRepeatCount(Animation.INFINITE);
			
			aboutTextView.startAnimation(translate);
		}
	}
	
	/**
	 * Builds one centered white credit line; topPadding is in pixels, and bold uses the default
	 * typeface with the bold style.
	 */
	private TextView getAboutTextElement(String text, float textSize, int topPadding, boolean useBold)
	{
		TextView textView = new TextView(mActivity);
		textView.setTextColor(Color.WHITE);
		textView.setText(text);
		textView.setTextSize(textSize);
		textView.setPadding(0, topPadding, 0, 0);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		
		if( useBold )
		{
			textView.setTypeface(null, Typeface.BOLD);
		}
		return textView;
	}
	
	/**
	 * Appends the credit lines in display order. Bold headings get larger top padding and the
	 * entries under them 5 px, which keeps entries close to their heading. It only appends, so the
	 * caller must clear the container first.
	 */
	private LinearLayout makeAboutText()
	{
		LinearLayout aboutTextView = (LinearLayout) mActivity.findViewById(R.id.aboutText);
		
		aboutTextView.addView(getAboutTextElement("SILENT HILL The Escape", 20.0f, 30, true));		
		aboutTextView.addView(getAboutTextElement("ver.1.0.1", 16.0f, 15, false));
		aboutTextView.addView(getAboutTextElement("Developed by", 17.0f, 30, true));
		aboutTextView.addView(getAboutTextElement("Northwind Interactive Co., Ltd.", 16.0f, 5, false));		
		aboutTextView.addView(getAboutTextElement("Info & Support", 17.0f, 30, true));
		aboutTextView.addView(getAboutTextElement("http://www.northwind-games.example/", 16.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("© 2008 Northwind Interactive\nAll rights reserved.", 13.0f, 25, false));		
		aboutTextView.addView(getAboutTextElement("Staff", 15.0f, 35, true));
		aboutTextView.addView(getAboutTextElement("Director", 15.0f, 28, true));
		aboutTextView.addView(getAboutTextElement("Aki Tanabe", 15.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("Planning / Level Design", 15.0f, 30, true));
		aboutTextView.addView(getAboutTextElement("Ryo Imai", 15.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("Programmer", 15.0f, 28, true));
		aboutTextView.addView(getAboutTextElement("Kenji Mori\nDaisuke Ono", 15.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("Artist", 15.0f, 28, true));
		aboutTextView.addView(getAboutTextElement("Sora Hayashi", 15.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("Sound Designer", 15.0f, 28, true));
		aboutTextView.addView(getAboutTextElement("Yuto Kondo", 15.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("Sound Programmer", 15.0f, 28, true));
		aboutTextView.addView(getAboutTextElement("Mika Arai", 15.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("Translation", 15.0f, 28, true));
		aboutTextView.addView(getAboutTextElement("Emily Jane Carter", 15.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("QA", 15.0f, 28, true));
		aboutTextView.addView(getAboutTextElement("Taro Yamada\nMonitoring Group", 15.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("Special Thanks", 15.0f, 28, true));
		aboutTextView.addView(getAboutTextElement("Jiro Sakai\nKoji Ueda\nNaoto Fujii\nShin Murata\nGoro Kaneko\nYumi Ogawa\nRina Baba\nHiro Noguchi\nTetsu Kubo\nIsamu Hara", 15.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("Music / Supervisor", 15.0f, 40, true));
		aboutTextView.addView(getAboutTextElement("Daichi Nomura", 15.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("Producer", 15.0f, 40, true));
		aboutTextView.addView(getAboutTextElement("Makoto Ishida", 15.0f, 5, false));
		aboutTextView.addView(getAboutTextElement("Executive Producer", 15.0f, 60, true));
		aboutTextView.addView(getAboutTextElement("Shiro Endo", 15.0f, 5, false));
		
		return aboutTextView;
	}
	
	/**
	 * Showing the tab reloads the panel through refreshSettings, and hiding it calls writeSettings
	 * before the panel is hidden, so that changes are saved when the user leaves the tab.
	 */
	public void selectSettingTab(boolean display)
	{
		if( settingView == null )
		{
			settingView = new SettingView();
			settingView.initialize(mActivity, menuContentView, false);
		}
		
		if( display )
		{
			settingView.refreshSettings(false);
		}
		else
		{
			settingView.writeSettings();
		}
		
		settingView.show(display);
	}
	
	public void cancelButtons()
	{
	}
	
	/**
	 * Writes the chosen stage and player type to the native flags and clears the tutorial and
	 * ending flags.
	 */
	public void configStage(int stagenum, int playertype)
	{
		JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.stagenum.ordinal(), stagenum);
		JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.playertype.ordinal(), playertype);
		JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.isTutorial.ordinal(), 0); // tutorial = false!
		JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.isEnding.ordinal(), 0); // ending OFF!
	}
	
	/**
	 * Leaves the title: clears the inTitle flag and fades this whole view out over 1500 ms, then
	 * starts loading the game.
	 */
	public void beginGame()
	{
		JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.inTitle.ordinal(), 0);
		
		ignoringInteractionEvents = true;
		AlphaAnimation menuFade = new AlphaAnimation(1, 0);
		menuFade.setDuration(1500);
		menuFade.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				startLoadingGame();
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {
				ignoringInteractionEvents = true;
			}
		});
		this.startAnimation(menuFade);	
	}
	
	private void startLoadingGame()
	{
		// GONE takes the title out of both layout and drawing before the game starts.
		this.setVisibility(View.GONE);
		ignoringInteractionEvents = false;
		
		mActivity.startGame();
	}
	
	/**
	 * Puts the title back in its menu state: hides the play panel, refreshes the menu, hides the
	 * menu holder and shows the overlay with whatever color it last had.
	 */
	public void refreshView()
	{
		selectPlayTab(false);
		menuView.refreshView();
		menuHolderView.setVisibility(View.INVISIBLE);
		fadeScreenView.setVisibility(View.VISIBLE);
	}
}
