/*
 * Lets an operator pick a date and a game from spinners, enter a minimum and maximum, and write
 * that range to the Firebase Realtime Database under "Numbers" in three places, or generate three
 * distinct two-digit numbers and save them there too. A spinner selection fills the category and
 * range labels, and their texts become path segments for every write and read. After a write
 * completes, single-value reads fetch the same nodes back and show the stored values, a child
 * count and the last game name. Generate must run before Save to store real numbers, and the date
 * should be chosen before the spinner selection that builds the game name.
 */
package com.zendebex.quizapp;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * One onItemSelected serves all three spinners, so a selection in any of them sets every label
 * from the same position; every array has seven entries, so positions 0 to 6 are valid for each.
 */
public class AddNumbers extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    TextView tv_3numbers, tv_1number_range;
    /**
     * Set by the Generate button and read by the Save button; until Generate is pressed they keep
     * Java's default of 0, and 0 is what Save then writes.
     */
    int three1, three2, three3;
    Button btn, save_3_number, Generate_1_Number_ranges, view_1_number_ranges, Generate_3_Numbers;
    private DatabaseReference mDatabase;
    /**
     * Overwritten by each count read and only used inside that read's toasts.
     */
    int count = 0;
    /**
     * Indexed by a zero-based month, so month number m maps to monthArray[m - 1].
     */
    String[] monthArray = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    private SharedPreferences sharedPref;
    EditText ed_todays_game_name, minimum_number_1, maximun_number_1;
    TextView game_category,tv_maximun_number_1, game_category_range, last_game_name;
    String QuizType, QuizRange;
    DatePickerDialog datepicker;
    /**
     * Entry 0 is an empty string, so the blank choice leaves the category label empty and the
     * range button refuses to write.
     */
    String GamesCateories[] = {"", "One number quiz", "Three number quiz", "Five number quiz", "Seven number quiz", "Fifteen number quiz", "BOOM number quiz"};
    String GamesCateoriesRange[] = {"", "One number quiz Range", "Three number quiz Range", "Five number quiz Range", "Seven number quiz Range", "Fifteen number quiz Range", "BOOM number quiz Range"};

    /**
     * Entry 0 is two spaces rather than empty, so the blank game choice still passes the
     * empty-field check once added to the game name.
     */
    String game[] = {"  ", "Game 1", "Game 2", "Game 3", "Game 4", "Game 5", "Game 6"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_numbers);
        Spinner spin = findViewById(R.id.spinner);
        Spinner spin_GamesCateories = findViewById(R.id.spinner_GamesCateories);
        Spinner spin_GamesCateoriesRange = findViewById(R.id.spinner_GamesCateoriesRange);
        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, game);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spin.setAdapter(aa);
        spin.setOnItemSelectedListener(this);

        ArrayAdapter aa_GamesCateories = new ArrayAdapter(this, android.R.layout.simple_spinner_item, GamesCateories);
        aa_GamesCateories.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spin_GamesCateories.setAdapter(aa_GamesCateories);
        spin_GamesCateories.setOnItemSelectedListener(this);

        ArrayAdapter aa_GamesCateoriesRange = new ArrayAdapter(this, android.R.layout.simple_spinner_item, GamesCateoriesRange);
        aa_GamesCateoriesRange.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spin_GamesCateoriesRange.setAdapter(aa_GamesCateoriesRange);
        spin_GamesCateoriesRange.setOnItemSelectedListener(this);

        tv_maximun_number_1 = findViewById(R.id.tv_maximun_number_1);
        game_category = findViewById(R.id.game_category);
        game_category_range = findViewById(R.id.game_category_range);
        last_game_name=findViewById(R.id.last_game_name);
        //at   calender Action
        ed_todays_game_name = findViewById(R.id.ed_todays_game_name);
        // TYPE_NULL keeps the soft keyboard from opening, so the only way to set this field is the
        // date picker opened by the click listener.
        ed_todays_game_name.setInputType(InputType.TYPE_NULL);
        //at   calender Action
        ed_todays_game_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Today's date, used only to preselect the picker.
                final Calendar cur_calender = Calendar.getInstance();

                int date = cur_calender.get(Calendar.DATE);
                int month = cur_calender.get(Calendar.MONTH);
                int year = cur_calender.get(Calendar.YEAR);

                //at  defult Date set calender line
                datepicker = new DatePickerDialog(AddNumbers.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // The picker gives a zero-based month; after adding 1 the chain maps 1 to
                        // 12 onto monthArray, and "December" stays only if no branch matched.
                        // Example: monthOfYear 2 becomes 3 and gives "March", so day 5 is shown as
                        // "March 5 " followed by the year.
                        monthOfYear = monthOfYear + 1;
                        String MonthConvert = "December";
                        if (monthOfYear == 1) {
                            MonthConvert = monthArray[0];
                        } else if (monthOfYear == 2) {
                            MonthConvert = monthArray[1];
                        } else if (monthOfYear == 3) {
                            MonthConvert = monthArray[2];
                        } else if (monthOfYear == 4) {
                            MonthConvert = monthArray[3];
                        } else if (monthOfYear == 5) {
                            MonthConvert = monthArray[4];
                        } else if (monthOfYear == 6) {
                            MonthConvert = monthArray[5];
                        } else if (monthOfYear == 7) {
                            MonthConvert = monthArray[6];
                        } else if (monthOfYear == 8) {
                            MonthConvert = monthArray[7];
                        } else if (monthOfYear == 9) {
                            MonthConvert = monthArray[8];
                        } else if (monthOfYear == 10) {
                            MonthConvert = monthArray[9];
                        } else if (monthOfYear == 11) {
                            MonthConvert = monthArray[10];
                        } else if (monthOfYear == 12) {
                            MonthConvert = monthArray[11];
                        }
                        // This text is copied into the game name only when a spinner selection
                        // happens, so changing the date later has no effect until the next
                        // selection.
                        ed_todays_game_name.setText(MonthConvert + " " + dayOfMonth + " " + year);
                    }
                }, year, month, date);
                datepicker.show();
            }
        });

        Generate_1_Number_ranges = findViewById(R.id.Generate_1_Number_ranges);
        view_1_number_ranges = findViewById(R.id.view_1_number_ranges);
        minimum_number_1 = findViewById(R.id.minimum_number_1);
        maximun_number_1 = findViewById(R.id.maximun_number_1);

        tv_1number_range = findViewById(R.id.tv_1number_range);

        Generate_1_Number_ranges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for an empty string; a field of spaces passes. All four
                // values are needed because the two labels form the database path and the two
                // numbers form the stored range.
                if (minimum_number_1.getText().toString().matches("") || game_category.getText().toString().matches("") || game_category_range.getText().toString().matches("") || maximun_number_1.getText().toString().matches("")) {
                    Toast.makeText(AddNumbers.this, "there is empty field", Toast.LENGTH_SHORT).show();
                } else {
                    // The labels become database path segments and the two numbers are stored as
                    // text, not parsed.
                    AddNumberRange(game_category.getText().toString(), game_category_range.getText().toString(), minimum_number_1.getText().toString(), maximun_number_1.getText().toString());
                    // Shown at once, before the write finishes; the write's own result arrives
                    // later as a separate toast from AddNumberRange.
                    Toast.makeText(AddNumbers.this, "Range   Added", Toast.LENGTH_SHORT).show();
                    minimum_number_1.setText("");
                    maximun_number_1.setText("");
                }

            }
        });
        view_1_number_ranges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads with whatever the labels hold now, so it shows data for the current
                // selection, not necessarily the last one written.
                RetriveData(game_category.getText().toString(), game_category_range.getText().toString());

            }
        });

        tv_3numbers = findViewById(R.id.tv_3numbers);
        //at firease
        mDatabase = FirebaseDatabase.getInstance().getReference();

        Generate_3_Numbers = findViewById(R.id.Generate_3_Numbers);
        save_3_number = findViewById(R.id.save_3_number);
        Generate_3_Numbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Integer> numbers = new ArrayList<Integer>();
                Random rand = new Random();
                // nextInt(90) + 10 gives 10 to 99; a repeated value is skipped and drawn again, so
                // the loop ends with three distinct numbers.
                while (numbers.size() < 3) {

                    int number = rand.nextInt(90) + 10;
                    if (!numbers.contains(number)) {
                        numbers.add(number);
                    }
                }
                // Kept in fields so the Save button's separate click can use them.
                three1 = numbers.get(0);
                three2 = numbers.get(1);
                three3 = numbers.get(2);
                tv_3numbers.setText("NUMBER are  \n" + numbers.get(0) + "\n" + numbers.get(1) + "\n" + numbers.get(2) + "\n");

            }
        });

        save_3_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the last generated trio, or 0, 0, 0 if Generate was never pressed.
                AddThreeNumber(String.valueOf(three1), String.valueOf(three2), String.valueOf(three3));
                Toast.makeText(AddNumbers.this, "first element:" + three1 + "     second element:" + three2 + "     third element:" + three3, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position comes from whichever spinner fired, so the game spinner also changes the
        // category labels.
        game_category.setText(GamesCateories[position]);
        game_category_range.setText(GamesCateoriesRange[position]);
        // Builds the game name from the date text and the game label, for example the picked date
        // followed by " Game 2"; AddNumberRange stores this text with the range.
        tv_maximun_number_1.setText(ed_todays_game_name.getText().toString() + " " + game[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void AddNumberRange(final String quiztype, final String quizRange, String minimum, String maximum) {

        // push().getKey() only creates a unique key on the client without writing; it becomes the
        // model's id and a path segment below.
        String key = mDatabase.push().getKey();
        final QuizRangeModel quizRangeModel = new QuizRangeModel(key, minimum, maximum, tv_maximun_number_1.getText().toString());
        // setValue replaces this node, so it always holds only the latest range for the category;
        // when the write finishes, the same node is read back.
        mDatabase.child("Numbers").child("today quiz").child(quiztype).child(quizRange).setValue(quizRangeModel).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // On failure the task's exception message is shown instead.
                Toast.makeText(AddNumbers.this, task.isSuccessful() ? "Number  Added" : task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                RetriveData(quiztype, quizRange);

            }
        });
        // The push key sits above quizRange here, so each call adds a new entry under "play Demo"
        // instead of overwriting the last one.
        mDatabase.child("Numbers").child("play Demo").child(quiztype).child(key).child(quizRange).setValue(quizRangeModel).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Toast.makeText(AddNumbers.this, task.isSuccessful() ? "Demo Number  Added" : task.getException().getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Overwritten like "today quiz" and read back by RetriveData for the last-game line; no
        // result is shown for this write.
        mDatabase.child("Numbers").child("Last Game Name").child(quiztype).child(quizRange).setValue(quizRangeModel).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
            }
        });

    }

    /**
     * Same pattern as AddNumberRange, but on the fixed "three number quiz" path: one overwritten
     * "today quiz" node and one new "play Demo" entry per call under a fresh push key.
     */
    private void AddThreeNumber(String n1, String n2, String n3) {

        String key = mDatabase.push().getKey();
        final AddThreeNumberModel addThreeNumber = new AddThreeNumberModel(key, n1, n2, n3);
        mDatabase.child("Numbers").child("today quiz").child("three number quiz").setValue(addThreeNumber).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Toast.makeText(AddNumbers.this, task.isSuccessful() ? "Number  Added" : task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                // The no-argument overload reads this fixed node back.
                RetriveData();

            }
        });
        mDatabase.child("Numbers").child("play Demo").child("three number quiz").child(key).setValue(addThreeNumber).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Toast.makeText(AddNumbers.this, task.isSuccessful() ? "Demo Number  Added" : task.getException().getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Reads back the node written by AddNumberRange. Each listener is called once, with the data
     * as it is now, and is then dropped.
     */
    private void RetriveData(String quiztype, String quizRange) {
        mDatabase.child("Numbers").child("today quiz").child(quiztype).child(quizRange).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // getValue gives null for a missing child; putting null into the editor removes
                // that key, so the later getString falls back to "" and the text shows an empty
                // value.
                String minimum = snapshot.child("minimum").getValue(String.class);
                String maximum = snapshot.child("maximum").getValue(String.class);
                sharedPref = AddNumbers.this.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("mini", minimum);
                editor.putString("max", maximum);
                // The range goes through the activity's private preferences before display, so the
                // last fetched minimum and maximum stay stored there.
                editor.commit();
                String mini = sharedPref.getString("mini", "");
                String max = sharedPref.getString("max", "");
                tv_1number_range.setText("mini:" + mini + "\nmax:" + max);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(AddNumbers.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // A second independent read of the same node; its callback may arrive before or after the
        // first one.
        mDatabase.child("Numbers").child("today quiz").child(quiztype).child(quizRange).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // getChildrenCount counts the direct children of this node, which are the stored
                // model's fields, not a number of saved ranges.
                count = (int) snapshot.getChildrenCount();
                if (snapshot.exists()) {
//if there is value
                    for (DataSnapshot data : snapshot.getChildren()) {

                        // Raised inside the loop, so one long toast is queued per child, each with
                        // the same count.
                        Toast.makeText(AddNumbers.this.getApplicationContext(), "there is Value for today " + " And count is " + count, Toast.LENGTH_LONG).show();
                    }
                } else {
                    //If there is no value
                    Toast.makeText(getApplicationContext(), "No value for to day" + " And count is " + count, Toast.LENGTH_LONG).show();


                }

            }


            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read, such as one refused by database rules, is reported.
                Toast.makeText(AddNumbers.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Reads the node written last by AddNumberRange to show the most recent game name with its
        // range.
        mDatabase.child("Numbers").child("Last Game Name").child(quiztype).child(quizRange).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String gameName = snapshot.child("gameName").getValue(String.class);
                String minimum = snapshot.child("minimum").getValue(String.class);
                String maximum = snapshot.child("maximum").getValue(String.class);

                // A missing child concatenates as the text "null".
                last_game_name.setText(gameName + " \n Ranges :" + minimum + " , " + maximum + " ");
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(AddNumbers.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Counterpart of the two-argument RetriveData for the fixed "three number quiz" node written
     * by AddThreeNumber.
     */
    private void RetriveData() {

        mDatabase.child("Numbers").child("today quiz").child("three number quiz").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Missing children come back null and print as "null" in the text below.
                String id = snapshot.child("id").getValue(String.class);
                String one = snapshot.child("one").getValue(String.class);
                String two = snapshot.child("two").getValue(String.class);
                String three = snapshot.child("three").getValue(String.class);
                tv_3numbers.setText("id is" + id + " \n" + one + "  " + two + " " + three);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(AddNumbers.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Like the count read in the two-argument overload: the count is the number of fields in
        // the stored trio, and one toast is queued per field.
        mDatabase.child("Numbers").child("today quiz").child("three number quiz").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                count = (int) snapshot.getChildrenCount();
                if (snapshot.exists()) {
//if there is value
                    for (DataSnapshot data : snapshot.getChildren()) {

                        Toast.makeText(AddNumbers.this.getApplicationContext(), "there is Value for today " + " And count is " + count, Toast.LENGTH_LONG).show();
                    }
                } else {
                    //If there is no value
                    Toast.makeText(getApplicationContext(), "No value for to day" + " And count is " + count, Toast.LENGTH_LONG).show();


                }

            }


            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(AddNumbers.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
