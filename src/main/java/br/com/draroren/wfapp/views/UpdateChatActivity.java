package br.com.draroren.wfapp.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.models.Chat;

public class UpdateChatActivity extends NewChatActivity {

    @Override
    public Chat buildChat() {
        String name = contactName.getText().toString();
        long id = Long.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("id", ""));

        realm.b();
        Chat chat = realm.a(Chat.class).a("id", id).b();

        chat.setPhoto(photoPath);
        chat.setName(name);
        chat.setLastMessageHour(lastSeenTime);

        if (isOnline()) {
            chat.setStatus(getString(R.string.status_online));
            chat.setLastMessageHour(lastSeenTime);
        } else if (isTyping()) {
            chat.setStatus(getString(R.string.status_typing));
            chat.setLastMessageHour(lastSeenTime);
        } else {
            chat.setStatus(getString(R.string.last_time_seen_at) + lastSeenTime);
        }

        realm.b(chat);
        realm.c();

        return chat;
    }

    public void showStoredChat() {
        long id = Long.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("id", ""));

        Chat chat = realm.a(Chat.class).a("id", id).b();

        contactName.setText(chat.getName());

        try {
            if (chat.getLastMessageHour() != null) {
                lastSeenTime = chat.getLastMessageHour();
            } else {
                lastSeenTime = "09:45";
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        if (chat.getStatus().equals(getString(R.string.status_online))) {
            onlineSwitch.setChecked(true);
            typingSwitch.setChecked(false);
            statusText.setText(getResources().getString(R.string.last_time_seen_at) + lastSeenTime);
        } else if (chat.getStatus().equals(getString(R.string.status_typing))) {
            typingSwitch.setChecked(true);
            onlineSwitch.setChecked(false);
            statusText.setText(getResources().getString(R.string.last_time_seen_at) + lastSeenTime);
        } else {
            typingSwitch.setChecked(false);
            onlineSwitch.setChecked(false);
            statusText.setText(getResources().getString(R.string.last_time_seen_at) + lastSeenTime);
        }

        String path = chat.getPhoto();
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            pictureImage.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long id = Long.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("id", ""));
        Chat chat = realm.a(Chat.class).a("id", id).b();

        lastSeenTime = chat.getLastMessageHour();
        photoPath = chat.getPhoto();

        showStoredChat();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_update_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.confirm_btn) {
            buildChat();
            onBackPressed();

        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
