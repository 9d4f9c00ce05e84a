/*
 * Shows a full-screen background image and five buttons, each opening a fixed web address through
 * an ACTION_VIEW intent, with interstitial ads at start and exit. On create, a non-cancelable
 * progress dialog appears and an ad load is requested. A loaded ad is shown at once, and the
 * dialog is hidden when that ad opens or fails to load. Back sets bFinish and requests another ad,
 * and the ad listener finishes the activity when that ad closes or fails.
 */
package com.garvaria.ggongmusic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

    /**
     * Set only by back press; until then, closing or failing the startup ad leaves the activity
     * open.
     */
    boolean bFinish = false;

    static final String[] mHttp = {
            "http://xiami.com",
            "http://www.mnet.com/mv/main",
            "http://music.naver.com/video/home.nhn",
            "https://www.youtube.com/channel/UC-9-kyTW8ZkZNDHQJ6FgpwQ",
            "http://www.gomtv.com/category/index.gom?seq=12&subseq=193"};
    /**
     * Parallel to mHttp: mButton[i] selects mHttp[i], so both arrays need the same length and
     * order.
     */
    static final int[] mButton = {
            R.id.button1,
            R.id.button2,
            R.id.button3,
            R.id.button4,
            R.id.button5};
    static final int BUTTON_COUNT = mButton.length;

    Button buttons[] = new Button[BUTTON_COUNT];
    ImageView imageViewBackGround;


    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();

            // A click on R.id.button3 matches i=2 and opens mHttp[2]; an id not in mButton does
            // nothing.
            for(int i=0;i<BUTTON_COUNT;i++) {
                if (vId == mButton[i]) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mHttp[i]));
                    startActivity(intent);
                }
            }
        }
    };

    String TAG = "GgongMusic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Stays up until the listener sees the ad open or fail to load.
        ProgressDialogShow("로딩중입니다..");

        // Must run before requestNewInterstitial, which calls loadAd on the object created here.
        mInterstitialAdInit();
        requestNewInterstitial();

        init();  // 화면을 display 한다.
    }

    private void init() {

        // ImageView
        imageViewBackGround = findViewById(R.id.imageView);
        Glide.with(this).load(R.drawable.main).into(imageViewBackGround);

        // Button
        for(int i=0;i<BUTTON_COUNT;i++) {
            buttons[i] = findViewById(mButton[i]);
            buttons[i].setOnClickListener(mClickListener);
        }
    }

    @Override
    public void onBackPressed() {

        // The super call is skipped, so back never closes the activity directly: it loads a fresh
        // ad, and finish happens only once bFinish is set and that ad closes or fails to load.
        requestNewInterstitial();
        bFinish = true;
        ProgressDialogShow("종료중입니다..");
    }


    ///////////////////////////////////////////////////////////////
    // AD
    private InterstitialAd mInterstitialAd;

    private void mInterstitialAdInit() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id2));
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the ad as soon as it loads, both at startup and after back.
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // The dialog is not cancelable, so it stays up until an ad opens or fails to load.
                ProgressDialogHide();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Only the exit ad ends the activity here; a closed startup ad returns to the
                // buttons.
                if(bFinish == true) finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                ProgressDialogHide();
                if(bFinish == true) finish();
            }
        });
    }

    // Interstitial instance를 요청합니다.
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    // Interstitial을 보여줍니다.
    private void displayInterstitial() {
        // Guards show() in case the loaded state has been lost by the time this runs.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    ///////////////////////////////////////////////////////////////
    // ProgressDialog
    private ProgressDialog mProgressDialog;
    private void ProgressDialogShow(String message) {
        // Each call replaces the field, so if an earlier dialog is still showing,
        // ProgressDialogHide dismisses only the newest one.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }
    private void ProgressDialogHide() {
        mProgressDialog.dismiss();
    }
}
