/*
 * Shows three distinct random integers drawn from a minimum and maximum kept in this activity's
 * private preferences. A dialog opens at start, and its button starts an asynchronous Firebase
 * Realtime Database read of the range, then at once tries the draw from whatever the preferences
 * already hold. When no usable range is stored yet, the dialog opens again, so with nothing stored
 * the first press leads to a second one after the read has saved the values. These preferences
 * come from getPreferences and are kept apart from FIVEActivity's, even though both use the keys
 * "mini" and "max".
 */
package com.zendebex.quizapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Random;

public class GenerateIndividually extends AppCompatActivity {

    TextView tv_viewNumber;


    private DatabaseReference mDatabase;
    /**
     * Activity-private preferences; RetriveData writes the range into them and GetAllMainData
     * reads it.
     */
    private SharedPreferences sharedPref;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_individually);
        tv_viewNumber = findViewById(R.id.tv_viewNumber);
        sharedPref = getPreferences(Context.MODE_PRIVATE);
        mDatabase = FirebaseDatabase.getInstance().getReference();

        showAlertDialog();

    }



    private void showAlertDialog() {
        final AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.dialog_postive_layout, null);
        final Button btnDialog = view.findViewById(R.id.btnDialog);
        alertbuilder.setView(view);
        final AlertDialog dialog = alertbuilder.create();
        dialog.show();
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // RetriveData only registers a listener, so GetAllMainData works on the values
                // stored before this press.
                RetriveData();
                GetAllMainData();
                   dialog.dismiss();
            }
        });
    }

    private void GetAllMainData() {

        sharedPref = getPreferences(Context.MODE_PRIVATE);

        ArrayList<Integer> numbers = new ArrayList<>();

        // Until both keys hold a range of at least three integers, the dialog is shown again.
        if (sharedPref.getString("mini", "").matches("") || sharedPref.getString("max", "").matches("")
                || Integer.parseInt(sharedPref.getString("max", "")) - Integer.parseInt(sharedPref.getString("mini", "")) < 2) {
            Toast.makeText(this, "Try Again...", Toast.LENGTH_SHORT).show();
            showAlertDialog();
            // Returns after opening the new dialog, so no draw is made from a rejected range.
            return;
        }
        // Both keys are set here; non-numeric text makes parseInt throw NumberFormatException.
        int low = Integer.parseInt(sharedPref.getString("mini", ""));
        int high = Integer.parseInt(sharedPref.getString("max", ""));



        // The range holds at least three integers, so this ends. Example: mini 1, max 5 gives
        // nextInt(5) + 1, so values run from 1 to 5.
        while (numbers.size() < 3) {

            Random rand = new Random();
            int result = rand.nextInt((high - low) + 1) + low;
            if (!numbers.contains(result)) {
                numbers.add(result);
            }


        }


        // The numbers are shown in draw order and kept nowhere else, so the next draw replaces
        // them.
        tv_viewNumber.setText("Limits are : \n  max= " + high + "\n mini= " + low + "\n\n\n Guess Numbers are : \n" + numbers.get(0) +
                 "\n" + numbers.get(1) + "\n" + numbers.get(2) + "\n" );





    }

    private void RetriveData() {
        // Reads the one-number range, a different path from the one FIVEActivity reads.
        mDatabase.child("Numbers").child("today quiz").child("One number quiz").child("One number quiz Range").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the value as it is now.
                String mini = dataSnapshot.child("minimum").getValue(String.class);
                String max = dataSnapshot.child("maximum").getValue(String.class);


                // Uses the sharedPref opened in onCreate; commit writes synchronously, so a later
                // press reads these values. A missing child gives null, putString with null
                // removes the key, and the next draw brings back the dialog.
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("mini", mini);
                editor.putString("max", max);
                editor.commit();


            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Toast.makeText(GenerateIndividually.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
