/*
 * Base activity for the app's screens (Feedback extends it) that adds the main menu, whose
 * about-the-city item opens Abt_city, plus two interstitial-ad helpers. loadInterstitialAd creates
 * and starts loading the ad, so it has to run before showInterstitialAd can display anything.
 */
package com.belsarex.krishnagiribusinfo;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Common_pro extends AppCompatActivity {

    InterstitialAd mInterstitialAd;

    public void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAd() {
        // The null check lets showInterstitialAd be called before, or without, loadInterstitialAd,
        // and an ad that has not finished loading is skipped, not queued.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.abt_city_menu) {
            startActivity(new Intent(this, Abt_city.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
