/*
 * Android activity that hosts the libGDX game and a banner ad: onCreate stacks the game view and a
 * bottom-centred banner in a RelativeLayout and requests a first ad. The game reaches the banner
 * only through IActivityRequestHandler calls, which post message codes to a Handler whose cases
 * show, hide, reload or destroy the banner.
 */
package com.zaldemex.blockhavoc;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler
{
	/**
	 * Message codes for the handler; only codes 0 to 3 have a case, so any other code is ignored.
	 */
	private final int					HIDE_BANNER_AD	= 0, SHOW_BANNER_AD = 1;
	private final int					DESTROY_BANNER_AD		= 2, LOAD_BANNER_AD		= 3;
	private final int					DESTROY_POPUP_AD		= 4, LOAD_POPUP_AD			= 5;

	protected View							gameView;
	protected RelativeLayout			layout;
	protected AdRequest					request1;
	protected Handler						handler;

	protected AdView						adView1;

	private static final String	APP_ID					= "APP_ID_PLACEHOLDER";
	private static final String	AD_UNIT_ID_DEATH_BOTTOM	= "AD_UNIT_ID_PLACEHOLDER";

	public AndroidLauncher()
	{
		// Set handler options for ad management
		handler = new Handler()
		{
			@Override
			public void handleMessage(final Message msg)
			{
				switch (msg.what)
				{
					case (HIDE_BANNER_AD):
					{
						adView1.setVisibility(View.GONE);
						break;
					}

					case (SHOW_BANNER_AD):
					{
						adView1.setVisibility(View.VISIBLE);
						break;
					}

					case (DESTROY_BANNER_AD):
					{
						adView1.destroy();
						break;
					}

					case (LOAD_BANNER_AD):
					{
						// Reuses the request built in onCreate.
						adView1.loadAd(request1);
						break;
					}
				}
			}

		};
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Initialised before any AdView is created or loaded below.
		MobileAds.initialize(getApplicationContext(), APP_ID);

		// Create configuration for View
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

		// Set full screen mode
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Together with the no-title request above, which Android accepts only before
		// setContentView, this makes the window full screen.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// Create layout relative to set view and ad views
		layout = new RelativeLayout(this);
		final RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(paramsLayout);

		// Create main LibGDX view and add to layout
		gameView = initializeForView(new AlphaGame(this), cfg);
		// The game view is added first, so the banner added later is drawn on top of it.
		layout.addView(gameView);

		// Create ad view
		adView1 = new AdView(this);
		adView1.setAdSize(AdSize.SMART_BANNER);
		adView1.setAdUnitId(AD_UNIT_ID_DEATH_BOTTOM);

		// Set layout parameters for bottom ad view and add to layout
		RelativeLayout.LayoutParams paramsAdView1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pins the banner to the bottom edge, centred horizontally, over the game.
		paramsAdView1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		paramsAdView1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		adView1.setLayoutParams(paramsAdView1);
		adView1.setBackgroundColor(Color.BLACK);
		layout.addView(adView1);

		setContentView(layout);

		request1 = new AdRequest.Builder().build();

		// The first load happens here; later reloads come from loadAds(true).
		adView1.loadAd(request1);
	}

	@Override
	protected void onDestroy()
	{
		// The banner goes with the activity.
		adView1.destroy();
		super.onDestroy();
	}

	@Override
	public void showAds(final boolean show)
	{
		// Posting rather than calling directly keeps view changes on the handler's thread.
		handler.sendEmptyMessage(show ? SHOW_BANNER_AD : HIDE_BANNER_AD);
	}

	@Override
	public void loadAds(final boolean load)
	{
		handler.sendEmptyMessage(load ? LOAD_BANNER_AD : DESTROY_BANNER_AD);
	}

	private void startAdvertising(final AdView adView)
	{
		new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
	}

}
