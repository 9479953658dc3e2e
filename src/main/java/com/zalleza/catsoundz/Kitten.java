package com.zalleza.catsoundz;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.gigamole.library.PulseView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Screen that plays one of four looping kitten clips and offers a menu to other screens. A menu
 * choice may show an interstitial before the chosen screen opens.
 */
public class Kitten extends AppCompatActivity {

    /**
     * Holds at most one player across all four kitten buttons, and is null while nothing plays.
     * Because the buttons share it, whether a press starts or stops depends on this field, not on
     * which button was pressed.
     */
    MediaPlayer mediaPlayer;
    Animation bounceAnimation;
    Button kitten1Button;
    Button kitten2Button;
    Button kitten3Button;
    Button kitten4Button;
    Button menuButton;

    PulseView pulseView;



    /**
     * The three Audience Network interstitials open their own screen from onInterstitialDismissed,
     * set up in onCreate. The menu code therefore only shows them and must not start the screen
     * too.
     */
    private InterstitialAd funnyInterstitial;
    private InterstitialAd purrInterstitial;
    private InterstitialAd creditsInterstitial;
    /**
     * Set when the menu shows one of them, so the pause that the ad brings keeps this screen for
     * its dismissal listener.
     */
    private boolean showingInterstitial;
    /**
     * This AdMob instance serves both menu choices 0 and 2. Whichever choice last set a listener
     * decides which screen its onAdClosed() callback opens.
     */
    private com.google.android.gms.ads.InterstitialAd meowAdmobInterstitial;
    private AdView adView;



    /**
     * Shown and hidden together with the banner by the banner listener.
     */
    View adDivider;

    /**
     * Entries come from R.array.choices4, and the clicked index selects switch cases 0 to 4.
     * Reordering or resizing that array changes which screen each entry opens, and any index above
     * 4 does nothing.
     */
    private void showSelectDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Select");
        dialogBuilder.setItems(R.array.choices4, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch(item) {
                    case 0 :

                        // If the instance is null or isLoaded() is false, the screen opens directly,
                        // so the choice always leads somewhere.
                        if (meowAdmobInterstitial != null && meowAdmobInterstitial.isLoaded()) {
                            meowAdmobInterstitial.show();

                            // This replaces the listener set in onCreate. After it, onAdClosed() both
                            // opens Meow and requests a new ad for the same instance.
                            meowAdmobInterstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdLeftApplication() {
                                    Log.i("Ads", "onAdLeftApplication");
                                }

                                @Override
                                public void onAdClosed() {

                                    startActivity(new Intent(getApplicationContext(), Meow.class));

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
                                public void onAdFailedToLoad(LoadAdError i) {
                                    Log.i("Ads", "onAdFailedToLoad");
                                }
                            });

                        } else {

                            // Fallback path with no interstitial. It opens the same screen the ad
                            // path opens from onAdClosed().
                            startActivity(new Intent(getApplicationContext(), Meow.class));


                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }




                        break;


                    case 1:

                        // FaceBook

                        if (funnyInterstitial != null && funnyInterstitial.isAdLoaded()) {
                            // Only shows the ad. Funny is started by onInterstitialDismissed in
                            // the onCreate listener, and starting it here as well would open it
                            // twice.
                            showingInterstitial = true;
                            funnyInterstitial.show();

                        } else {

                            // No loaded ad, so go straight on.
                            startActivity(new Intent(getApplicationContext(), Funny.class));

                        }

                        break;



                    case 2:




                        // Same AdMob instance as choice 0. The listener set below replaces choice
                        // 0's, so a later onAdClosed() opens Kitten rather than Meow.
                        if (meowAdmobInterstitial != null && meowAdmobInterstitial.isLoaded()) {
                            meowAdmobInterstitial.show();

                            meowAdmobInterstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdLeftApplication() {
                                    Log.i("Ads", "onAdLeftApplication");
                                }

                                @Override
                                public void onAdClosed() {

                                    // Opens a new Kitten screen on top of this one. The current
                                    // one stays unless onPause finishes it.
                                    startActivity(new Intent(getApplicationContext(), Kitten.class));

                                    // Reload request for the shared instance, so choice 0 or 2 can
                                    // find it ready again.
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
                                public void onAdFailedToLoad(LoadAdError i) {
                                    Log.i("Ads", "onAdFailedToLoad");
                                }
                            });

                        } else {

                            startActivity(new Intent(getApplicationContext(), Kitten.class));


                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }



                        break;


                    case 3:

                        if (purrInterstitial != null && purrInterstitial.isAdLoaded()) {
                            // Purr is started by onInterstitialDismissed in the onCreate listener,
                            // not here.
                            showingInterstitial = true;
                            purrInterstitial.show();

                        } else {

                            startActivity(new Intent(getApplicationContext(), Purr.class));

                        }

                        break;


                    case 4:

                        if (creditsInterstitial != null && creditsInterstitial.isAdLoaded()) {
                            // Credits is started by onInterstitialDismissed in the onCreate
                            // listener, not here.
                            showingInterstitial = true;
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
        setContentView(R.layout.activity_kitten);

        // The pulse view runs this animation, loaded from R.anim.bounce and given a custom
        // interpolator.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Use custom animation interpolator to achieve the bounce effect

        bounceAnimation.setInterpolator(new BounceInterpolator(0.1, 70));

        kitten1Button = findViewById(R.id.btnkitten);
        // Each button starts invisible and 100 px off its place, then fades in and slides back to
        // 0 over 500 ms. kitten3 waits 1000 ms and the others 2000 ms, so kitten3 appears about a
        // second before the rest.
        kitten1Button.setAlpha(0);
        kitten1Button.setTranslationX(-100);

        kitten1Button.animate().alpha(1)
                .translationX(0)

                .setDuration(500).setStartDelay(2000)
                .start();

        kitten3Button = findViewById(R.id.btnkitten3);
        kitten3Button.setAlpha(0);
        // kitten3 slides vertically, and kitten1 and kitten4 come from the left (-100). kitten2
        // and menu come from the right (+100).
        kitten3Button.setTranslationY(-100);

        kitten3Button.animate().alpha(1)
                .translationY(0)

                .setDuration(500).setStartDelay(1000)
                .start();


        kitten2Button = findViewById(R.id.btnkitten2);
        kitten2Button.setAlpha(0);
        kitten2Button.setTranslationX(100);

        kitten2Button.animate().alpha(1)
                .translationX(0)
                .setDuration(500).setStartDelay(2000)
                .start();


        kitten4Button = findViewById(R.id.btnkitten4);
        kitten4Button.setAlpha(0);
        kitten4Button.setTranslationX(-100);

        kitten4Button.animate().alpha(1)
                .translationX(0)
                .setDuration(500).setStartDelay(2000)
                .start();


        menuButton = findViewById(R.id.btnmenu);
        menuButton.setAlpha(0);
        menuButton.setTranslationX(100);

        menuButton.animate().alpha(1)
                .translationX(0)

                .setDuration(500).setStartDelay(2000)
                .start();





        pulseView = findViewById(R.id.pv);
        pulseView.startAnimation(bounceAnimation);


        adDivider = findViewById(R.id.view);
        // Google Admob Banner
        adView = findViewById(R.id.adView);
        // One request built here for the banner.
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Banner and divider visibility follow the load result. onAdLoaded() makes both visible and
        // onAdFailedToLoad hides both with GONE, so the layout closes the gap when no banner
        // arrives.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
                adView.setVisibility(View.VISIBLE);
                adDivider.setVisibility(View.VISIBLE);

            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Ads", "onAdFailedToLoad");
               adView.setVisibility(View.GONE);
                adDivider.setVisibility(View.GONE);
            }
            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }
            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }
            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
            }
        });

        // FaceBook
        funnyInterstitial = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID_1");

        // Each Audience Network interstitial gets its own listener whose dismiss callback opens
        // one target screen. onError is empty, so a failed load leaves isAdLoaded false and the
        // menu falls back to direct navigation.
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = funnyInterstitial.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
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
        // Requested once, in onCreate. No shown code reloads it after it is displayed, so a second
        // menu use in this screen takes the fallback path.
        funnyInterstitial.loadAd(
                loadAdConfig.withCacheFlags(
                        CacheFlag.ALL
                ).build());



        // Same pattern as above, with Purr as the target.
        purrInterstitial = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID_2");

        InterstitialAd.InterstitialAdLoadConfigBuilder purrConfig = purrInterstitial.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        startActivity(new Intent(getApplicationContext(), Purr.class));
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
        purrInterstitial.loadAd(
                purrConfig.withCacheFlags(
                        CacheFlag.ALL
                ).build());



        // Same pattern as above, with Credits as the target.
        creditsInterstitial = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID_3");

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

        meowAdmobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // The ad unit id is set before loadAd, because the request needs it.
        meowAdmobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID_1");
        meowAdmobInterstitial.loadAd(new AdRequest.Builder().build());
        // Initial listener. The menu replaces it with one that also opens a screen, and until then
        // onAdClosed() only requests another ad.
        meowAdmobInterstitial.setAdListener(new AdListener() {




            @Override
            public void onAdClosed() {

                // Load the next interstitial once this one is closed
                meowAdmobInterstitial.loadAd(new AdRequest.Builder().build());






            }




            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Ads", "onAdFailedToLoad");
            }
            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }
            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
            }


        });

    }



    // Destroy the banner and the interstitial ads together with the activity
    @Override
    protected void onDestroy() {
        // Each instance is destroyed and set to null. The null checks in the menu then take the
        // direct path instead of touching a destroyed ad.
        if (funnyInterstitial != null) {
            funnyInterstitial.destroy();
            funnyInterstitial = null;
        }

        if (purrInterstitial != null) {
            purrInterstitial.destroy();
            purrInterstitial = null;
        }


        if (creditsInterstitial != null) {
            creditsInterstitial.destroy();
            creditsInterstitial = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        // super.onDestroy runs last, after the ads are torn down.
        super.onDestroy();
    }







    /**
     * Toggle for clip 1. If any clip is playing it is stopped and released, and otherwise clip 1
     * starts looping. The other three handlers follow the same rule with their own clip and label.
     */
    public void onKitten(View view) {


        if( (mediaPlayer != null) && (mediaPlayer.isPlaying()) ) {

            pulseView.finishPulse();

            // release frees the native player after pausing it. Setting the field to null
            // afterwards marks the idle state, so the next press creates a fresh player instead of
            // reusing a released one.
            mediaPlayer.pause();
            mediaPlayer.release();

            // Restores this button's own label. The other buttons' labels are left as they are.
            kitten1Button.setText("Kitten 1");

            mediaPlayer = null;

        }else {

            pulseView.startPulse();
            // change the text from play to stop as soon as we play the track in the Button


            mediaPlayer = MediaPlayer.create(Kitten.this, R.raw.kitten );

            mediaPlayer.start();

            // The button label reads Stop while its clip loops, until the next press or onPause.
            kitten1Button.setText("Stop");


            // Set looping to be true in order to run the clip in a loop.
            mediaPlayer.setLooping(true);



        }




    }



    public void onKitten2(View view) {

        if( (mediaPlayer != null) && (mediaPlayer.isPlaying()) ) {

            pulseView.finishPulse();
            mediaPlayer.pause();
            mediaPlayer.release();

            // Only kitten2's label is restored here.
            kitten2Button.setText("Kitten 2");

            mediaPlayer = null;

        }else {

            pulseView.startPulse();
            // change the text from play to stop as soon as we play the track in the Button

            mediaPlayer = MediaPlayer.create(Kitten.this, R.raw.kitten2 );

            mediaPlayer.start();

            kitten2Button.setText("Stop");


            // Set looping to be true in order to run the clip in a loop.
            mediaPlayer.setLooping(true);


        }


    }

    public void onKitten3(View view) {

        if( (mediaPlayer != null) && (mediaPlayer.isPlaying()) ) {

            pulseView.finishPulse();
            mediaPlayer.pause();
            mediaPlayer.release();

            // Only kitten3's label is restored here.
            kitten3Button.setText("Kitten 3");

            mediaPlayer = null;

        }else {


            pulseView.startPulse();
            // change the text from play to stop as soon as we play the track in the Button

            mediaPlayer = MediaPlayer.create(Kitten.this, R.raw.kitten3 );

            mediaPlayer.start();

            kitten3Button.setText("Stop");


            // Set looping to be true in order to run the clip in a loop.
            mediaPlayer.setLooping(true);


        }


    }

    public void onKitten4(View view) {

        if( (mediaPlayer != null) && (mediaPlayer.isPlaying()) ) {

            pulseView.finishPulse();
            mediaPlayer.pause();
            mediaPlayer.release();

            // Only kitten4's label is restored here.
            kitten4Button.setText("Kitten 4");

            mediaPlayer = null;

        }else {


            pulseView.startPulse();
            // change the text from play to stop as soon as we play the track in the Button

            mediaPlayer = MediaPlayer.create(Kitten.this, R.raw.kitten4 );

            mediaPlayer.start();

            kitten4Button.setText("Stop");


            // Set looping to be true in order to run the clip in a loop.
            mediaPlayer.setLooping(true);


        }


    }



    public void onMenu(View view) {
        // Opens the same choice dialog as the start screen, but with this screen's five-entry
        // list.
        showSelectDialog();
    }








    @Override
    protected void onPause() {

        super.onPause();

        // If a clip is playing when the screen goes to the background, it is stopped and released,
        // the labels reset, but the screen stays. Under a Facebook interstitial it stays too. Else
        // the screen finishes. This includes leaving for an AdMob ad or for a screen chosen in the
        // menu, in which case Back will not return here.
        if( (mediaPlayer != null) && (mediaPlayer.isPlaying())) {

            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

            pulseView.finishPulse();
            kitten1Button.setText("Kitten 1");
            kitten2Button.setText("Kitten 2");
            kitten3Button.setText("Kitten 3");
            kitten4Button.setText("Kitten 4");



        } else if (showingInterstitial) {

            // An ad covers the screen: it stays for the ad's dismissal listener, and the next
            // pause finishes it.
            showingInterstitial = false;

        }else {

            // Nothing is playing: close this screen
            finish();
        }




    }




}
