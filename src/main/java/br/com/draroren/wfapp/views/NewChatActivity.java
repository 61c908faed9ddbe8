/*
 * Lets the user create a chat with a name, an optional cropped photo, and either an online flag, a
 * typing flag or a chosen last-seen time. onCreate binds the views and wires the listeners. A tap
 * on the picture or the photo row opens the image picker; onActivityResult sends the picked image
 * to startCrop and the crop result to handleCropResult, which keeps its path in photoPath. The
 * online and typing switches uncheck each other, and the status row opens a time picker that fills
 * lastSeenTime. Save calls buildChat, writes the new chat id to default shared preferences under
 * "id" and opens ConversationActivity.
 */
package br.com.draroren.wfapp.views;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.models.Chat;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.soundcloud.android.crop.Crop;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

public class NewChatActivity extends AppCompatActivity {
    protected Switch typingSwitch;
    protected Switch onlineSwitch;
    protected CircularImageView pictureButton;
    protected CircularImageView pictureImage;
    protected TextView contactName;
    protected TextView statusText;
    protected LinearLayout timeLayout;
    protected LinearLayout nameLayout;
    protected LinearLayout photoLayout;
    protected AppCompatButton saveButton;
    protected AppCompatButton deleteButton;
    protected Realm realm;
    /**
     * Holds an HH:mm time: "09:45" from onCreate until the time picker replaces it, e.g. picking
     * 7:05 gives "07:05".
     */
    protected String lastSeenTime;
    /**
     * Field name given to realm.a(Chat.class).a(idKey) in buildChat when it derives the next id.
     */
    protected final String idKey  = "id";
    /**
     * Null until a crop succeeds, then the cropped file path, or "" if the output URI has no path.
     * buildChat stores it on the chat and resets it to null.
     */
    protected String photoPath = null;

    /**
     * Reached from onActivityResult only for crop requests with an OK or crop-error code. On OK it
     * reads the output URI that startCrop passed to Crop.of, keeps its path and decodes that file
     * into pictureImage. On a crop error it shows the crop's error message in a short toast.
     */
    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            final Uri resultUri = Crop.getOutput(result);
            String path = resultUri.getPath();
            if(path != null){
                photoPath = path;
            } else photoPath = "";
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            pictureImage.setImageBitmap(bitmap);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates an empty, uniquely named .jpg in the app cache directory as the crop target. It then
     * opens the crop screen for the picked image, cut to a square of at most 640 by 640 pixels.
     * The result returns to onActivityResult as Crop.REQUEST_CROP. An IOException from creating
     * the file reaches the caller before any crop starts.
     */
    private void startCrop(Uri source) throws IOException {
        //To create the output path.
        String outputTemp = "temp" + UUID.randomUUID().toString();
        //The path that we will use to crop.
        Uri output = Uri.fromFile(File.createTempFile(outputTemp, ".jpg", this.getCacheDir()));

        //To make the cropping of the image
        Crop.of(source, output).asSquare().withMaxSize(640, 640).start(this);


    }

    /**
     * Opens a 24-hour picker set to the current hour and minute. The chosen time is zero-padded,
     * e.g. hour 9 and minute 5 become "09:05", and is shown after the last_time_seen_at text.
     * Nothing changes if the picker is dismissed.
     */
    private void showTimePicker() {
        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);


        TimePickerDialog mTimePicker = new TimePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {


                lastSeenTime = ( String.format("%02d:%02d", selectedHour, selectedMinute));
                statusText.setText(getString(R.string.last_time_seen_at) + lastSeenTime);


            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle((getString(R.string.select_time)));
        mTimePicker.show();

    }

    /**
     * Makes the toolbar the support action bar with white title text, a back arrow and the
     * conversation title. Any exception from the icon or title step is caught, so the screen still
     * opens.
     */
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.newchat_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.whiteColor));
        setSupportActionBar(toolbar);
        try {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
            getSupportActionBar().setTitle(R.string.conversation);
            }
            catch(Exception e) {
            e.getLocalizedMessage();
        }

    }

    /**
     * A pick started here returns to onActivityResult with Crop.REQUEST_PICK.
     */
    public void setupPictureButton(){
        pictureButton = (CircularImageView) findViewById(R.id.change_picture);
        pictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Crop.pickImage(NewChatActivity.this);
            }
        });

    }

    /**
     * Fills a new Chat between realm.b() and realm.c() and returns it. The id is 1 when
     * realm.a(Chat.class).a() is empty; otherwise it is one more than
     * realm.a(Chat.class).a(idKey), e.g. 4 gives 5. An empty name becomes the contact_without_name
     * string.
     */
    public Chat buildChat () {

        realm.b();

        int id = realm.a(Chat.class).a().isEmpty() ? 1 : realm.a(Chat.class).a(idKey).intValue() + 1;
        final Chat chat = realm.a(Chat.class, id);


        String name = contactName.getText().toString();
        if ( name.equals("") || name.isEmpty() ) {
           name = getResources().getString(R.string.contact_without_name);
        }

        if (contactName != null) {
            chat.setName(name);
            // Every status branch uses lastSeenTime as the hour; the online and typing branches
            // set it again to the same value.
            chat.setLastMessageHour(lastSeenTime);
            // Online takes precedence over typing. When neither is set, status holds the "last
            // seen at" text plus the chosen time.
            if (isOnline()) {
                chat.setStatus(getString(R.string.status_online));
                chat.setLastMessageHour(lastSeenTime);
            }
            else if (isTyping()) {
                chat.setStatus(getString(R.string.status_typing));
                chat.setLastMessageHour(lastSeenTime);
            }
            else {
                chat.setStatus(getString(R.string.last_time_seen_at) + lastSeenTime);
            }
            chat.setPhoto(photoPath);
        }
        else {
            chat.setName("Contato sem nome");
            chat.setLastMessageHour("10:45");
            chat.setStatus(getString(R.string.last_time_seen_at) + lastSeenTime);
            chat.setPhoto(photoPath);

        }

        realm.c();

        // Reset after realm.c() so a later chat built here starts without a photo; the returned
        // chat keeps the path.
        photoPath = null;

        return chat;
    }

    public boolean isOnline() {
        return  onlineSwitch.isChecked();
    }

    public boolean isTyping() {
        return typingSwitch.isChecked();
    }

    /**
     * A pick result passes the returned image URI to startCrop, and a crop result passes its code
     * to handleCropResult. If the crop file cannot be created, the stack trace is printed and no
     * crop starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only OK results and the crop error are handled.
        if (resultCode == RESULT_OK || resultCode == Crop.RESULT_ERROR) {
            if (requestCode == Crop.REQUEST_PICK) {
                try {
                    startCrop(result.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == Crop.REQUEST_CROP) {
                handleCropResult(resultCode, result);
            }
            super.onActivityResult(requestCode, resultCode, result);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds the views, opens realm, sets the default time, then wires the listeners.
     * setupPictureButton runs before the views are bound, and pictureImage is bound later to the
     * same view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newchat);



        setupPictureButton();
        // Kept for buildChat and closed in onDestroy.
        realm = Realm.k();
        contactName = (TextView) findViewById(R.id.contact_speech_name);
        statusText = (TextView) findViewById(R.id.editInfo);
        timeLayout = (LinearLayout) findViewById(R.id.linearlayout_editInfo);
        onlineSwitch = (Switch) findViewById(R.id.is_online);
        typingSwitch = (Switch) findViewById(R.id.is_typing);
        saveButton = (AppCompatButton) findViewById(R.id.save_button);
        deleteButton = (AppCompatButton) findViewById(R.id.delete_button);
        // Same view id as pictureButton, so the view that shows the cropped image also opens the
        // picker.
        pictureImage = (CircularImageView) findViewById(R.id.change_picture);
        nameLayout = (LinearLayout) findViewById(R.id.linear_layout_newchat_name);
        photoLayout = (LinearLayout) findViewById(R.id.linear_layout_newchat_photo);

        // Default hour and status time when the user never opens the picker.
        lastSeenTime = "09:45";


        setupToolbar();


        onlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // The other switch is unchecked first, because its listener may set the text
                    // black; the grey set afterwards then stays.
                    typingSwitch.setChecked(false);
                    statusText.setTextColor(Color.LTGRAY);
                }
                else {
                    statusText.setTextColor(Color.BLACK);
                }


            }
        });

        typingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    onlineSwitch.setChecked(false);
                    statusText.setTextColor(Color.LTGRAY);
                }
                else {
                    statusText.setTextColor(Color.BLACK);
                }

            }
        });

        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTimePicker();
                // show() returns before a time is picked, so both switches are cleared right away,
                // even if the picker is then cancelled.
                typingSwitch.setChecked(false);
                onlineSwitch.setChecked(false);
                statusText.setTextColor(Color.BLACK);

            }

        });

        // The whole time row acts the same as a tap on the status text.
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTimePicker();
                typingSwitch.setChecked(false);
                onlineSwitch.setChecked(false);
                statusText.setTextColor(Color.BLACK);

            }

        });



        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an exactly empty name is blocked here; buildChat still substitutes a
                // default name for the empty case.
                if ( contactName.getText().toString().equals("") ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewChatActivity.this, R.style.AlertDialogCustom);
                    builder.setTitle((R.string.alert));
                    builder.setMessage((R.string.contact_name_required_alertdialog));
                    builder.setPositiveButton((R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
                    else {

                            Chat chat = buildChat();

                            // finish() only marks this activity to close, so the rest of this
                            // handler still runs and starts the conversation screen.
                            finish();

                            Intent intent = new Intent(NewChatActivity.this, ConversationActivity.class);



                            Long chatId = chat.getId();

                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(NewChatActivity.this);
                            // commit() writes synchronously, so the id is stored before
                            // ConversationActivity starts.
                            prefs.edit().putString("id", chatId.toString()).commit();


                            // With CLEAR_TOP and SINGLE_TOP, a ConversationActivity already in the
                            // task is reused and the activities above it are closed, instead of a
                            // new one being stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            NewChatActivity.this.startActivity(intent);




                        }









                }



        });

        // Leaves the screen without writing anything.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Crop.pickImage(NewChatActivity.this);

            }
        });




    }

    /**
     * Closes the realm opened in onCreate and drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
        realm = null;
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
