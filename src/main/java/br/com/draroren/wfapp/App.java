/*
 * On process start, runs two library setup calls with this Application, builds a
 * RealmConfiguration naming Chat and Conversation and hands it to Realm, then stores itself for
 * getInstance().
 */
package br.com.draroren.wfapp;

import android.app.Application;

import br.com.draroren.wfapp.models.Chat;
import br.com.draroren.wfapp.models.Conversation;

import com.c.a.c.i;

import io.a.a.a.c;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        c.a(this, new com.c.a.a_2.a_3()
                .a(new i.a_2()
                        .a(false)
                        .a()).a());

        Realm.a(this);

        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .a()
                .a(new Chat(), new Conversation())
                .b();
        Realm.b(realmConfig);

        // Set last, so getInstance() returns null until the setup above has run.
        instance = this;
    }
}
