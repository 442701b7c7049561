/*
 * Runs the KidsMahjong activity under Robolectric and checks the views it builds and what its
 * static helpers do when they are called the way the game's native side calls them. Before each
 * test, launch() clears the static interstitial state, starts the activity from the package's
 * launch intent and keeps the frame that holds the GL view. On this classpath the ads classes load
 * any non-empty unit id and fail an empty one, and the banner and interstitial checks rely on
 * that.
 */
package com.lanvodor.kidmj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KidsMahjongTest {
	/**
	 * launch() reassigns this field and frame, and one test calls launch() a second time in the
	 * middle of its run.
	 */
	private ActivityController<KidsMahjong> controller;
	private FrameLayout frame;

	@Before
	public void launch() {
		// Static fields outlive a test: each starts with no interstitial.
		setStaticField(KidsMahjong.class, "interstitial", null);
		setStaticField(KidsMahjong.class, "interstitialAdShowsCount", 0);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lanvodor.kidmj");
		// Confirms that the launcher entry for the package resolves to this activity before it is
		// built.
		assertEquals(KidsMahjong.class.getName(), launch.getComponent().getClassName());
		controller = Robolectric.buildActivity(KidsMahjong.class, launch).setup();
		// The activity's own frame is the first child of the window's content view, and the GL
		// view is that frame's first child.
		frame = (FrameLayout) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Calls a static helper as the game's native side does through JNI. */
	private static void callFromNative(String name, Object... args) throws Exception {
		// Takes the first declared method with a matching name, so the arguments must fit that
		// overload; reflection unboxes them, and invoking on null requires a static method.
		for (Method method : KidsMahjong.class.getDeclaredMethods()) {
			if (method.getName().equals(name)) {
				method.setAccessible(true);
				method.invoke(null, args);
				return;
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static int gravity(View view) {
		return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
	}

	@Test
	public void launchHostsTheGlViewInAFullSizeFrame() {
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().height);
		View glView = frame.getChildAt(0);
		// The view must ask for an OpenGL ES 2 context.
		assertEquals(2, (int) getField(glView, "mEGLContextClientVersion"));
		assertTrue(getField(glView, "mRenderer") instanceof Cocos2dxRenderer);
		// Going through pause and resume must complete without an exception.
		controller.pause().resume();
	}

	@Test
	public void openUrlStartsAViewIntent() throws Exception {
		callFromNative("openURL", "https://example.org/more");
		Intent started = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.org/more", started.getDataString());
	}

	@Test
	public void bannerIsAddedOnceWithTheGivenPlaceAndColour() throws Exception {
		// Arguments are unit id, a bottom flag, red, green, blue and alpha, so 10, 20, 30 and 200
		// must come out as Color.argb(200, 10, 20, 30).
		callFromNative("showGoogleBanner", "unit", true, 10, 20, 30, 200);
		AdView banner = KidsMahjong.GoogleBanner;
		assertSame(banner, frame.getChildAt(1));
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(banner));
		assertEquals(Color.argb(200, 10, 20, 30), ((ShapeDrawable) banner.getBackground()).getPaint().getColor());
		assertEquals(4, banner.getPaddingTop());
		assertEquals(View.VISIBLE, banner.getVisibility());
		// A second call with different values keeps the same banner and adds no child.
		callFromNative("showGoogleBanner", "other", false, 0, 0, 0, 0);
		assertSame(banner, KidsMahjong.GoogleBanner);
		assertEquals(2, frame.getChildCount());
		// After a relaunch, the static banner must be attached to the new activity's frame.
		controller.destroy();
		launch();
		callFromNative("showGoogleBanner", "unit", true, 10, 20, 30, 200);
		assertSame(KidsMahjong.GoogleBanner, frame.getChildAt(1));
	}

	@Test
	public void topBannerThatFailsToLoadStaysInvisible() throws Exception {
		// An empty unit id makes the load fail, and false places the banner at the top.
		callFromNative("showGoogleBanner", "", false, 10, 20, 30, 200);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(KidsMahjong.GoogleBanner));
		assertEquals(View.INVISIBLE, KidsMahjong.GoogleBanner.getVisibility());
	}

	@Test
	public void hideMakesTheBannerInvisibleUntilItIsShownAgain() throws Exception {
		// Hiding before any banner exists must not throw.
		callFromNative("hideGoogleBanner");
		callFromNative("showGoogleBanner", "unit", true, 10, 20, 30, 200);
		AdView banner = KidsMahjong.GoogleBanner;
		callFromNative("hideGoogleBanner");
		assertEquals(View.INVISIBLE, banner.getVisibility());
		callFromNative("showGoogleBanner", "unit", true, 10, 20, 30, 200);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialsAreShownOnLoadUpToTheMaximum() throws Exception {
		// An empty id fails to load, so nothing is shown and the count stays 0.
		callFromNative("showGoogleInterstitialAd", "", 2);
		assertEquals(0, (int) getStaticField(KidsMahjong.class, "interstitialAdShowsCount"));
		// Each load succeeds and is shown at once, so two calls bring the count to the maximum of
		// 2.
		for (int call = 0; call < 2; call++) {
			callFromNative("showGoogleInterstitialAd", "unit", 2);
		}
		InterstitialAd last = getStaticField(KidsMahjong.class, "interstitial");
		assertFalse(last.isLoaded());
		// With the count at the maximum, the call neither creates a new interstitial nor counts
		// another show.
		callFromNative("showGoogleInterstitialAd", "unit", 2);
		assertEquals(2, (int) getStaticField(KidsMahjong.class, "interstitialAdShowsCount"));
		assertSame(last, getStaticField(KidsMahjong.class, "interstitial"));
	}

	@Test
	public void displayInterstitialShowsALoadedAd() {
		// Builds an already loaded ad directly, because show() is the only thing that clears
		// loaded.
		InterstitialAd loaded = new InterstitialAd(controller.get());
		loaded.setAdUnitId("unit");
		loaded.loadAd(new AdRequest.Builder().build());
		setStaticField(KidsMahjong.class, "interstitial", loaded);
		controller.get().displayInterstitial();
		assertFalse(loaded.isLoaded());
	}
}
