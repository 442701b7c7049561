/*
 * Runs a cocos2d-x game inside an Android activity and layers AdMob ads over it. onCreate puts the
 * native GL view into a FrameLayout, and the banner is later added to that same layout on top of
 * the game. The static ad and link helpers reach the activity through ACT and the layout through
 * gameFrameLayout, so they depend on onCreate having run first. onPause and onResume pass the
 * activity lifecycle on to the GL view.
 */
package com.lanvodor.kidmj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class KidsMahjong extends Cocos2dxActivity{ 
    private Cocos2dxGLSurfaceView mGLView;    
    static FrameLayout gameFrameLayout;
    static Activity ACT = null;
    private static InterstitialAd interstitial;
    private static boolean adbuddiz;
    /**
     * Static, so the count lasts for the whole process and is not reset when a new activity is
     * created.
     */
    private static int interstitialAdShowsCount;

	/*
	 * External links
	 */
	private static void openURL(final String url){
		// ACTION_VIEW lets the system pick an app for the URI; if no app can handle it,
		// startActivity throws ActivityNotFoundException.
		ACT.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	/*
	 * Google Ads Banner
	 */
	static public AdView GoogleBanner;
	/**
	 * Does nothing until a banner has been built; views may only be changed on the UI thread, so
	 * the change is posted there.
	 */
	private static void hideGoogleBanner(){
		if(GoogleBanner != null){
			ACT.runOnUiThread(new Runnable() {
				public void run() {
					GoogleBanner.setVisibility(View.INVISIBLE);		
				}
			});
		}
	}
	
	private static void showGoogleBanner(final String aid, final boolean bottom, final int colorR, final int colorG, final int colorB, final int colorA){
		// The banner is built once per activity; later calls just make it visible again, so aid, position
		// and colour apply only on the first call.
		if(GoogleBanner == null){
			ACT.runOnUiThread(new Runnable() {
				public void run() {
					// Checked again on the UI thread because two early calls can both see null and
					// queue two runnables; the second one returns here instead of adding a second
					// banner.
					if(GoogleBanner != null) return;
					final LayoutParams adViewLayoutParams;
					if(bottom){
						adViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);	
					}else{
						adViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);	
					}
			
		    		GoogleBanner = new AdView(ACT);		
		    		GoogleBanner.setAdUnitId(aid);
		    		GoogleBanner.setAdSize(AdSize.FULL_BANNER);
		    	    gameFrameLayout.addView(GoogleBanner, adViewLayoutParams);
		    	    
		    	    // Eight values give an x and y radius for each of the four corners, 8 px each.
		    	    float[] outerRadii = new float[] {8, 8, 8, 8, 8, 8, 8, 8};
		    	    RoundRectShape roundRect = new RoundRectShape(outerRadii, null, null);
		    	    ShapeDrawable roundRectDrawable = new ShapeDrawable(roundRect);
		    	    // Color.argb takes alpha first, so the colour arguments are reordered here.
		    	    roundRectDrawable.getPaint().setColor(android.graphics.Color.argb(colorA, colorR, colorG, colorB));
		    	    
		    	    GoogleBanner.setPadding(4, 4, 4, 4);     // banner inner padding  
		    	    GoogleBanner.setBackgroundDrawable(roundRectDrawable);			
		    	    AdRequest adRequest = new AdRequest.Builder().build();
		    	    // Stays hidden until onAdLoaded makes it visible, so a failed load never shows
		    	    // an empty box.
		    	    GoogleBanner.setVisibility(View.INVISIBLE);
		    	    
		    	    GoogleBanner.setAdListener(new AdListener() {
		    	          @Override
		    	          public void onAdLoaded() {
		    	        	  ACT.runOnUiThread(new Runnable() {
		    	        		public void run() {
		    	        			GoogleBanner.setVisibility(View.VISIBLE);
		    	        		}
		    	        	  });
		    	          }
		    	          public void onAdFailedToLoad(int errorCode) {
		    	        	  ACT.runOnUiThread(new Runnable() {
		    	        		  public void run() {
		    	        			  GoogleBanner.setVisibility(View.INVISIBLE);
		    	        		   }
		    	        	  });						        	           
		    	          }
		    	    });
					
		    	    // If the ads classes are missing at runtime, the error is swallowed and the
		    	    // banner just stays hidden.
		    	    try {
		    	    	GoogleBanner.loadAd(adRequest);
		    	    } catch (NoClassDefFoundError e){
		    	    }
				}
				
			});
			
		}else{
			ACT.runOnUiThread(new Runnable() {
				public void run() {
					GoogleBanner.setVisibility(View.VISIBLE);		
				}
			});
		}	
	
	}
	
	/*
	 * Google Ads Interstitial
	 */
	private static void showGoogleInterstitialAd(final String aid, final int maxShownTimes){
		// The count goes up only when an ad is actually shown, so failed loads do not use up the
		// limit. With maxShownTimes 3, the fourth call returns here without building an ad.
		if(interstitialAdShowsCount < maxShownTimes){
	    	// Create the interstitial.
	    	final InterstitialAd ad = interstitial = new InterstitialAd(ACT);
	    	interstitial.setAdUnitId(aid);	    	
	    	interstitial.setAdListener(new AdListener() {
		          @Override
		          public void onAdLoaded() {
		        	  // Checked again because several requests can be loading at once and each one
		        	  // reaches this point separately.
		        	  if(interstitialAdShowsCount < maxShownTimes){
			        	  interstitialAdShowsCount++;
			        	  ad.show();
		        	  }
				 }
		        @Override
		          public void onAdClosed() {
						
				}
	    	});
	    	ACT.runOnUiThread(new Runnable() {
				public void run() {
		    		final AdRequest adRequest = new AdRequest.Builder().build();
		    	    try {
		    	    	ad.loadAd(adRequest);
		    	    } catch (NoClassDefFoundError e){
		    	    	
		    	    }
				}
	    	});
		}
	}
	
    /**
     * Acts on whichever interstitial was created most recently, and only if it has finished
     * loading.
     */
    public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			// Display the ad.
			ACT.runOnUiThread(new Runnable() {
				public void run() {
					interstitial.show();
				}
			});
		}
	}
	
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    	ACT = this; 
    	// The old activity's banner belongs to its own layout, so it is cleared here and the next
    	// showGoogleBanner builds a new one.
    	GoogleBanner = null;
    	final ViewGroup.LayoutParams framelayout_params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                           ViewGroup.LayoutParams.MATCH_PARENT);


    	gameFrameLayout = new FrameLayout(this);
    	gameFrameLayout.setLayoutParams(framelayout_params);

        mGLView = new Cocos2dxGLSurfaceView(this);
        gameFrameLayout.addView(mGLView);
        // This has to come before the renderer is set, because it picks the OpenGL ES 2 context
        // that the renderer will use.
        mGLView.setEGLContextClientVersion(2);
        mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());  
        setContentView(gameFrameLayout);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pauses the GL rendering thread together with the activity.
        mGLView.onPause();        
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mGLView.onResume();
    }
    
    static {
        // Loads the native game code once, when the class is loaded, so it is ready before
        // onCreate runs.
        System.loadLibrary("cocos2dcpp");
    }
}
