package br.com.draroren.wfapp.models;

import io.realm.ChatRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.m;

/**
 * A contact. id is the primary key (ChatRealmProxy.createTable). A managed Chat is a
 * ChatRealmProxy, whose accessors read and write the stored row instead of these fields.
 */
public class Chat extends RealmObject implements ChatRealmProxyInterface {
    private long id;
    private String name;
    private String photo;
    private String status;
    private String lastMessageHour;
    private m<Conversation> conversations;

    public Chat() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).l();
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Path of the contact's picture. */
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /** Online, typing or "last seen at" text. */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastMessageHour() {
        return lastMessageHour;
    }

    public void setLastMessageHour(String lastMessageHour) {
        this.lastMessageHour = lastMessageHour;
    }

    public m<Conversation> getConversations() {
        return conversations;
    }
}
