/*
 * Plays one of four looping funny cat sounds, with a pulsing view while one plays, and routes a
 * menu to the other sound screens or credits through full-screen ads. onCreate slides and fades
 * the buttons in, starts the pulse view's bounce, loads a banner and preloads three Facebook
 * interstitials and one AdMob interstitial. Menu choices show a loaded ad whose close or dismissal
 * callback starts the target, or start the target directly when no ad is ready. The player field
 * is shared by the four handlers and onPause, and showingInterstitial is set by the menu and
 * cleared by onPause.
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
 * Only one sound can sound at once because all four handlers use the one player field, and any
 * handler stops whatever is playing before another can start.
 */
public class Funny extends AppCompatActivity {
    Button funny1Button, funny2Button, funny3Button, funny4Button, menuButton;
    /**
     * Null whenever nothing is loaded; each start creates a new player, and each stop, from a
     * handler or onPause, releases it and clears the field.
     */
    MediaPlayer player;
    PulseView pulseView;
    Animation bounceAnimation;
    private AdView adView;
    /**
     * The banner's listener hides and shows this divider with the banner, so the two change
     * visibility together.
     */
    View adDivider;
    /**
     * Preloaded in onCreate; dismissing each one starts its screen: Meow, Angry or Purr in that
     * order.
     */
    private InterstitialAd meowInterstitial, angryInterstitial, purrInterstitial;
    /**
     * Set when the menu shows one of them, so the pause that the ad brings keeps this screen for
     * its dismissal listener.
     */
    private boolean showingInterstitial;
    /**
     * Shared by menu entries 2 and 4. Each time the menu shows it, it gets a new listener so that
     * its close opens the screen picked in that click.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;


    /**
     * Toggles the first sound. While any sound plays, the tap only stops it, even if another
     * button started it. Otherwise it starts this sound looping and labels the button "Stop".
     */
    public void onFunny(View v) {
        // A null player or one that is not playing falls through to the start branch, so release
        // is reached only for a live, playing player.
        if (player != null && player.isPlaying()) {
            pulseView.finishPulse();
            player.pause();
            player.release();
            funny1Button.setText("Clickety");
            player = null;
        } else {
            pulseView.startPulse();
            // create returns a prepared player for the raw resource, which is why start can run
            // straight after.
            player = MediaPlayer.create(this, R.raw.funny1);
            player.start();
            funny1Button.setText("Stop");
            // Looping keeps isPlaying true until a tap or onPause ends the sound, which the toggle
            // test relies on.
            player.setLooping(true);
        }
    }

    /**
     * Same toggle for the second sound; if a different sound plays, this tap stops it and a
     * further tap starts this one.
     */
    public void onFunny2(View v) {
        if (player != null && player.isPlaying()) {
            pulseView.finishPulse();
            player.pause();
            player.release();
            funny2Button.setText("Funny 2");
            player = null;
        } else {
            pulseView.startPulse();
            player = MediaPlayer.create(this, R.raw.funny2);
            player.start();
            funny2Button.setText("Stop");
            player.setLooping(true);
        }
    }

    /**
     * Same toggle for the third sound and its button.
     */
    public void onFunny3(View v) {
        if (player != null && player.isPlaying()) {
            pulseView.finishPulse();
            player.pause();
            player.release();
            funny3Button.setText("Funny 3");
            player = null;
        } else {
            pulseView.startPulse();
            player = MediaPlayer.create(this, R.raw.funny3);
            player.start();
            funny3Button.setText("Stop");
            player.setLooping(true);
        }
    }

    /**
     * Same toggle for the fourth sound and its button.
     */
    public void onFunny4(View v) {
        if (player != null && player.isPlaying()) {
            pulseView.finishPulse();
            player.pause();
            player.release();
            funny4Button.setText("Funny 4");
            player = null;
        } else {
            pulseView.startPulse();
            player = MediaPlayer.create(this, R.raw.funny4);
            player.start();
            funny4Button.setText("Stop");
            player.setLooping(true);
        }
    }

    /**
     * Leaving this screen goes through the dialog shown here.
     */
    public void onMenu(View v) {
        showNavigationDialog();
    }

    /**
     * The banner and the Facebook interstitials are destroyed here. The null checks cover a create
     * that stopped early.
     */
    @Override
    protected void onDestroy() {
        // Once nulled, the menu's checks on these fields fail, so a later click starts screens
        // directly instead of reaching a destroyed ad.
        if (meowInterstitial != null) {
            meowInterstitial.destroy();
            meowInterstitial = null;
        }
        if (angryInterstitial != null) {
            angryInterstitial.destroy();
            angryInterstitial = null;
        }
        if (purrInterstitial != null) {
            purrInterstitial.destroy();
            purrInterstitial = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        // The base class runs last, after every ad object here has been released.
        super.onDestroy();
    }

    /**
     * If a sound is playing, it is stopped, the labels reset and the activity stays. Under a
     * Facebook interstitial it stays too. Otherwise the activity finishes, so a silent screen is
     * closed when something covers it.
     */
    @Override
    protected void onPause() {
        // The base class is called first, then the state below picks between staying and
        // finishing.
        super.onPause();
        if (player != null && player.isPlaying()) {
            // stop, then release frees the player's native resources; the cleared field lets the
            // next tap start a new one.
            player.stop();
            player.release();
            player = null;
            pulseView.finishPulse();
            // The activity keeps no record of which button is playing, so every label is put back.
            funny1Button.setText("Clickety");
            funny2Button.setText("Funny 2");
            funny3Button.setText("Funny 3");
            funny4Button.setText("Funny 4");
        } else if (showingInterstitial) {
            // An ad covers the screen: it stays for the ad's dismissal listener, and the next
            // pause finishes it.
            showingInterstitial = false;
        } else {
            // This also runs when an AdMob interstitial or the next screen opens with no sound
            // playing. That screen then takes this one's place.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, since every findViewById below depends on it.
        setContentView(R.layout.activity_funny);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // A custom interpolator is set on the bounce animation before it is started on the pulse
        // view further down.
        bounceAnimation.setInterpolator(new BounceInterpolator(0.1, 70));

        funny1Button = findViewById(R.id.btnfunny);
        // Each button is hidden and shifted 100 pixels, then animates to full opacity and its
        // normal place over 500 ms.
        funny1Button.setAlpha(0f);
        funny1Button.setTranslationX(-100f);
        funny1Button.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();
        funny3Button = findViewById(R.id.btnfunny3);
        funny3Button.setAlpha(0f);
        funny3Button.setTranslationY(-100f);
        // The third button drops in from above after a 1000 ms delay; the others arrive sideways
        // after 2000 ms.
        funny3Button.animate().alpha(1f).translationY(0f).setDuration(500).setStartDelay(1000).start();
        funny2Button = findViewById(R.id.btnfunny2);
        funny2Button.setAlpha(0f);
        funny2Button.setTranslationX(100f);
        funny2Button.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();
        funny4Button = findViewById(R.id.btnfunny4);
        funny4Button.setAlpha(0f);
        funny4Button.setTranslationX(-100f);
        funny4Button.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();
        menuButton = findViewById(R.id.btnmenu);
        menuButton.setAlpha(0f);
        menuButton.setTranslationX(100f);
        menuButton.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();




        //ANI
        pulseView = findViewById(R.id.pv);
        // Unlike the sibling screen, the pulse view's bounce is started before the ads are set up.
        pulseView.startAnimation(bounceAnimation);

        //ADS
        adDivider = findViewById(R.id.view);
        // The banner request goes out during onCreate; its listener then decides whether it and
        // the divider take space.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
                                 @Override
                                 public void onAdOpened() {
                                     Log.i("Ads", "onAdOpened");
                                 }

                                 @Override
                                 public void onAdFailedToLoad(int errorCode) {
                                     Log.i("Ads", "onAdFailedToLoad");
                                     // GONE drops the banner and divider from the layout when
                                     // loading fails; a later successful load makes both VISIBLE
                                     // again.
                                     adView.setVisibility(View.GONE);
                                     adDivider.setVisibility(View.GONE);
                                 }

                                 @Override
                                 public void onAdClosed() {
                                     Log.i("Ads", "onAdClosed");
                                 }

                                 @Override
                                 public void onAdLoaded() {
                                     Log.i("Ads", "onAdLoaded");
                                     adView.setVisibility(View.VISIBLE);
                                     adDivider.setVisibility(View.VISIBLE);
                                 }

                                 @Override
                                 public void onAdLeftApplication() {
                                     Log.i("Ads", "onAdLeftApplication");
                                 }
                             }
        );


        // FACEBOOK=======================================
        // PRELOADING
        meowInterstitial = new InterstitialAd(this, "YOUR_PLACEMENT_ID_1");
        // Only dismissal acts: it starts Meow after the user closes the ad. The
        // showingInterstitial flag set by the menu keeps this activity alive under the ad, so the
        // listener can run. If loading fails, isAdLoaded stays false and the menu opens Meow
        // directly.
        InterstitialAdListener meowInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent i = new Intent(getApplicationContext(), Meow.class);
                startActivity(i);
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
        // Started in onCreate so the ad has time to load before the menu is opened.
        meowInterstitial.loadAd(meowInterstitial.buildLoadAdConfig()
                .withAdListener(meowInterstitialListener)
                .withCacheFlags(CacheFlag.ALL)
                .build());

        // Same preload pattern; dismissal starts Angry.
        angryInterstitial = new InterstitialAd(this, "YOUR_PLACEMENT_ID_2");
        InterstitialAdListener angryInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent i = new Intent(getApplicationContext(), Angry.class);
                startActivity(i);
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
        angryInterstitial.loadAd(angryInterstitial.buildLoadAdConfig()
                .withAdListener(angryInterstitialListener)
                .withCacheFlags(CacheFlag.ALL)
                .build());

        // Same preload pattern; dismissal starts Purr.
        purrInterstitial = new InterstitialAd(this, "YOUR_PLACEMENT_ID_3");
        InterstitialAdListener purrInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent i = new Intent(getApplicationContext(), Purr.class);
                startActivity(i);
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
        purrInterstitial.loadAd(purrInterstitial.buildLoadAdConfig()
                .withAdListener(purrInterstitialListener)
                .withCacheFlags(CacheFlag.ALL)
                .build());

        //ADMOB INTERSTITIAL
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_2");
        // The unit id is set first, because the request needs it.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // This listener only requests a new ad after a close. Any menu use of the ad replaces it
        // with one that also opens a screen.
        interstitialAd.setAdListener(new AdListener() {
                      @Override
                      public void onAdOpened() {
                          Log.i("Ads", "onAdOpened");
                      }

                      @Override
                      public void onAdFailedToLoad(int i) {
                          Log.i("Ads", "onAdFailedToLoad");
                      }

                      @Override
                      public void onAdClosed() {
                          // An interstitial is shown once, so a fresh request keeps one ready for
                          // the next menu choice.
                          interstitialAd.loadAd(new AdRequest.Builder().build());
                      }

                      @Override
                      public void onAdLoaded() {
                          Log.i("Ads", "onAdLoaded");
                      }

                      @Override
                      public void onAdLeftApplication() {
                          Log.i("Ads", "onAdLeftApplication");
                      }
                  }
        );

    }

    /**
     * The choices2 entries map by index: 0 Meow, 1 Angry and 3 Purr use their Facebook ads, while
     * 2 Kitten and 4 Credits use the shared AdMob ad. Any entry whose ad is not ready starts its
     * screen at once.
     */
    private void showNavigationDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Select");
        dialog.setItems(R.array.choices2,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                // The null check covers a click after onDestroy; isAdLoaded keeps
                                // an unready ad from being shown.
                                if (meowInterstitial != null && meowInterstitial.isAdLoaded()) {
                                    // The flag is raised before show, so it is already set when
                                    // the ad's pause reaches onPause.
                                    showingInterstitial = true;
                                    meowInterstitial.show();
                                } else {
                                    Intent i = new Intent(getApplicationContext(), Meow.class);
                                    startActivity(i);
                                }

                                break;
                            case 1:
                                if (angryInterstitial != null && angryInterstitial.isAdLoaded()) {
                                    showingInterstitial = true;
                                    angryInterstitial.show();
                                } else {
                                    Intent i = new Intent(getApplicationContext(), Angry.class);
                                    startActivity(i);
                                }
                                break;
                            case 2:
                                // isLoaded stops an unfinished load from being shown; the else
                                // branch then opens Kitten with no ad.
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                    // The listener is replaced after show so that this close opens
                                    // Kitten and then requests the next ad.
                                    interstitialAd.setAdListener(new AdListener() {
                                                          @Override
                                                          public void onAdOpened() {
                                                              Log.i("Ads", "onAdOpened");
                                                          }

                                                          @Override
                                                          public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                              Log.i("Ads", "onAdFailedToLoad");
                                                          }

                                                          @Override
                                                          public void onAdClosed() {

                                                              Intent i = new Intent(getApplicationContext(), Kitten.class);
                                                              startActivity(i);
                                                              interstitialAd.loadAd(new AdRequest.Builder().build());
                                                          }

                                                          @Override
                                                          public void onAdLoaded() {
                                                              Log.i("Ads", "onAdLoaded");
                                                          }

                                                          @Override
                                                          public void onAdLeftApplication() {
                                                              Log.i("Ads", "onAdLeftApplication");
                                                          }

                                                      }
                                    );
                                } else {
                                    // No ad is ready, so the user goes straight to Kitten.
                                    Intent i = new Intent(getApplicationContext(), Kitten.class);
                                    startActivity(i);
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }

                                break;
                            case 3:
                                // Same Facebook path as entries 0 and 1; the purr ad's dismissal
                                // listener from onCreate opens Purr.
                                if (purrInterstitial != null && purrInterstitial.isAdLoaded()) {
                                    showingInterstitial = true;
                                    purrInterstitial.show();
                                } else {
                                    Intent i = new Intent(getApplicationContext(), Purr.class);
                                    startActivity(i);
                                }
                                break;
                            case 4:
                                // Same AdMob path as entry 2, except that the replacement
                                // listener's close opens Credits.
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                    interstitialAd.setAdListener(new AdListener() {
                                                          @Override
                                                          public void onAdOpened() {
                                                              Log.i("Ads", "onAdOpened");
                                                          }

                                                          @Override
                                                          public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                              Log.i("Ads", "onAdFailedToLoad");
                                                          }

                                                          @Override
                                                          public void onAdClosed() {

                                                              Intent i = new Intent(getApplicationContext(), Credits.class);
                                                              startActivity(i);
                                                              interstitialAd.loadAd(new AdRequest.Builder().build());
                                                          }

                                                          @Override
                                                          public void onAdLoaded() {
                                                              Log.i("Ads", "onAdLoaded");
                                                          }

                                                          @Override
                                                          public void onAdLeftApplication() {
                                                              Log.i("Ads", "onAdLeftApplication");
                                                          }

                                                      }
                                    );
                                } else {
                                    Intent i = new Intent(getApplicationContext(), Credits.class);
                                    startActivity(i);
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                                break;
                        }


                    }
                });
        // A new dialog is built on every menu tap, so nothing from an earlier choice carries over.
        dialog.create().show();
    }
}
