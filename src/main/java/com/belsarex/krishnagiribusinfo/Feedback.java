/*
 * Feedback screen. A tap on send trims the typed text and, if nothing is left, marks the field
 * with an error and stops. Otherwise it puts the text as the body of a send intent and hands that
 * intent to a system chooser. The Up arrow closes the screen.
 */
package com.belsarex.krishnagiribusinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Feedback extends Common_pro {

    EditText feedback_msg;
    Button send_btn;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        feedback_msg = (EditText)findViewById(R.id.feedback_msg);
        send_btn = (Button)findViewById(R.id.send_btn);

        send_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String msg = feedback_msg.getText().toString().trim();

                if (msg.isEmpty()) {
                    feedback_msg.setError("Please enter your feedback");
                    return;
                }

                Intent in = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email, and since
                // no recipient is set the user fills one in.
                in.setType("message/rfc822");
                in.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
                in.putExtra(Intent.EXTRA_TEXT, msg);
                startActivity(Intent.createChooser(in, "Send Feedback"));
            }
        });
    }

    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

}
