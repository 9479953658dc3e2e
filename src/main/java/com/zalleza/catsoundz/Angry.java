/*
 * Plays one of four looping angry cat sounds at a time, pulsing a view while one plays, and offers
 * a menu that leads to the other sound screens or credits, often by way of a full-screen ad.
 * onCreate fades the buttons in, loads a banner and preloads three Facebook interstitials and one
 * AdMob interstitial. Each menu choice shows a loaded ad whose close or dismissal callback starts
 * the target screen, or starts that screen at once when no ad is ready. The four sound handlers
 * and onPause share the single player field, and showingInterstitial carries state from the menu
 * to onPause.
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
 * All four sound buttons work through one player field, so starting a sound from one button and
 * stopping it from another acts on the same player.
 */
public class Angry extends AppCompatActivity {
    Button angryButton, angry2Button, angry3Button, angry4Button, menuButton;
    /**
     * Null whenever no sound is loaded. A handler creates it on start and releases and nulls it on
     * stop, and onPause does the same, so the next tap finds null and builds a fresh player.
     */
    MediaPlayer player;
    PulseView pulseView;
    Animation bounceAnimation;
    private AdView adView;
    /**
     * Shown and hidden together with the banner by the banner's listener, so a failed banner
     * leaves no empty divider behind.
     */
    View adDivider;
    /**
     * Each is preloaded in onCreate with its own listener, and dismissing it starts one screen:
     * Funny, Kitten or Credits in that order.
     */
    private InterstitialAd funnyInterstitial, kittenInterstitial, creditsInterstitial;
    /**
     * Set when the menu shows one of them, so the pause that the ad brings keeps this screen for
     * its dismissal listener.
     */
    private boolean showingInterstitial;
    /**
     * One AdMob interstitial serves two menu entries. The menu replaces its listener each time it
     * shows it, so the close callback opens whichever screen was chosen.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Toggles the first sound. If any sound is playing, whichever button started it, the tap only
     * stops it and starts nothing; otherwise a new looping player for this sound starts and the
     * label becomes "Stop".
     */
    public void onAngry(View v) {
        // The playing check guards the release: a null player, or one that is not playing, sends
        // the tap to the start branch.
        if (player != null && player.isPlaying()) {
            pulseView.finishPulse();
            player.pause();
            player.release();
            angryButton.setText("Angry 1");
            player = null;
        } else {
            pulseView.startPulse();
            // create prepares the player from the raw resource, so start can follow on the next
            // line with no separate prepare call.
            player = MediaPlayer.create(this, R.raw.angry);
            player.start();
            angryButton.setText("Stop");
            // Looping keeps the sound repeating until a tap or onPause stops it, which is why
            // isPlaying stays true while the sound is heard.
            player.setLooping(true);
        }
    }

    /**
     * Same toggle as onAngry, for the second sound: a tap while another sound plays stops that
     * sound, so starting this one takes a second tap.
     */
    public void onAngry2(View v) {
        if (player != null && player.isPlaying()) {
            pulseView.finishPulse();
            player.pause();
            player.release();
            angry2Button.setText("Angry 2");
            player = null;
        } else {
            pulseView.startPulse();
            player = MediaPlayer.create(this, R.raw.angry2);
            player.start();
            angry2Button.setText("Stop");
            player.setLooping(true);
        }
    }

    /**
     * Same toggle for the third sound and its button.
     */
    public void onAngry3(View v) {
        if (player != null && player.isPlaying()) {
            pulseView.finishPulse();
            player.pause();
            player.release();
            angry3Button.setText("Angry 3");
            player = null;
        } else {
            pulseView.startPulse();
            player = MediaPlayer.create(this, R.raw.angry3);
            player.start();
            angry3Button.setText("Stop");
            player.setLooping(true);
        }
    }

    /**
     * Same toggle for the fourth sound and its button.
     */
    public void onAngry4(View v) {
        if (player != null && player.isPlaying()) {
            pulseView.finishPulse();
            player.pause();
            player.release();
            angry4Button.setText("Angry 4");
            player = null;
        } else {
            pulseView.startPulse();
            player = MediaPlayer.create(this, R.raw.angry4);
            player.start();
            angry4Button.setText("Stop");
            player.setLooping(true);
        }
    }

    /**
     * Every way out of this screen runs through the dialog built here and its click listener.
     */
    public void onMenu(View v) {
        showNavigationDialog();
    }

    /**
     * The banner and the three Facebook interstitials are destroyed here; the interstitials are
     * nulled. The null checks let this run even if onCreate did not get as far as creating them.
     */
    @Override
    protected void onDestroy() {
        // Nulling each field makes the menu's null checks fail afterwards, so a later menu click
        // would start the screen directly rather than touch a destroyed ad.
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
        if (adView != null) {
            adView.destroy();
        }
        // The base class is called last, after the ad objects have been torn down.
        super.onDestroy();
    }

    /**
     * Three outcomes. If a sound is playing, it is stopped and released, the labels reset and the
     * activity stays. If a Facebook interstitial covers it, it stays too. Otherwise the activity
     * finishes, so leaving a silent screen closes it rather than keeping it on the back stack.
     */
    @Override
    protected void onPause() {
        // The base class is called first; the checks below then decide whether the activity stays
        // or finishes.
        super.onPause();
        if (player != null && player.isPlaying()) {
            // stop, then release frees the native player; nulling the field lets the next tap
            // create a new one.
            player.stop();
            player.release();
            player = null;
            pulseView.finishPulse();
            // All four labels are reset because the activity does not record which button started
            // the sound.
            angryButton.setText("Angry 1");
            angry2Button.setText("Angry 2");
            angry3Button.setText("Angry 3");
            angry4Button.setText("Angry 4");
        } else if (showingInterstitial) {
            // An ad covers the screen: it stays for the ad's dismissal listener, and the next
            // pause finishes it.
            showingInterstitial = false;
        } else {
            // This also runs when an AdMob interstitial or the next screen covers this one with no
            // sound playing. That screen then replaces this one.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(R.layout.activity_angry);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // The bounce animation gets a custom interpolator here and is started on the pulse view at
        // the end of onCreate.
        bounceAnimation.setInterpolator(new BounceInterpolator(0.1, 70));
        angryButton = findViewById(R.id.btnangry);
        // Each button starts transparent and 100 pixels off its place, then slides in while fading
        // to full opacity over 500 ms.
        angryButton.setAlpha(0f);
        angryButton.setTranslationX(-100f);
        angryButton.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();
        angry3Button = findViewById(R.id.btnangry3);
        angry3Button.setAlpha(0f);
        angry3Button.setTranslationY(-100f);
        // This third button comes in from above after 1000 ms, a second before the others, which
        // slide in from the sides after 2000 ms.
        angry3Button.animate().alpha(1f).translationY(0f).setDuration(500).setStartDelay(1000).start();
        angry2Button = findViewById(R.id.btnangry2);
        angry2Button.setAlpha(0f);
        angry2Button.setTranslationX(100f);
        angry2Button.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();
        angry4Button = findViewById(R.id.btnangry4);
        angry4Button.setAlpha(0f);
        angry4Button.setTranslationX(-100f);
        angry4Button.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();
        menuButton = findViewById(R.id.btnmenu);
        menuButton.setAlpha(0f);
        menuButton.setTranslationX(100f);
        menuButton.animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(2000).start();
        //ADS
        adDivider = findViewById(R.id.view);
        // The banner loads as soon as the screen is built; its listener decides whether it and the
        // divider take up space.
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
                                     // GONE rather than INVISIBLE frees the layout space on
                                     // failure; onAdLoaded sets both back to VISIBLE if a later
                                     // load succeeds.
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

        // FACEBOOK ===========================================
        // PRELOADING
        funnyInterstitial = new InterstitialAd(this, "YOUR_PLACEMENT_ID_1");
        // Only the dismissal callback acts: it starts Funny once the user closes the ad. For that
        // to happen, showingInterstitial keeps this activity from finishing while the ad covers
        // it. If the ad never loads, the menu's isAdLoaded check fails and Funny opens directly.
        InterstitialAdListener funnyInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent i = new Intent(getApplicationContext(), Funny.class);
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
        // Loading begins here in onCreate, so by the time the menu is used the ad may be ready to
        // show without delay.
        funnyInterstitial.loadAd(funnyInterstitial.buildLoadAdConfig()
                .withAdListener(funnyInterstitialListener)
                .withCacheFlags(CacheFlag.ALL)
                .build());

        // Same preload pattern; dismissing this ad starts Kitten.
        kittenInterstitial = new InterstitialAd(this, "YOUR_PLACEMENT_ID_2");
        InterstitialAdListener kittenInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent i = new Intent(getApplicationContext(), Kitten.class);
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
        kittenInterstitial.loadAd(kittenInterstitial.buildLoadAdConfig()
                .withAdListener(kittenInterstitialListener)
                .withCacheFlags(CacheFlag.ALL)
                .build());

        // Same preload pattern; dismissing this ad starts Credits.
        creditsInterstitial = new InterstitialAd(this, "YOUR_PLACEMENT_ID_3");
        InterstitialAdListener creditsInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent i = new Intent(getApplicationContext(), Credits.class);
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
        creditsInterstitial.loadAd(creditsInterstitial.buildLoadAdConfig()
                .withAdListener(creditsInterstitialListener)
                .withCacheFlags(CacheFlag.ALL)
                .build());

        //ADMOB INTERSTITIAL
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_1");
        // The AdMob interstitial is requested right after its unit id is set, since the id must be
        // in place before loadAd.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // This first listener only reloads after a close. The menu replaces it whenever it shows
        // the ad, so this one governs only a close that happens before any menu choice.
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
                                  // A shown interstitial is not shown again, so a new request
                                  // follows each close to have one ready for the next menu use.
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

        //ANI
        pulseView = findViewById(R.id.pv);
        // Runs the bounce animation once on the pulse view; the sound handlers separately start
        // and finish its pulse.
        pulseView.startAnimation(bounceAnimation);

    }

    /**
     * Entries of the choices3 array map by index: 0 Meow and 3 Purr go through the AdMob ad, 1
     * Funny, 2 Kitten and 4 Credits through their Facebook ads. When the ad is not loaded, the
     * target starts at once.
     */
    private void showNavigationDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Select");
        dialog.setItems(R.array.choices3,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                // The null check covers a click after onDestroy; isLoaded keeps an
                                // unfinished load from being shown.
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                    // The listener is replaced after show so that this close opens
                                    // Meow. It also requests a new ad, as the onCreate listener
                                    // did.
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

                                                              Intent i = new Intent(getApplicationContext(), Meow.class);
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
                                    // With no ad ready the user is not held up: Meow starts right
                                    // away.
                                    Intent i = new Intent(getApplicationContext(), Meow.class);
                                    startActivity(i);
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }

                                break;
                            case 1:
                                if (funnyInterstitial != null && funnyInterstitial.isAdLoaded()) {
                                    // Set before show, so the flag is already true when the ad's
                                    // pause reaches onPause.
                                    showingInterstitial = true;
                                    funnyInterstitial.show();
                                } else {
                                    Intent i = new Intent(getApplicationContext(), Funny.class);
                                    startActivity(i);
                                }
                                break;
                            case 2:
                                if (kittenInterstitial != null && kittenInterstitial.isAdLoaded()) {
                                    showingInterstitial = true;
                                    kittenInterstitial.show();
                                } else {
                                    Intent i = new Intent(getApplicationContext(), Kitten.class);
                                    startActivity(i);
                                }

                                break;
                            case 3:
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    // Same AdMob path as entry 0, except that the replacement
                                    // listener's close opens Purr.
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

                                                              Intent i = new Intent(getApplicationContext(), Purr.class);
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
                                    Intent i = new Intent(getApplicationContext(), Purr.class);
                                    startActivity(i);
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                                break;
                            case 4:
                                // Same Facebook path as entries 1 and 2; the credits ad's
                                // dismissal listener from onCreate starts Credits.
                                if (creditsInterstitial != null && creditsInterstitial.isAdLoaded()) {
                                    showingInterstitial = true;
                                    creditsInterstitial.show();
                                } else {
                                    Intent i = new Intent(getApplicationContext(), Credits.class);
                                    startActivity(i);
                                }
                                break;
                        }


                    }
                });
        // The dialog is built fresh on each menu tap, so no dialog state carries over between
        // uses.
        dialog.create().show();
    }
}
