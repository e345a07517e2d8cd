/*
 * Builds the Android launcher under Robolectric and checks its view tree and how the game's banner
 * requests reach the ad view. The activity is created once. showAds and loadAds are then called in
 * turn, and the main looper is idled after each call so anything queued on it has run before the
 * banner is read. The AdView here records its last loaded request and a destroyed flag, and those
 * are what the load and destroy checks read.
 */
package com.zaldemex.blockhavoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest
{
	@Test
	public void startsWithTheGameAndABannerThatTheGameDrives()
	{
		ActivityController<AndroidLauncher> activity = Robolectric.buildActivity(AndroidLauncher.class).create();
		AndroidLauncher launcher = activity.get();
		assertEquals("com.zaldemex.blockhavoc", launcher.getPackageName());

		ViewGroup content = launcher.findViewById(android.R.id.content);
		// The layout sits directly in the content frame with the game view first and the banner
		// second, so the banner draws over the game.
		assertSame(launcher.layout, content.getChildAt(0));
		assertSame(launcher.gameView, launcher.layout.getChildAt(0));
		AdView banner = launcher.adView1;
		assertSame(banner, launcher.layout.getChildAt(1));
		// getRules is indexed by rule verb, and a set boolean rule holds RelativeLayout.TRUE, so
		// these two checks pin the banner to the bottom centre.
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);

		launcher.showAds(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
		launcher.showAds(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());

		launcher.loadAds(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(banner.isDestroyed());
		// AdView.loadAd clears the destroyed flag, so a reload after loadAds(false) must flip
		// isDestroyed back and keep the launcher's request1.
		launcher.loadAds(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(banner.isDestroyed());
		assertSame(launcher.request1, banner.getLoadedRequest());

		// Destroying the activity must destroy the banner even after it was reloaded.
		activity.destroy();
		assertTrue(banner.isDestroyed());
	}
}
