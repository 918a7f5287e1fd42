/*
 * Shows a screen with Videos and Images tabs that swap a new VideosFragment or ImagesFragment into
 * R.id.simpleFrameLayout. The first content depends on the "callingactivity" extra: "maincall",
 * sent by HomeActivity, opens videos and "secondcall", sent by ImageViewActivity, opens images.
 * Ads are rebuilt on every onResume through loadAds and torn down in onDestroy, and back always
 * returns to HomeActivity rather than popping the task.
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.h;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.a_2;
import com.facebook.ads.c;
import com.facebook.ads.f;
import com.facebook.ads.g;
import com.facebook.ads.j;
import com.facebook.ads.m;
import com.ixranex.onetapglitch.imageglitcher.R;
import com.ixranex.onetapglitch.imageglitcher.creation.AdIds;
import com.ixranex.onetapglitch.imageglitcher.creation.ImagesFragment;
import com.ixranex.onetapglitch.imageglitcher.creation.VideosFragment;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

import java.util.EnumSet;

public class CreationActivity extends h implements com.facebook.ads.d, m{

    TabLayout tabLayout;
    FrameLayout fragmentContainer;
    /**
     * Holds the fragment most recently created for the container; every tab change or show call
     * replaces it with a fresh instance instead of reusing the old one.
     */
    android.support.v4.app.g currentFragment = null;
    ImageView backButton;

    e_2 adMobBanner;
    private com.google.android.gms.ads.h adMobInterstitial;

    private j facebookInterstitial;
    private g facebookBanner;
    LinearLayout adMobBannerContainer;

    /**
     * Builds both banners and both interstitials from scratch; onResume empties the banner
     * containers first, so each call leaves one banner of each kind on screen. Every AdMob object
     * here is new, so the guard below is checked on an interstitial created moments before.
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
        adMobInterstitial = new com.google.android.gms.ads.h(this);
        adMobInterstitial.a(AdIds.adMobInterstitialId);
        //preloading the admob interstitial
        if(!adMobInterstitial.b() && !adMobInterstitial.a()){
            adRequest = new c_2.a().a();
            adMobInterstitial.a(adRequest);
        }
        // A Facebook interstitial from an earlier resume gets the same a() call onDestroy uses and
        // is dropped before its replacement is built, so only one is held at a time.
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
        // The Facebook banner lives in R.id.banner_container, apart from the AdMob container
        // R.id.last; onResume removes it from there by reference because that container is not
        // cleared wholesale.
        LinearLayout facebookBannerContainer = (LinearLayout)findViewById(R.id.banner_container);
        facebookBannerContainer.addView(facebookBanner);
        facebookBanner.setAdListener(this);
        facebookBanner.a();

    }


    /**
     * Commits a new VideosFragment into the container but leaves tab selection alone, unlike
     * showImagesTab, which also acts on tab 1.
     */
    private void showVideosTab() {

                currentFragment = new VideosFragment();
                android.support.v4.app.q transaction = f().a();
                transaction.a(R.id.simpleFrameLayout, currentFragment);
                transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.b();

    }

    /**
     * From onCreate this runs before the tab listener is attached, so the call on tab 1 cannot
     * trigger the listener's own transaction; the fragment committed here is the only one.
     */
    public void showImagesTab() {
                currentFragment = new ImagesFragment();
                tabLayout.a(1).e();
                android.support.v4.app.q transaction = f().a();
                transaction.a(R.id.simpleFrameLayout, currentFragment);
                transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.b();
    }

    /**
     * Launches HomeActivity with CLEAR_TOP and NEW_TASK and finishes, so back never returns to
     * whichever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(CreationActivity.this,HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);

        //initialize the banner container
        adMobBannerContainer = (LinearLayout)findViewById(R.id.last);
        adMobBannerContainer.setOrientation(LinearLayout.VERTICAL);

        fragmentContainer = (FrameLayout) findViewById(R.id.simpleFrameLayout);
        backButton = (ImageView)findViewById(R.id.backbtn);

        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout);
        TabLayout.e t1 = tabLayout.a();
        t1.a("Videos");
        tabLayout.a(t1);
        TabLayout.e t2 = tabLayout.a();
        t2.a("Images");
        tabLayout.a(t2);

        // The bundle must be present and hold "callingactivity": a missing bundle or key throws
        // NullPointerException here. Any other value leaves the container empty until the user
        // picks a tab.
        Bundle extras = getIntent().getExtras();
        if(extras.getString("callingactivity").equals("maincall")){
            showVideosTab();
        } else if (extras.getString("callingactivity").equals("secondcall"))
        showImagesTab();


        tabLayout.setOnTabSelectedListener(new TabLayout.b() {
            @Override
            public void a(TabLayout.e t) {
                // The cases follow the order the tabs are added above, 0 for Videos and 1 for
                // Images.
                switch (t.c()){
                    case 0:
                        currentFragment = new VideosFragment();
                        break;
                    case 1:
                        currentFragment = new ImagesFragment();
                        break;
                }
                android.support.v4.app.q transaction = f().a();
                transaction.a(R.id.simpleFrameLayout, currentFragment);
                transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.b();
            }

            @Override
            public void b(TabLayout.e tab) {

            }

            @Override
            public void c(TabLayout.e tab) {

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
     * Clears R.id.last and releases the old AdMob and Facebook banners before loadAds adds new
     * ones, so banners don't pile up across resumes.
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
     * Callbacks of the Facebook listener interfaces that loadAds registers this activity with; all
     * are empty here, so ad loads, errors and other events have no effect on this screen.
     */
    @Override
    public void a(a_2 a) {
    }

    @Override
    public void a(a_2 a, c adError) {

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

    @Override
    public void e(a_2 ad) {

    }
}
