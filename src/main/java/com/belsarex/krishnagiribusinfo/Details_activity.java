/*
 * Shows one bus route passed in through intent extras: the origin, destination, via, type and time
 * fill the text views, and the origin also goes into the title and the button label. A picture is
 * chosen by matching keywords in the type string. The inherited interstitial ad is loaded on
 * create and shown when the screen is left by the up arrow or the back key. The "More Buses"
 * button only finishes, which returns to the list that opened this screen.
 */
package com.belsarex.krishnagiribusinfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Details_activity extends Common_pro implements View.OnClickListener{

    String bus_from,bus_to,bus_via,bus_type,bus_time;
    TextView from_txt,to_txt,bus_via_txt,bus_type_txt,bus_time_txt;
    Button more_bus_btn;
    ImageView bus_image;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadInterstitialAd();

        // The extra keys must match the ones ListViewAdapter puts on a row click: bus_from,
        // bus_to, bus_via, bus_type and bus_time.
        Intent in = getIntent();

        bus_from = in.getStringExtra("bus_from");
        bus_to = in.getStringExtra("bus_to");
        bus_via = in.getStringExtra("bus_via");
        bus_type = in.getStringExtra("bus_type");
        bus_time = in.getStringExtra("bus_time");

        // For example, extras "A" and "B" give the title "A To B Bus Details".
        setTitle(bus_from+" To "+bus_to+" Bus Details");

        from_txt = (TextView)findViewById(R.id.from_txt);
        to_txt = (TextView)findViewById(R.id.to_txt);
        bus_via_txt = (TextView)findViewById(R.id.bus_via_txt);
        bus_type_txt = (TextView)findViewById(R.id.bus_type_txt);
        bus_time_txt = (TextView)findViewById(R.id.bus_time_txt);
        bus_image = (ImageView)findViewById(R.id.bus_image);

        more_bus_btn = (Button)findViewById(R.id.more_bus_btn);
        more_bus_btn.setText("More Buses From "+bus_from);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),"Candarab.ttf" );

        from_txt.setTypeface(custom_font);
        to_txt.setTypeface(custom_font);

        from_txt.setText(bus_from);
        to_txt.setText(bus_to);
        bus_via_txt.setText("Via : "+bus_via);
        bus_type_txt.setText("Type / Number : "+bus_type);
        bus_time_txt.setText("Time : "+bus_time);

        more_bus_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               finish();
            }
        });


        // These are independent ifs, so the last matching check wins. A type containing both
        // "SETC" and "AC" gets setc first and then ac; a type containing "City Bus" ends on
        // city_bus whatever matched before. If nothing matches, the layout's own image stays.
        // contains is case-sensitive.
        if(bus_type.contains("UD")||bus_type.contains("SETC")){
            bus_image.setImageResource(R.drawable.setc);
        }
        if(bus_type.contains("APSTRC")){
            bus_image.setImageResource(R.drawable.apstc);
        }
        if(bus_type.contains("PRTC")){
            bus_image.setImageResource(R.drawable.prtc);
        }
        if(bus_type.contains("Volvo")){
            bus_image.setImageResource(R.drawable.volvo);
        }

        if(bus_type.contains("UD") && bus_type.contains("AC")){
            bus_image.setImageResource(R.drawable.ac);
        }

        if(bus_type.contains("AC")){
            bus_image.setImageResource(R.drawable.ac);
        }
        if(bus_type.contains("Airavat")){
            bus_image.setImageResource(R.drawable.aira);
        }
        if(bus_type.contains("Rajahamsa")){
            bus_image.setImageResource(R.drawable.rajah);
        }
        if(bus_type.contains("City Bus")){
            bus_image.setImageResource(R.drawable.city_bus);
        }

    }

    @Override
    public void onClick(View v) {

    }



    /**
     * Same exit path as the back key: the ad is shown first, then the screen finishes.
     */
    public boolean onSupportNavigateUp() {
        showInterstitialAd();
        finish();
        return true;
    }

    /**
     * Back shows the ad and finishes. Returning false for every key reports the event as not
     * handled.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showInterstitialAd();
            finish();
        }

        return false;
    }

}
