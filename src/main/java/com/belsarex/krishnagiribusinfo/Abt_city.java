/*
 * Shows a static information screen from the abt_city layout, with its mat_content text drawn in
 * the Candarab.ttf asset font, and closes itself when the action bar's up arrow is pressed.
 */
package com.belsarex.krishnagiribusinfo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Abt_city extends Common_pro implements View.OnClickListener {

    TextView mat_content;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abt_city);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mat_content = (TextView)findViewById(R.id.mat_content);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "Candarab.ttf");

        mat_content.setTypeface(custom_font);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Finishing returns to the screen below in the back stack; returning true marks up-navigation
     * as handled.
     */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

}
