/*
 * Purr screen built like Meow: four buttons toggle looping purr clips through one shared
 * MediaPlayer, a PulseView pulses while a clip plays, and a menu dialog leads on to other screens.
 * In onCreate the buttons fade in, the banner is requested first, then three Facebook
 * interstitials tied to Funny, Angry and Kitten, then one Google interstitial shared by the Purr
 * and Credits entries. Picking an entry shows that entry's ad if it has loaded, and the ad's close
 * or dismissal callback opens the screen; otherwise the screen opens directly. onPause stops a
 * playing clip or finishes the activity, except while showingInterstitial is set.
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
 * Playback, menu and ad state are instance fields of this activity. The public void View-taking
 * methods have the form of click handlers named by android:onClick in a layout.
 */
public class Purr extends AppCompatActivity {

    /**
     * One player for all four purr buttons. It is null when idle or released, which every toggle
     * and onPause checks before touching it.
     */
    MediaPlayer mediaPlayer;
    /**
     * The backdrop behind the banner, hidden and shown in step with adView.
     */
    View adBackgroundView;

    private AdView adView;
    /**
     * Each sound button reads "Stop" while its clip plays and "Purr n" otherwise; menuButton opens
     * the choice dialog.
     */
    Button menuButton, purrButton4, purrButton3, purrButton2, purrButton1;
    PulseView pulseView;
    Animation bounceAnimation;

    /**
     * A Google interstitial shared by menu entries 0 and 4. Each of those entries installs its own
     * close listener when it shows the ad, so the destination depends on the entry picked.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Facebook interstitials for entries 1, 2 and 3. Their destinations are fixed by the dismissal
     * listeners given in onCreate, and onDestroy destroys and clears them.
     */
    private InterstitialAd funnyInterstitial;
    private InterstitialAd angryInterstitial;
    private InterstitialAd kittenInterstitial;

    /**
     * Set when the menu shows a Facebook interstitial, so the pause that the ad brings keeps this
     * screen for its dismissal listener.
     */
    private boolean showingInterstitial;

    /**
     * Shows a list from R.array.choices5, whose order has to match the cases here: 0 Purr, 1
     * Funny, 2 Angry, 3 Kitten, 4 Credits. The choice then goes either through a ready ad or
     * straight to the screen.
     */
    private void showChoiceDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Select");
        builder.setItems(R.array.choices5, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int index) {

                switch (index) {
                    case 0:
                        // Entry 0 goes through the shared Google ad; when that ad closes, a new
                        // Purr instance is started.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // This listener replaces the one from onCreate. Its onAdClosed has to
                            // reload the ad, because it is the only reload while this listener is
                            // in place.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(getApplicationContext(),
                                            Purr.class));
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
                            // No loaded ad means a direct start. The launch pauses this screen,
                            // and onPause then finishes it unless a purr is playing.
                            startActivity(new Intent(getApplicationContext(), Purr.class));

                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                        break;
                    case 1:
                        // The listener built in onCreate opens Funny when this ad is dismissed, so
                        // this branch only raises the flag and shows the ad.
                        if(funnyInterstitial != null && funnyInterstitial.isAdLoaded()) {
                            showingInterstitial = true;
                            funnyInterstitial.show();
                        } else {
                            startActivity(new Intent(getApplicationContext(), Funny.class));
                        }
                        break;
                    case 2:
                        // Same as entry 1, for the Angry placement.
                        if (angryInterstitial != null && angryInterstitial.isAdLoaded()) {
                            showingInterstitial = true;
                            angryInterstitial.show();

                        } else {
                            startActivity(new Intent(getApplicationContext(), Angry.class));
                        }

                        break;
                    case 3:
                        // Kitten is reached through its own placement when it has loaded,
                        // otherwise directly.
                        if (kittenInterstitial != null && kittenInterstitial.isAdLoaded()) {
                            showingInterstitial = true;
                            kittenInterstitial.show();

                        } else {
                            startActivity(new Intent(getApplicationContext(), Kitten.class));
                        }
                        break;
                    case 4:
                        // Entry 4 reuses the shared Google ad, with a close listener that opens
                        // Credits and reloads.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(getApplicationContext(),Credits.class));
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
                            startActivity(new Intent(getApplicationContext(), Credits.class));
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                        break;

                    // Indexes beyond 4 open nothing.
                    default:
                        break;
                }

            }

        });

        // The dialog is created and shown anew on each menu tap.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Lays out the screen and schedules button entrances, then requests the banner and every
     * interstitial. The loads finish asynchronously, so until they do the menu navigates without
     * ads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purr);

        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // These two values are passed to BounceInterpolator, which replaces any interpolator from
        // the XML animation that pulseView runs at the end of onCreate.
        double amplitude = 0.1;
        double frequency = 70.0;
        bounceAnimation.setInterpolator(new BounceInterpolator(amplitude, frequency));


        // The button begins invisible and 100 pixels left of its place, then fades and slides in
        // over 500 ms, starting 2000 ms after this call.
        purrButton1 = findViewById(R.id.btnpurr);
        purrButton1.setAlpha(0f);
        purrButton1.setTranslationX(-100f);
        purrButton1.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();

        purrButton3 = findViewById(R.id.btnpurr3);
        purrButton3.setAlpha(0f);
        purrButton3.setTranslationY(-100f);
        // purrButton3 starts 100 pixels above and is delayed only 1000 ms, so it is fully in place
        // at 1.5 s, before the others begin at 2.0 s.
        purrButton3.animate().alpha(1f).translationY(0f).setDuration(500).setStartDelay(1000).start();

        purrButton2 = findViewById(R.id.btnpurr2);
        purrButton2.setAlpha(0f);
        purrButton2.setTranslationX(100f);
        // A +100 shift brings purrButton2, and menuButton below, in from the right.
        purrButton2.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();

        purrButton4 = findViewById(R.id.btnpurr4);
        purrButton4.setAlpha(0f);
        purrButton4.setTranslationX(-100f);
        purrButton4.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();

        menuButton = findViewById(R.id.btnmenu);
        menuButton.setAlpha(0f);
        menuButton.setTranslationX(100f);
        menuButton.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();


        adBackgroundView = findViewById(R.id.view);

        // The banner load starts before the interstitials are built. The listener below reveals it
        // with its backdrop on success and removes both from layout on failure.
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
                // GONE frees the banner's space instead of leaving an empty strip.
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

            // This overload takes a LoadAdError and only logs; only the int overload above hides
            // the banner.
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                Log.i("Ads", "onAdLeftApplication");
            }

        });

        // Create the InterstitialAd and set the placement id.
        funnyInterstitial = new InterstitialAd(this, "FB_PLACEMENT_ID_1");
        // CacheFlag.ALL requests caching of every asset type for this placement as part of the
        // load.
        funnyInterstitial.loadAd(
                funnyInterstitial.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(new Intent(getApplicationContext(),Funny.class));

                            }

                            // Only dismissal is handled. On an error the ad never reports loaded,
                            // and entry 1 then opens Funny directly.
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
        angryInterstitial = new InterstitialAd(this, "FB_PLACEMENT_ID_2");
        // Dismissing this placement opens Angry, matching menu entry 2; the remaining callbacks
        // are empty.
        InterstitialAdListener angryInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                startActivity(new Intent(getApplicationContext(),Angry.class));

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

        angryInterstitial.loadAd(
                angryInterstitial.buildLoadAdConfig()
                        .withAdListener(angryInterstitialListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());


        // Load a new interstitial ad
        kittenInterstitial = new InterstitialAd(this, "FB_PLACEMENT_ID_3");
        // Dismissing this placement opens Kitten, matching menu entry 3.
        InterstitialAdListener kittenInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                startActivity(new Intent(getApplicationContext(),Kitten.class));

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

        kittenInterstitial.loadAd(
                kittenInterstitial.buildLoadAdConfig()
                        .withAdListener(kittenInterstitialListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());


        // The unit id has to be set before loadAd issues the request.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2");


        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // This listener holds only until the menu shows the ad and installs its own. Reloading on
        // close keeps the ad ready, and the other callbacks just log.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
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


        // Starts the bounce animation on the pulse view; the pulse itself starts and stops with
        // the clips.
        pulseView = findViewById(R.id.pv);
        pulseView.startAnimation(bounceAnimation);

    }

    /**
     * The banner and the Facebook interstitials are destroyed, the interstitials cleared, before
     * super.onDestroy; the null checks tolerate a partly finished onCreate.
     */
    @Override
    protected void onDestroy() {
        if (funnyInterstitial != null) {
            funnyInterstitial.destroy();
            funnyInterstitial = null;
        }
        if (angryInterstitial != null) {
            angryInterstitial.destroy();
            angryInterstitial = null;
        }
        if (kittenInterstitial != null) {
            kittenInterstitial.destroy();
            kittenInterstitial = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each tap opens a new choice dialog.
     */
    public void onMenu(View view) {
        showChoiceDialog();
    }

    /**
     * When paused with a clip playing, the sound stops, the labels reset and the screen stays; it
     * stays too under a Facebook interstitial that the menu showed; otherwise the activity
     * finishes.
     */
    @Override
    protected void onPause() {
        // The base class pause runs first. Stopping, releasing and nulling the player mean the
        // next tap creates a new one, and every label is reset because any button may have started
        // the clip.
        super.onPause();
        if (mediaPlayer !=null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
            pulseView.finishPulse();
            purrButton1.setText("Purr 1");
            purrButton2.setText("Purr 2");
            purrButton3.setText("Purr 3");
            purrButton4.setText("Purr 4");
        }
        // An ad covers the screen: it stays for the ad's dismissal listener, and the next
        // pause finishes it.
        else if (showingInterstitial) showingInterstitial = false;
        else finish();
    }

    /**
     * Toggle for R.raw.purr. With one shared player, the stop branch runs whenever any purr is
     * playing, so starting this one while another plays takes two taps.
     */
    public void onPurr(View view) {

        if (mediaPlayer !=null && mediaPlayer.isPlaying()) {

            pulseView.finishPulse();

            // A released player cannot be used again, so the field is nulled and the next tap goes
            // to the start branch.
            mediaPlayer.pause();
            mediaPlayer.release();
            purrButton1.setText("Purr 1");
            mediaPlayer = null;
        }else {

            // create prepares the clip, so start follows at once; looping keeps it going until a
            // tap or onPause ends it.
            pulseView.startPulse();

            mediaPlayer = MediaPlayer.create(this,R.raw.purr);
            mediaPlayer.start();
            purrButton1.setText("Stop");
            mediaPlayer.setLooping(true);
        }
    }

    /**
     * Same toggle for R.raw.purr2, with purrButton2 switching between "Purr 2" and "Stop".
     */
    public void onPurr2(View view) {

        if (mediaPlayer !=null && mediaPlayer.isPlaying()) {

            pulseView.finishPulse();

            mediaPlayer.pause();
            mediaPlayer.release();
            purrButton2.setText("Purr 2");
            mediaPlayer = null;
        }else {

            pulseView.startPulse();

            mediaPlayer = MediaPlayer.create(this,R.raw.purr2);
            mediaPlayer.start();
            purrButton2.setText("Stop");
            mediaPlayer.setLooping(true);
        }
    }

    /**
     * Same toggle for R.raw.purr3, relabelling purrButton3.
     */
    public void onPurr3(View view) {

        if (mediaPlayer !=null && mediaPlayer.isPlaying()) {

            pulseView.finishPulse();

            mediaPlayer.pause();
            mediaPlayer.release();
            purrButton3.setText("Purr 3");
            mediaPlayer = null;
        }else {

            pulseView.startPulse();

            mediaPlayer = MediaPlayer.create(this,R.raw.purr3);
            mediaPlayer.start();
            purrButton3.setText("Stop");
            mediaPlayer.setLooping(true);
        }
    }

    /**
     * Same toggle for R.raw.purr4, relabelling purrButton4.
     */
    public void onPurr4(View view) {

        if (mediaPlayer !=null && mediaPlayer.isPlaying()) {

            pulseView.finishPulse();

            mediaPlayer.pause();
            mediaPlayer.release();
            purrButton4.setText("Purr 4");
            mediaPlayer = null;
        }else {

            pulseView.startPulse();

            mediaPlayer = MediaPlayer.create(this,R.raw.purr4);
            mediaPlayer.start();
            purrButton4.setText("Stop");
            mediaPlayer.setLooping(true);
        }
    }

}
