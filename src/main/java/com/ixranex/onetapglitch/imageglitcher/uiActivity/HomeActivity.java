/*
 * Serves as the launch menu: buttons open the glitch camera, the saved-work screen, a privacy
 * screen, the store listing and a developer page. Before opening the camera or saved work it sets
 * the shared glitchMode flag and calls showInterstitial. It rebuilds its AdMob and Facebook
 * banners and interstitials on every onResume via loadAds and releases them in onDestroy, and
 * unlike the other screens its Facebook callbacks act: they log banner events and drop the
 * Facebook interstitial in e().
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.a_2;
import com.facebook.ads.c;
import com.facebook.ads.f;
import com.facebook.ads.g;
import com.facebook.ads.j;
import com.facebook.ads.m;
import com.ixranex.onetapglitch.imageglitcher.R;
import com.ixranex.onetapglitch.imageglitcher.settings.GlitchSettings;
import com.ixranex.onetapglitch.imageglitcher.creation.AdIds;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.h;

import java.util.EnumSet;

public class HomeActivity extends Activity implements com.facebook.ads.d, m{
    /**
     * Static, so it outlives this activity: true after Start opens the camera and false after My
     * Work opens saved creations.
     */
    public static boolean glitchMode = false;

    ImageView startButton;
    ImageView myWorkButton;
    LinearLayout privacyButton;
    LinearLayout rateButton;
    LinearLayout moreButton;

    e_2 adMobBanner;
    private h adMobInterstitial;

    private j facebookInterstitial;
    private g facebookBanner;
    LinearLayout adMobBannerContainer;

    /**
     * Must run after onCreate has found R.id.last, since the AdMob banner is added to
     * adMobBannerContainer; running it from onResume keeps that order.
     */
    private void loadAds(){
        //This creates the AdMob banner ad
        adMobBanner = new e_2(this);
        adMobBanner.setAdSize(d_2.g);
        adMobBanner.setAdUnitId(AdIds.adMobBannerId);
        c_2 adRequest = new c_2.a().a();
        //Adding the banner ad to its container view
        adMobBannerContainer.addView(adMobBanner);
        adMobBanner.a(adRequest);
        adMobInterstitial = new h(this);
        adMobInterstitial.a(AdIds.adMobInterstitialId);
        //preloading the admob interstitial
        if(!adMobInterstitial.b() && !adMobInterstitial.a()){
            adRequest = new c_2.a().a();
            adMobInterstitial.a(adRequest);
        }
        if(facebookInterstitial!=null){
            facebookInterstitial.a();
            facebookInterstitial = null;
        }
        //preloading the facebook interstitial
        facebookInterstitial = new j(this, AdIds.facebookInterstitialId);
        facebookInterstitial.a(this);
        EnumSet<com.facebook.ads.h> mediaType = EnumSet.of(com.facebook.ads.h.VIDEO);
        facebookInterstitial.a(mediaType);
        //creating the Facebook banner
        facebookBanner = new g(this,AdIds.facebookBannerId,f.c);
        LinearLayout facebookBannerContainer = (LinearLayout)findViewById(R.id.banner_container);
        facebookBannerContainer.addView(facebookBanner);
        facebookBanner.setAdListener(this);
        facebookBanner.a();

    }
    /**
     * The Facebook interstitial takes precedence: when its b() check passes, its c() is called and
     * AdMob is skipped. Otherwise AdMob's c() runs only if its a() check passes, and when neither
     * passes nothing is shown. Once e() has nulled facebookInterstitial, only AdMob is tried.
     */
    private void showInterstitial() {
        if (facebookInterstitial != null && facebookInterstitial.b()) {
            facebookInterstitial.c();
            return;
        }
        if (adMobInterstitial != null && adMobInterstitial.a()) {
            adMobInterstitial.c();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        startButton = (ImageView)findViewById(R.id.start);
        myWorkButton = (ImageView)findViewById(R.id.mywork);
        privacyButton = (LinearLayout) findViewById(R.id.ll_privacy);
        rateButton = (LinearLayout)findViewById(R.id.ll_rate);
        moreButton = (LinearLayout)findViewById(R.id.ll_more);
        //initialize the banner container
        adMobBannerContainer = (LinearLayout)findViewById(R.id.last);
        adMobBannerContainer.setOrientation(LinearLayout.VERTICAL);

        // Resets GlitchSettings.active before launching the camera; showInterstitial runs after
        // startActivity and before finish, while this activity still holds its ad objects.
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                glitchMode = true;
                GlitchSettings.active = false;
                Intent i = new Intent(HomeActivity.this,GlitchCameraActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                showInterstitial();
                finish();
            }
        });

        myWorkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                glitchMode = false;
                Intent i = new Intent(HomeActivity.this,CreationActivity.class);
                // "maincall" makes CreationActivity open on its Videos tab.
                i.putExtra("callingactivity", "maincall");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                showInterstitial();
                finish();
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes, so it is not kept beneath the privacy screen.
                Intent i = new Intent(HomeActivity.this,PrivacyActivity.class);
                startActivity(i);
                finish();

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the market scheme with this app's package name; when no installed app
                // handles that scheme, startActivity throws ActivityNotFoundException, which
                // nothing here catches.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(rateIntent);

            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends this app's package name, unencoded, as query parameter a.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example/advert/morebydeveloper_view.php?a="+getPackageName()));
                startActivity(i);
            }
        });




    }

    /**
     * Null checks are needed because the ads exist only after onResume has run loadAds.
     */
    @Override
    public void onDestroy() {
        if (facebookBanner != null) {
            facebookBanner.b();
            facebookBanner = null;
        }

        if (adMobBanner != null) {
            adMobBanner.c();
            adMobBanner = null;
        }

        if (facebookInterstitial != null) {
            facebookInterstitial.a();
            facebookInterstitial = null;
        }

        Log.e("Banner", "Destroy");
        super.onDestroy();
    }

    /**
     * Clears R.id.last and releases the old AdMob and Facebook banners before a new set is built.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adMobBannerContainer.removeAllViews();
        if (adMobBanner != null) {
            adMobBanner.c();
            adMobBanner = null;
        }
        if (facebookBanner != null) {
            facebookBanner.b();
            ((LinearLayout) findViewById(R.id.banner_container)).removeView(facebookBanner);
        }
        loadAds();
    }


    /**
     * Facebook callbacks arrive here for both the banner and the interstitial, because loadAds
     * registers this activity with each; the identity check logs only the banner's events.
     */
    @Override
    public void a(a_2 a) {
        if(a==facebookBanner){
            Log.e("Banner","Loaded");
        }
    }

    @Override
    public void a(a_2 a, c adError) {
        if(a==facebookBanner){
            Log.e("Banner","Error");
        }
    }

    @Override
    public void b(a_2 ad) {

    }

    @Override
    public void c(a_2 ad) {

    }

    @Override
    public void d(a_2 ad) {

    }

    /**
     * Drops the Facebook interstitial after this callback, so showInterstitial falls back to AdMob
     * until the next onResume builds a new one through loadAds.
     */
    @Override
    public void e(a_2 ad) {

        facebookInterstitial.a();
        facebookInterstitial = null;
    }
}
