/*
 * Demonstrates the distinct-number draw used for the quiz target: one button picks three different
 * values from 10 to 15 and shows them, and the other toasts the three values from the most recent
 * draw.
 */
package com.zendebex.quizapp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

public class RndomNumberNonRepeat extends AppCompatActivity {
    Button Button_random;
    Button save_3_number;
    TextView tv_random_number;
    int three1,three2,three3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rndom_number_non_repeat);


        Button_random=findViewById(R.id.Button_random);
        save_3_number=findViewById(R.id.Generate_3_Numbers);
        tv_random_number=findViewById(R.id.tv_random_number);

        Button_random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ArrayList<Integer> numbers = new ArrayList<Integer>();
                int random1;
                int mini = 10;
                int max = 15;
                // Repeats are discarded and drawing goes on until three distinct values are held;
                // nextInt(6) + 10 yields 10 to 15, six candidates, so the loop ends.
                while (numbers.size() < 3) {
                    Random random = new Random();
                    random1= random.nextInt(max - mini + 1) + mini;
                    if (!numbers.contains(random1)) {
                        numbers.add(random1);
                    }
                }

                three1=numbers.get(0);
                three2=numbers.get(1);
                three3=numbers.get(2);

                tv_random_number.setText( "NUMBER are  \n"+numbers.get(0)+"\n"+numbers.get(1)+"\n"+numbers.get(2)+"\n");


            }
        });

        save_3_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first draw all three fields still hold 0, Java's default for int
                // fields.
                Toast.makeText(RndomNumberNonRepeat.this, "first element "+three1+"\n" +
                        " second element"+"" +
                        ""+three2+"\n" +
                        " third element "+three3, Toast.LENGTH_SHORT).show();


            }
        });



    }


}
