/*
 * Shows the chat list and routes to the other screens. onCreate records the display density and
 * screen size into ScaleUtil's static fields, opens a Realm that stays open for the activity's
 * life, and hands the chat results to ChatListAdapter. onResume makes the adapter rebind its rows,
 * so edits made on other screens show on return. The banner is hidden for premium users and loaded
 * for everyone else.
 */
package br.com.draroren.wfapp.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.ScaleUtil;
import br.com.draroren.wfapp.adapters.ChatListAdapter;
import br.com.draroren.wfapp.ads.AdsManager;
import br.com.draroren.wfapp.models.Chat;
import br.com.draroren.wfapp.premium.PremiumCheck;

import com.google.android.gms.ads.AdView;

import io.realm.Realm;

/**
 * The chat list: every stored chat, a button for a new one, and the settings and web page menu.
 */
public class MainActivity extends AppCompatActivity {

    private Realm realm;
    private ChatListAdapter chatListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Static fields shared through ScaleUtil; they are set here, before any list row is built,
        // so conversions that read them use this device's values.
        ScaleUtil.scale = getResources().getDisplayMetrics().density;
        getWindowManager().getDefaultDisplay().getSize(ScaleUtil.screenSize);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Kept in a field so it stays open until onDestroy closes it.
        realm = Realm.k();
        RecyclerView chatList = (RecyclerView) findViewById(R.id.chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatListAdapter = new ChatListAdapter(this);
        chatList.setAdapter(chatListAdapter);
        // The adapter keeps these results; onResume only asks it to redraw and does not query
        // again.
        chatListAdapter.setChats(realm.a(Chat.class).a());

        findViewById(R.id.new_chat_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, NewChatActivity.class));
            }
        });

        AdView adView = (AdView) findViewById(R.id.adView);
        // GONE also frees the banner's layout space, and for a premium user no banner is requested
        // here.
        if (PremiumCheck.isPremium()) {
            adView.setVisibility(View.GONE);
        } else {
            AdsManager.getInstance(this).loadBanner(adView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row when the user comes back, for example from NewChatActivity, without
        // building a new list.
        chatListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled; any other item goes to the superclass.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_website) {
            startActivity(new Intent(this, WebViewActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy; the adapter must not read chats after this point.
        realm.close();
    }
}
