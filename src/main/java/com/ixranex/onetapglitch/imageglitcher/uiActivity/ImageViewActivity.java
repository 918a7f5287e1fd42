/*
 * Shows saved images full screen in a ViewPager, starting at the index passed as "Position", with
 * buttons to share or delete the current one. currentPosition, kept current by the pager scroll
 * callback, is the index into SavedImages.images that share and delete use. Deleting removes the
 * file and its media store row, drops the list entry, relaunches this activity at the same index
 * and shows an interstitial a second later. Back returns to CreationActivity on its Images tab,
 * and ads are rebuilt on each onResume and released in onDestroy.
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.a_2;
import com.facebook.ads.f;
import com.facebook.ads.g;
import com.facebook.ads.j;
import com.facebook.ads.m;
import com.ixranex.onetapglitch.imageglitcher.R;
import com.ixranex.onetapglitch.imageglitcher.creation.AdIds;
import com.ixranex.onetapglitch.imageglitcher.creation.SavedImages;
import com.ixranex.onetapglitch.imageglitcher.creation.SavedImagesLoader;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.h;

import java.io.File;
import java.util.EnumSet;

public class ImageViewActivity extends Activity implements ViewPager.f,View.OnClickListener,com.facebook.ads.d,m {
    ViewPager viewPager;
    /**
     * Index into SavedImages.images for the page on screen; starts from the "Position" extra and
     * stays 0 when there are no extras.
     */
    int currentPosition;
    ImageView backButton;
    ImageView shareButton;
    ImageView deleteButton;

    e_2 adMobBanner;
    private h adMobInterstitial;

    private j facebookInterstitial;
    private g facebookBanner;
    LinearLayout adMobBannerContainer;

    /**
     * "secondcall" makes CreationActivity open its Images tab instead of Videos.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(ImageViewActivity.this,CreationActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("callingactivity", "secondcall");
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_image_viewer);

        //initialize the banner container
        adMobBannerContainer = (LinearLayout)findViewById(R.id.last);
        adMobBannerContainer.setOrientation(LinearLayout.VERTICAL);

        //the below code is used to share the image file
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        backButton = (ImageView)findViewById(R.id.imageViewback);
        deleteButton = (ImageView)findViewById(R.id.deleteshare);
        shareButton = (ImageView)findViewById(R.id.sharesc);

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);


        // Without extras viewPager stays null, no adapter is set and currentPosition remains 0,
        // though share and delete still index SavedImages.images with it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentPosition = extras.getInt("Position");
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            ImagePagerAdapter adapter = new ImagePagerAdapter(ImageViewActivity.this);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPosition);
            viewPager.a(this);
        }

    }

    private void showDeleteDialog() {

        // Both dialog buttons share this listener and are told apart by which; only the positive
        // button acts.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case  DialogInterface.BUTTON_POSITIVE:
                        new SavedImagesLoader();
                        String path = SavedImages.images.get(currentPosition).getPath();
                        Uri uri = Uri.parse(path);
                        // Parsing the path as a Uri and taking getPath() strips a file: scheme if
                        // the stored path has one; a plain absolute path comes back unchanged.
                        File file = new File(uri.getPath());
                        // If the file is already gone, nothing changes and the dialog simply
                        // closes; the list entry and media store row stay.
                        if (file.exists()) {
                            if (file.delete()) {
                                // The media store lookup uses the stored path as is, not the
                                // one parsed through Uri.
                                deleteFromMediaStore(new File(path));
                                // Removing by index shifts later entries down, so the relaunch at
                                // the same index shows the next image: with 5 images, deleting
                                // index 2 leaves 4 and the viewer reopens on the image that was at
                                // 3. Deleting the last image leaves the index equal to the new
                                // list size.
                                SavedImages.images.remove(currentPosition);
                                // Relaunches this activity and finishes the current one below, so
                                // the pager is rebuilt over the shortened list rather than the
                                // existing adapter being updated.
                                Intent i = new Intent(ImageViewActivity.this,ImageViewActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("Position", currentPosition);
                                startActivity(i);
                                Toast.makeText(getApplicationContext(), "Showing Ads...", Toast.LENGTH_SHORT).show();
                                // The Handler posts on the main thread and finish() follows at
                                // once, so showInterstitial runs about a second later on this
                                // finishing instance; if onDestroy has nulled facebookInterstitial
                                // by then, only the AdMob interstitial is tried.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInterstitial();

                                    }
                                }, 1000);


                                finish();
                            } else {
                                System.out.println("file not Deleted :" + uri.getPath());
                            }
                        }
                            break;
                    case DialogInterface.BUTTON_NEGATIVE:

                            break;
                }

            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sure to Delete ?").setPositiveButton("Yes", listener)
                .setNegativeButton("No", listener).show();
    }

    /**
     * Looks up the media store row whose DATA column equals the file's absolute path and deletes
     * it by _ID; only the first matching row is removed, and with no match nothing is deleted.
     */
    private void deleteFromMediaStore(File file) {
        String[] projection = new String[]{MediaStore.Images.Media._ID};

        // Match on the file path
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{file.getAbsolutePath()};

        // Query for the ID of the media matching the file path
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
        if (c.moveToFirst()) {
            // We found the ID; remove the media store entry
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);

        }
        c.close();
    }

    private void shareImage() {

        new SavedImagesLoader();
        String path = SavedImages.images.get(currentPosition).getPath();

        Intent intentshare = new Intent(Intent.ACTION_SEND);
        intentshare.putExtra(Intent.EXTRA_SUBJECT, "Glitch Shot");
        intentshare.setType("image/*");
        intentshare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intentshare.putExtra(Intent.EXTRA_TEXT, "Glitch Shot");
        startActivity(Intent.createChooser(intentshare, "Where to Share?"));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the three buttons registered in onCreate.
        int id = v.getId();
        if (id == R.id.sharesc) {
            shareImage();

        } else if (id == R.id.deleteshare) {
            showDeleteDialog();


        } else if (id == R.id.imageViewback) {
            onBackPressed();
        }
    }

    /**
     * Only this scroll callback updates currentPosition, so it follows the position the pager
     * reports while pages move; the selection and state callbacks below are empty.
     */
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
    }

    @Override
    public void a(int position) {

    }

    @Override
    public void b(int state) {

    }
    /**
     * Facebook first: if its b() check passes, its c() is called and AdMob is skipped; otherwise
     * AdMob's c() runs only when its a() check passes.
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

    /**
     * Needs adMobBannerContainer from onCreate; each call builds new banners and interstitials,
     * and onResume removes the previous banners first so they don't accumulate.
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
     * Clears R.id.last and releases the old AdMob and Facebook banners before loadAds adds new ones.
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
     * Facebook listener callbacks registered by loadAds; all are empty here, so unlike
     * HomeActivity the Facebook interstitial is kept after e().
     */
    @Override
    public void a(a_2 a) {

    }

    @Override
    public void a(a_2 a, com.facebook.ads.c error) {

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
