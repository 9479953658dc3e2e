/*
 * Launch screen that starts analytics and several ad SDKs, preloads six interstitials and animates
 * the logo and a start button. The start button opens a six-entry dialog, and each entry leads to
 * one content screen through its own interstitial. If that interstitial is loaded it is shown and
 * the screen opens only when the ad is dismissed or closed; otherwise the screen opens at once.
 * Facebook interstitials get their dismissal listener when they are built in onCreate, while each
 * AdMob listener is attached in the dialog right after show() and also requests that instance's
 * next ad. onDestroy releases the Facebook interstitials.
 */
package com.zalleza.catsoundz;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.adcolony.sdk.AdColony;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class MainActivity extends AppCompatActivity {

    Button startButton;
    ImageView logoImage;
    Animation growAnimation;




    /**
     * Facebook interstitials for the Funny, Kitten and Credits entries. Each is built and loaded
     * once in onCreate with a listener whose onInterstitialDismissed() opens its screen, so the
     * dialog only calls show(). Nothing in this class requests another ad for them after they are
     * shown.
     */
    private InterstitialAd funnyInterstitial;
    private InterstitialAd kittenInterstitial;
    private InterstitialAd creditsInterstitial;

    /**
     * These AdMob instances get no listener in onCreate. Their only listener is the one the dialog
     * sets after isLoaded(), so only that listener opens a screen or requests a new ad.
     */
    private com.google.android.gms.ads.InterstitialAd angryAdmobInterstitial;
    private com.google.android.gms.ads.InterstitialAd purrAdmobInterstitial;

    private com.google.android.gms.ads.InterstitialAd meowAdmobInterstitial;





    /**
     * Builds and shows a new list dialog on each call. The clicked position selects the case, so
     * the order of R.array.dialog_choices must match cases 0 to 5, and a position with no case
     * does nothing. Every case follows one rule: if the ad exists and is loaded, show it and let
     * its listener open the screen; otherwise start the screen immediately.
     */
    private void showSelectDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Select");
        dialogBuilder.setItems(R.array.dialog_choices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch(item) {
                    case 0 :

                        // A null instance or a false isLoaded() leads straight to Meow, so the
                        // choice always opens it.
                        if (meowAdmobInterstitial != null && meowAdmobInterstitial.isLoaded()) {
                            meowAdmobInterstitial.show();

                            // The first listener this instance receives. Its onAdClosed() opens Meow
                            // and requests the next ad.
                            meowAdmobInterstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdLeftApplication() {
                                    Log.i("Ads", "onAdLeftApplication");
                                }

                                @Override
                                public void onAdClosed() {

                                    startActivity(new Intent(getApplicationContext(), Meow.class));

                                    // If this reload fails, isLoaded() stays false, and later
                                    // picks of choice 0 open Meow directly until some load
                                    // succeeds.
                                    meowAdmobInterstitial.loadAd(new AdRequest.Builder().build());
                                }

                                @Override
                                public void onAdLoaded() {
                                    Log.i("Ads", "onAdLoaded");
                                }

                                @Override
                                public void onAdOpened() {
                                    Log.i("Ads", "onAdOpened");
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    Log.i("Ads", "onAdFailedToLoad");
                                }
                            });

                        } else {

                            startActivity(new Intent(getApplicationContext(), Meow.class));


                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }




                        break;


                    case 1:

                        // FaceBook

                        if (funnyInterstitial != null && funnyInterstitial.isAdLoaded()) {
                            // Funny is not started here. It opens from onInterstitialDismissed()
                            // in the listener attached in onCreate.
                            funnyInterstitial.show();

                        } else {
                            // Ad was not loaded, continue to the next screen
                            startActivity(new Intent(getApplicationContext(), Funny.class));

                        }

                        break;



                    case 2:

                        // Same pattern as choice 0, using the Angry instance. Its onAdClosed()
                        // opens Angry and then requests that instance's next ad.
                        if (angryAdmobInterstitial != null && angryAdmobInterstitial.isLoaded()) {
                            angryAdmobInterstitial.show();



                            angryAdmobInterstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdLeftApplication() {
                                    Log.i("Ads", "onAdLeftApplication");
                                }

                                @Override
                                public void onAdClosed() {

                                    // Angry is started before the next ad is requested. A failed
                                    // reload only sends later picks of this choice down the direct
                                    // path below.
                                    startActivity(new Intent(getApplicationContext(), Angry.class));

                                    angryAdmobInterstitial.loadAd(new AdRequest.Builder().build());
                                }

                                @Override
                                public void onAdLoaded() {
                                    Log.i("Ads", "onAdLoaded");
                                }

                                @Override
                                public void onAdOpened() {
                                    Log.i("Ads", "onAdOpened");
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError i) {
                                    Log.i("Ads", "onAdFailedToLoad");
                                }
                            });

                        } else {

                            startActivity(new Intent(getApplicationContext(), Angry.class));


                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }


                        break;


                    case 3:

                        // FaceBook

                        if (kittenInterstitial != null && kittenInterstitial.isAdLoaded()) {
                            // Kitten opens from the dismissal listener attached to
                            // kittenInterstitial in onCreate, not here.
                            kittenInterstitial.show();

                        } else {
                            // Ad was not loaded, continue to the next screen
                            startActivity(new Intent(getApplicationContext(), Kitten.class));

                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                        break;


                    case 4:



                        // Same pattern as choices 0 and 2, using the Purr instance. Its
                        // onAdClosed() opens Purr and requests that instance's next ad.
                        if (purrAdmobInterstitial != null && purrAdmobInterstitial.isLoaded()) {
                            purrAdmobInterstitial.show();



                            purrAdmobInterstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdLeftApplication() {
                                    Log.i("Ads", "onAdLeftApplication");
                                }

                                @Override
                                public void onAdClosed() {

                                    startActivity(new Intent(getApplicationContext(), Purr.class));

                                    purrAdmobInterstitial.loadAd(new AdRequest.Builder().build());
                                }

                                @Override
                                public void onAdLoaded() {
                                    Log.i("Ads", "onAdLoaded");
                                }

                                @Override
                                public void onAdOpened() {
                                    Log.i("Ads", "onAdOpened");
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError i) {
                                    Log.i("Ads", "onAdFailedToLoad");
                                }
                            });

                        } else {

                            startActivity(new Intent(getApplicationContext(), Purr.class));


                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }



                        break;


                    case 5:

                        // Credits opens from the dismissal listener attached to
                        // creditsInterstitial in onCreate.
                        if (creditsInterstitial != null && creditsInterstitial.isAdLoaded()) {
                            creditsInterstitial.show();

                        } else {

                            startActivity(new Intent(getApplicationContext(), Credits.class));

                        }

                        break;

                }
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The grow animation runs once on the logo when the screen is created.
        growAnimation = AnimationUtils.loadAnimation(this, R.anim.smalltobig);

        logoImage = findViewById(R.id.imageView);
        logoImage.startAnimation(growAnimation);




        // The returned instance is not stored, and nothing else in this class uses analytics.
        FirebaseAnalytics.getInstance(this);

        // Log the state of every mediation adapter once the ads SDK is ready
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    // The key comes from keySet() of the same map, so the lookup always finds an
                    // entry for it.
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });



        // AdColony receives an app ID and two zone IDs. Nothing else in this class refers to
        // AdColony.
        AdColony.configure(MainActivity.this,
                "YOUR_ADCOLONY_APP_ID",
                "YOUR_ADCOLONY_ZONE_ID_1",
                "YOUR_ADCOLONY_ZONE_ID_2");



        // The Audience Network SDK is initialized before the three Facebook interstitials below
        // are built and loaded.
        AudienceNetworkAds.initialize(this);



        // FaceBook
        funnyInterstitial = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID_1");

        // The listener is set on the load config, and CacheFlag.ALL at loadAd asks the SDK to
        // cache all of the ad's media. Every callback except onInterstitialDismissed() is empty.
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = funnyInterstitial.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Because onError is empty, a failed load only leaves isAdLoaded() false,
                        // and the dialog then opens Funny directly.
                        startActivity(new Intent(getApplicationContext(), Funny.class));
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
        funnyInterstitial.loadAd(
                loadAdConfig.withCacheFlags(
                        CacheFlag.ALL
                ).build());


        // FaceBook
        kittenInterstitial = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID_2");

        // Same setup as the Funny interstitial. Dismissing this ad opens Kitten.
        InterstitialAd.InterstitialAdLoadConfigBuilder kittenConfig = kittenInterstitial.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        startActivity(new Intent(getApplicationContext(), Kitten.class));
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
        kittenInterstitial.loadAd(
                kittenConfig.withCacheFlags(
                        CacheFlag.ALL
                ).build());



        creditsInterstitial = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID_3");

        // Same setup again, for the Credits entry.
        InterstitialAd.InterstitialAdLoadConfigBuilder creditsConfig = creditsInterstitial.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        startActivity(new Intent(getApplicationContext(), Credits.class));
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
        creditsInterstitial.loadAd(
                creditsConfig.withCacheFlags(
                        CacheFlag.ALL
                ).build());

// Google Admob InterstitialAd

        angryAdmobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // The ad unit ID is set before loadAd, as AdMob requires. The result of this first load
        // only shows up later through isLoaded() when the dialog runs.
        angryAdmobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID_1");
        angryAdmobInterstitial.loadAd(new AdRequest.Builder().build());

// Google Admob purr InterstitialAd

        purrAdmobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // Preloaded for dialog choice 4. Its first reload comes from the listener set in the
        // dialog.
        purrAdmobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID_2");
        purrAdmobInterstitial.loadAd(new AdRequest.Builder().build());

// Google Admob meow InterstitialAd

        meowAdmobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // Preloaded for dialog choice 0, in the same way.
        meowAdmobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID_3");
        meowAdmobInterstitial.loadAd(new AdRequest.Builder().build());






        // Worked timing: the button starts invisible and 100 px below its layout spot. After a
        // 1000 ms delay it fades in and slides up over 500 ms, so it is fully visible and in place
        // about 1500 ms after onCreate.
        startButton = findViewById(R.id.button2);
        startButton.setAlpha(0);
        startButton.setTranslationY(100);

        startButton.animate().alpha(1)
                .translationY(0)
                .setDuration(500).setStartDelay(1000)
                .start();





        // Each tap builds and shows a fresh selection dialog. Nothing here prevents several
        // dialogs from stacking if the button is tapped again.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show the screen selection dialog

                showSelectDialog();




            }
        });



    }


    // Destroy the interstitial ads together with the activity
    @Override
    protected void onDestroy() {
        // Each Facebook interstitial is destroyed and its field set to null. The null checks make
        // a repeated call skip them, and they send the dialog's checks down the direct path.
        if (funnyInterstitial != null) {
            funnyInterstitial.destroy();
            funnyInterstitial = null;
        }

        if (kittenInterstitial != null) {
            kittenInterstitial.destroy();
            kittenInterstitial = null;
        }


        if (creditsInterstitial != null) {
            creditsInterstitial.destroy();
            creditsInterstitial = null;
        }
        super.onDestroy();
    }



}
