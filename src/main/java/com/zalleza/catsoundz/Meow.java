/*
 * A cat-sound screen: four buttons each toggle a looping clip through one shared MediaPlayer while
 * a PulseView pulses, and a menu button opens a list dialog that leads to other screens, often by
 * way of a full-screen ad. onCreate fades the buttons in and starts loading three Facebook
 * interstitials, one Google Mobile Ads interstitial and a banner. showChoiceDialog later checks
 * whether the ad for the picked entry is ready; if it is, the ad is shown and its close or
 * dismissal callback opens the destination, otherwise the destination opens at once. onPause stops
 * a playing clip or else finishes the screen, with showingInterstitial as the exception, and
 * onDestroy tears the ads down.
 */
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
 * Menu, playback and ad state all sit in this activity's fields. onMenu and the onMeow methods are
 * public void methods that take a View, which is the form Android uses for click handlers named by
 * android:onClick in a layout.
 */
public class Meow extends AppCompatActivity {

    /**
     * A single Google interstitial serves menu entries 0 and 3. The screen that follows its close
     * depends on the listener last set on it, so each of those entries sets its own listener when
     * it shows the ad.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * There is one Facebook interstitial for each of menu entries 1, 2 and 4. Each is built in
     * onCreate with a dismissal listener that opens its entry's screen, and each is destroyed and
     * nulled in onDestroy.
     */
    private InterstitialAd angryInterstitial;
    private InterstitialAd meowInterstitial;
    private InterstitialAd creditsInterstitial;
    /**
     * Set when the menu shows a Facebook interstitial, so the pause that the ad brings keeps this
     * screen for its dismissal listener.
     */
    private boolean showingInterstitial;
    /**
     * This is the strip behind the banner; the banner listener hides it and shows it together with
     * adView.
     */
    View adBackgroundView;
    PulseView pulseView;
    /**
     * Each button's label switches to "Stop" while a clip plays and goes back to its own name when
     * stopped; onPause restores all four names.
     */
    Button menuButton, meowButton1, meowButton2, meowButton3, meowButton4;
    /**
     * The animation is loaded from R.anim.bounce, given a custom interpolator, and started once on
     * pulseView at the end of onCreate.
     */
    Animation bounceAnimation;
    /**
     * The four sound buttons share this one player. It is null until a clip starts and again after
     * release, and the toggles and onPause test it for that before using it.
     */
    MediaPlayer mediaPlayer;
    /**
     * The banner's visibility follows the load result through the listener set in onCreate;
     * onDestroy destroys it.
     */
    private AdView adView;


    /**
     * Builds a list dialog over R.array.choices, and the clicked index picks the case. The order
     * of the array entries must therefore match the cases: 0 Funny, 1 Angry, 2 Meow, 3 Purr, 4
     * Credits.
     */
    private void showChoiceDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select");
        builder.setItems(R.array.choices, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int index) {

                switch (index) {
                    case 0:
                        // isLoaded stays false until the request from onCreate, or the reload
                        // after a close, has finished. A menu tap made before then skips the ad
                        // and opens the screen directly.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {

                            interstitialAd.show();

                            // This replaces the listener from onCreate, so closing the ad opens
                            // Funny. The new listener still reloads the shared ad so it is ready
                            // for entry 0 or 3 next time, and it stays in place until another
                            // showing replaces it.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(getApplicationContext(),Funny.class));
                                    interstitialAd.loadAd(new AdRequest.Builder().build());
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError errorCode) {
                                    Log.i("Ads", "onAdFailedToLoad");
                                }

                                @Override
                                public void onAdOpened() {
                                    Log.i("Ads", "onAdOpened");
                                }



                                @Override
                                public void onAdLoaded() {
                                    Log.i("Ads", "onAdLoaded");
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    Log.i("Ads", "onAdLeftApplication");
                                }
                            });



                        } else {
                            // When no ad is ready, the screen opens directly. Starting it pauses
                            // this activity, and onPause then finishes this screen unless a clip
                            // is playing.
                            startActivity(new Intent(getApplicationContext(), Funny.class));
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                        break;
                    case 1:
                        // No destination is named here: the dismissal listener attached in
                        // onCreate opens Angry once the ad closes.
                        if(angryInterstitial != null && angryInterstitial.isAdLoaded()) {
                            showingInterstitial = true;
                            angryInterstitial.show();
                        } else {
                            startActivity(new Intent(getApplicationContext(), Angry.class));
                        }
                        break;
                    case 2:
                        if (meowInterstitial != null && meowInterstitial.isAdLoaded()) {
                            showingInterstitial = true;
                            meowInterstitial.show();

                        } else {
                            // Without a ready ad, entry 2 starts a fresh Meow on top. This
                            // instance then pauses and, if it is silent, finishes, leaving the new
                            // copy of the same screen.
                            startActivity(new Intent(getApplicationContext(), Meow.class));
                        }
                        break;
                    case 3:
                        // Entry 3 follows the same pattern as entry 0 with the shared Google ad,
                        // but its close listener opens Purr.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(getApplicationContext(),Purr.class));
                                    interstitialAd.loadAd(new AdRequest.Builder().build());
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError errorCode) {
                                    Log.i("Ads", "onAdFailedToLoad");
                                }

                                @Override
                                public void onAdOpened() {
                                    Log.i("Ads", "onAdOpened");
                                }



                                @Override
                                public void onAdLoaded() {
                                    Log.i("Ads", "onAdLoaded");
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    Log.i("Ads", "onAdLeftApplication");
                                }
                            });

                        } else {
                            startActivity(new Intent(getApplicationContext(), Purr.class));

                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                        break;
                    case 4:
                        // Credits uses its own Facebook placement; the dismissal listener from
                        // onCreate opens Credits.
                        if (creditsInterstitial != null && creditsInterstitial.isAdLoaded()) {
                            showingInterstitial = true;
                            creditsInterstitial.show();
                        } else {
                            startActivity(new Intent(getApplicationContext(), Credits.class));
                        }

                        break;

                    // An index past 4 opens nothing and leaves the user on this screen.
                    default:
                        break;
                }

            }

        });

        // A new dialog is built on every tap of the menu button.
        builder.create().show();

    }


    /**
     * Sets up the view, schedules the entrance animations, then requests every ad. The requests
     * complete in the background, so the menu can be used before any ad is ready and then falls
     * back to plain navigation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meow);

        bounceAnimation = AnimationUtils.loadAnimation(this,R.anim.bounce);

        // Both values go to BounceInterpolator, which overrides any interpolator the XML animation
        // declares. bounceAnimation is started on pulseView at the end of onCreate.
        double amplitude = 0.1;
        double frequency = 70.0;
        bounceAnimation.setInterpolator(new BounceInterpolator(amplitude, frequency));

        // Each button starts transparent and shifted by 100 pixels, then slides back to its
        // laid-out place while fading in over 500 ms. meowButton3 waits 1000 ms, so it appears
        // from 1.0 to 1.5 s, ahead of the other four, which run from 2.0 to 2.5 s.
        meowButton1 = findViewById(R.id.btnmeow);
        meowButton1.setAlpha(0f);
        // A shift of -100 on X brings the button in from the left. meowButton2 and menuButton use
        // +100 and come in from the right, and meowButton3 uses -100 on Y and drops in from above.
        meowButton1.setTranslationX(-100f);
        meowButton1.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();

        meowButton3 = findViewById(R.id.btnmeow3);
        meowButton3.setAlpha(0f);
        meowButton3.setTranslationY(-100f);
        meowButton3.animate().alpha(1f).translationY(0f).setDuration(500).setStartDelay(1000).start();

        meowButton2 = findViewById(R.id.btnmeow2);
        meowButton2.setAlpha(0f);
        meowButton2.setTranslationX(100f);
        meowButton2.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();

        meowButton4 = findViewById(R.id.btnmeow4);
        meowButton4.setAlpha(0f);
        meowButton4.setTranslationX(-100f);
        meowButton4.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();

        menuButton = findViewById(R.id.btnmenu);
        menuButton.setAlpha(0f);
        menuButton.setTranslationX(100f);
        menuButton.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();

        // Each placement's dismiss listener holds the destination for its menu entry: the screen
        // that its field is named after.
        angryInterstitial = new InterstitialAd(this, "FB_PLACEMENT_ID_1");
        // CacheFlag.ALL asks the SDK to cache every kind of asset for this ad together with the
        // load.
        angryInterstitial.loadAd(
                angryInterstitial.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(new Intent(getApplicationContext(),Angry.class));

                            }

                            // Only dismissal does anything. A failed load just leaves isAdLoaded
                            // false, and the menu then opens Angry without an ad.
                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        })
                        .withCacheFlags(CacheFlag.ALL)
                        .build());

// Load a new interstitial ad
        meowInterstitial = new InterstitialAd(this, "FB_PLACEMENT_ID_2");
        // This listener has the same shape as the one above, but its dismissal reopens Meow,
        // matching menu entry 2.
        InterstitialAdListener meowInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                startActivity(new Intent(getApplicationContext(),Meow.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        meowInterstitial.loadAd(
                meowInterstitial.buildLoadAdConfig()
                        .withAdListener(meowInterstitialListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());

        // Load a new interstitial ad
        creditsInterstitial = new InterstitialAd(this, "FB_PLACEMENT_ID_3");
        // Dismissing this ad opens Credits, matching menu entry 4; the other callbacks are left
        // empty.
        InterstitialAdListener creditsInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                startActivity(new Intent(getApplicationContext(),Credits.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        creditsInterstitial.loadAd(
                creditsInterstitial.buildLoadAdConfig()
                        .withAdListener(creditsInterstitialListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());

        // The ad unit id must be set before loadAd, since a Google interstitial request needs it.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1");


        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // This default listener holds until the menu replaces it. It reloads after a close so the
        // ad is ready again, and its other callbacks only log.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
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
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }
        });

        //banner view

        adBackgroundView = findViewById(R.id.view);

        // The banner request starts here. The listener shows the banner and its backdrop on
        // success and sets both to GONE on failure, so the freed space is given back to the
        // layout.
        adView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.i("Ads", "onAdFailedToLoad");
                adView.setVisibility(View.GONE);
                adBackgroundView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i("Ads", "onAdLoaded");
                adView.setVisibility(View.VISIBLE);
                adBackgroundView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }

        });

        // Runs the bounce animation configured above on the pulse view; the pulse itself starts
        // and stops with playback.
        pulseView = findViewById(R.id.pv);
        pulseView.startAnimation(bounceAnimation);

    }

    /**
     * The banner and the Facebook interstitials are destroyed, the interstitials cleared, before
     * the activity goes; the null checks let this run even if onCreate did not finish creating
     * them.
     */
    @Override
    protected void onDestroy() {
        if (angryInterstitial != null) {
            angryInterstitial.destroy();
            angryInterstitial = null;
        }
        if (meowInterstitial != null) {
            meowInterstitial.destroy();
            meowInterstitial = null;
        }
        if (creditsInterstitial != null) {
            creditsInterstitial.destroy();
            creditsInterstitial = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each tap builds and shows a new choice dialog.
     */
    public void onMenu(View view) {
        showChoiceDialog();
    }


    /**
     * Toggle for the first clip. Because the player is shared, the stop branch runs whenever any
     * clip is playing, no matter which button started it; only when nothing is playing does this
     * button start R.raw.meow.
     */
    public void onMeow(View view) {

        if (mediaPlayer !=null && mediaPlayer.isPlaying()) {

            pulseView.finishPulse();

            // release frees the player, and a released player must not be used again. The field is
            // therefore nulled, and the next tap takes the start branch.
            mediaPlayer.pause();
            mediaPlayer.release();
            meowButton1.setText("Meow 1");
            mediaPlayer = null;
        }else {

            // MediaPlayer.create loads and prepares the resource in one call, so start can follow
            // at once. Looping then keeps the clip repeating until a tap or onPause stops it.
            pulseView.startPulse();

            mediaPlayer = MediaPlayer.create(this,R.raw.meow);
            mediaPlayer.start();
            meowButton1.setText("Stop");
            mediaPlayer.setLooping(true);
        }

    }

    /**
     * This is the same toggle for R.raw.meow2 and meowButton2. Tapping it while the first clip
     * plays only stops that clip, and a second tap starts meow2.
     */
    public void onMeow2(View view) {

        if (mediaPlayer !=null && mediaPlayer.isPlaying()) {

            pulseView.finishPulse();

            mediaPlayer.pause();
            mediaPlayer.release();
            meowButton2.setText("Meow 2");
            mediaPlayer = null;
        }else {

            pulseView.startPulse();

            mediaPlayer = MediaPlayer.create(this,R.raw.meow2);
            mediaPlayer.start();
            meowButton2.setText("Stop");
            mediaPlayer.setLooping(true);
        }

    }

    /**
     * Same toggle for R.raw.meow3, with meowButton3 switching between "Meow 3" and "Stop".
     */
    public void onMeow3(View view) {

        if (mediaPlayer !=null && mediaPlayer.isPlaying()) {

            pulseView.finishPulse();

            mediaPlayer.pause();
            mediaPlayer.release();
            meowButton3.setText("Meow 3");
            mediaPlayer = null;
        }else {

            pulseView.startPulse();

            mediaPlayer = MediaPlayer.create(this,R.raw.meow3);
            mediaPlayer.start();
            meowButton3.setText("Stop");
            mediaPlayer.setLooping(true);
        }
    }

    /**
     * Same toggle, playing R.raw.wow and relabelling meowButton4.
     */
    public void onMeow4(View view) {

        if (mediaPlayer !=null && mediaPlayer.isPlaying()) {

            pulseView.finishPulse();

            mediaPlayer.pause();
            mediaPlayer.release();
            meowButton4.setText("Meow 4");
            mediaPlayer = null;
        }else {

            pulseView.startPulse();

            mediaPlayer = MediaPlayer.create(this,R.raw.wow);
            mediaPlayer.start();
            meowButton4.setText("Stop");
            mediaPlayer.setLooping(true);
        }

    }

    /**
     * When paused with a clip playing, the sound stops, the labels reset and the screen remains;
     * it remains too under a Facebook interstitial that the menu showed; otherwise the activity
     * finishes, so returning from a paused silent screen leads to the previous one.
     */
    @Override
    protected void onPause() {
        // super.onPause runs first. Stop and release end playback, and nulling the field makes the
        // next tap start fresh. All four labels are reset because the playing clip may have come
        // from any of the buttons.
        super.onPause();
        if (mediaPlayer !=null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
            pulseView.finishPulse();
            meowButton1.setText("Meow 1");
            meowButton2.setText("Meow 2");
            meowButton3.setText("Meow 3");
            meowButton4.setText("Meow 4");
        }
        // An ad covers the screen: it stays for the ad's dismissal listener, and the next
        // pause finishes it.
        else if (showingInterstitial) showingInterstitial = false;
        else finish();
    }

}
