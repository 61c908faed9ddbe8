/*
 * Edits one stored Conversation: its message text, time, left or right side, and a three-state
 * status icon. onCreate looks the conversation up through realm, using the idChat field with
 * UserIdPrefs.getUserId() and the CONVERSATION_ID extra, and bindConversation copies it onto the
 * screen. The balloon and status rows switch the side, the status button and checked row cycle
 * statusCode, and the time views open a picker. Save writes every field back and delete sets
 * idChat to -1. Both do their work between realm.b() and realm.c() and then leave the screen.
 */
package br.com.draroren.wfapp.views;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.models.Conversation;
import br.com.draroren.wfapp.prefs.UserIdPrefs;

import io.realm.Realm;

import java.util.Calendar;

public class SettingMessageActivity extends AppCompatActivity {


    private ImageButton balloonButton;
    private ImageButton statusButton;
    private EditText speechEdit;
    private TextView timeText;
    private AppCompatButton deleteButton;
    private AppCompatButton saveButton;
    private LinearLayout statusLayout;
    private LinearLayout timeLayout;
    private LinearLayout checkedLayout;

    private View lineView;

    /**
     * Loaded once in onCreate and edited in place by the save and delete handlers.
     */
    private Conversation conversation;
    /**
     * 1, 2 or 3, standing for readStatus, receivedStatus and serverReceiveStatus in both
     * bindConversation and the save handler.
     */
    private Integer statusCode;
    /**
     * True after alignBalloonRight and false after alignBalloonLeft. Save turns it into
     * setRightSide or setLeftSide.
     */
    private Boolean alignRight;

    /**
     * These literal strings, not drawable ids, are what setStatusIcon stores and bindConversation
     * compares against.
     */
    private final String serverReceiveStatus = "R.drawable.msg_status_server_receive";
    private final String readStatus = "R.drawable.msg_status_read";
    private final String receivedStatus = "R.drawable.msg_status_received";



    private Realm realm;


    /**
     * Shows the right-hand bubble along with the checked row and divider line, which appear only
     * while the balloon is on the right.
     */
    private void alignBalloonRight() {

        alignRight = true;
        balloonButton.setBackgroundResource(R.drawable.speech_bubble_right);
        checkedLayout.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the left-hand bubble and removes the checked row and line from the layout.
     */
    private void alignBalloonLeft() {

        alignRight = false;
        balloonButton.setBackground(getResources().getDrawable(R.drawable.speech_bubble_left));
        checkedLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);

    }


    /**
     * Opens a 24-hour picker set to the current time and writes the choice to timeText,
     * zero-padded, e.g. 14 and 3 give "14:03". The conversation changes only when save reads
     * timeText.
     */
    private void showTimePicker() {
        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);


        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                timeText.setText( String.format("%02d:%02d", selectedHour, selectedMinute));


            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle(R.string.select_time);
        mTimePicker.show();

    }

    private void onSaveComplete() {

    }

    /**
     * Copies conversation onto the screen. The stored icon string is matched against the three
     * status fields to choose both the button background and statusCode.
     */
    private void bindConversation() {

        // Default code, kept when the stored icon matches none of the three strings; the button
        // then keeps its layout background.
        statusCode = 1;

        if (conversation != null) {
            speechEdit.setText(conversation.getMessage());
            timeText.setText(conversation.getTime());

            // A left-side message shows on the left. The save handler writes the same mapping
            // back: right is the right side, left is the left side.
            if (conversation.isLeftSide()) {
                alignBalloonLeft();
            }
            else {
                alignBalloonRight();
            }

            // e.g. a stored readStatus shows msg_status_client_read2 with code 1.
            if(conversation.getStatusIcon().equals(readStatus)) {
                statusButton.setBackground(getResources().getDrawable(R.drawable.msg_status_client_read2));
                statusCode = 1;
            }
            else if (conversation.getStatusIcon().equals(receivedStatus)) {
                statusButton.setBackground(getResources().getDrawable(R.drawable.msg_status_client_received2));
                statusCode = 2;
            }
            else if (conversation.getStatusIcon().equals(serverReceiveStatus)) {
                statusButton.setBackground(getResources().getDrawable(R.drawable.msg_status_server_receive));
                statusCode = 3;
            }


        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_message);

        balloonButton = (ImageButton) findViewById(R.id.img_balloon);
        statusButton = (ImageButton) findViewById(R.id.img_status);
        speechEdit = (EditText) findViewById(R.id.editText_speech);
        timeText = (TextView) findViewById(R.id.time_edit_speech);
        saveButton = (AppCompatButton) findViewById(R.id.save_button);
        deleteButton = (AppCompatButton) findViewById(R.id.delete_button);
        lineView = findViewById(R.id.view_line);
        statusLayout = (LinearLayout) findViewById(R.id.linear_layout_sent_or_received_message);
        timeLayout = (LinearLayout) findViewById(R.id.linear_layout_choose_time);
        checkedLayout = (LinearLayout) findViewById(R.id.linear_layout_checked);


        final Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);

        // Used by the save and delete handlers and closed in onDestroy.
        realm = Realm.k();

        // getExtras() is null when the intent has no extras, so the starting intent must carry
        // CONVERSATION_ID as an int.
        int id = getIntent().getExtras().getInt("CONVERSATION_ID");


        conversation = realm.a(Conversation.class).a("idChat", UserIdPrefs.getUserId()).a().a(id);



        // Runs once conversation is loaded and before any click can read alignRight or statusCode.
        bindConversation();




        // An exception while setting the icon or title is caught, so the screen still opens.
        try {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(R.string.set_message);
            }
        }
        catch(Exception e) {e.getLocalizedMessage();}


        balloonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!alignRight) {
                    alignBalloonRight();
                }
                else {
                    alignBalloonLeft();
                }

            }
        });


        // The status row flips the balloon side, just as the balloon does.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!alignRight) {
                    alignBalloonRight();
                }
                else {
                    alignBalloonLeft();
                }

            }
        });

        // Cycles 1 to 2 to 3 and back to 1 (read, received, server receive), e.g. one tap from
        // read shows received and sets code 2.
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (statusCode == 3) {
                    statusButton.setBackground(getResources().getDrawable(R.drawable.msg_status_client_read2));
                    statusCode = 1;
                }
                else if (statusCode == 1) {
                    statusButton.setBackground(getResources().getDrawable(R.drawable.msg_status_client_received2));
                    statusCode = 2;
                }
                else if (statusCode == 2) {
                    statusButton.setBackground(getResources().getDrawable(R.drawable.msg_status_server_receive));
                    statusCode = 3;
                }

            }
        });

       // Cycles the status exactly as the status button does.
       checkedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (statusCode == 3) {
                    statusButton.setBackground(getResources().getDrawable(R.drawable.msg_status_client_read2));
                    statusCode = 1;
                }
                else if (statusCode == 1) {
                    statusButton.setBackground(getResources().getDrawable(R.drawable.msg_status_client_received2));
                    statusCode = 2;
                }
                else if (statusCode == 2) {
                    statusButton.setBackground(getResources().getDrawable(R.drawable.msg_status_server_receive));
                    statusCode = 3;
                }

            }
        });





        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTimePicker();

            }

        });

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTimePicker();

            }

        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All field changes are made after realm.b(), and realm.b(conversation) is called
                // with the edited object before realm.c().
                realm.b();


                // Message text is kept in the message field and the time in the time field.
                // bindConversation reads them from the same fields.
                conversation.setMessage(speechEdit.getText().toString());
                conversation.setTime(timeText.getText().toString());

                if (alignRight) { conversation.setRightSide();}
                else { conversation.setLeftSide();}

                // Writes back the same strings that bindConversation matches, so a saved icon
                // reloads with the same code.
                if (statusCode == 2) {
                    conversation.setStatusIcon(receivedStatus);
                }
                else if (statusCode == 1) {
                    conversation.setStatusIcon(readStatus);
                }
                else if (statusCode == 3) {
                    conversation.setStatusIcon(serverReceiveStatus);
                }


                realm.b(conversation);


                realm.c();


                onSaveComplete();

                // Leaves the screen once realm.c() has run.
                onBackPressed();


            }



        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same realm.b(), realm.b(conversation), realm.c() order as save, but
                // changes only idChat.
                realm.b();
                // Delete marks the conversation with idChat -1 instead of removing it.
                conversation.setIdChat(-1L);
                realm.b(conversation);
                realm.c();
                onSaveComplete();

                onBackPressed();



            }
        });








    }

    /**
     * Closes the realm opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar back arrow behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
