/*
 * Maps a message's public accessors onto twelve fields through the short raw getter and setter
 * pairs at the end. Several public names land in fields with other names: the tick marker is kept
 * in status, the image path in photo, and the side in the two Boolean flags isIncoming and
 * isOutgoing, which setRightSide and setLeftSide always write together as opposites. hasText is
 * not given a public setter of its own; setMessage derives it from the text.
 */
package br.com.draroren.wfapp.models;

import io.realm.ConversationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * One message of a chat. idConversation is the primary key (ConversationRealmProxy.createTable).
 * The public accessors go through the raw ones below, which a managed Conversation (a
 * ConversationRealmProxy) overrides to reach the stored row.
 */
public class Conversation extends RealmObject implements ConversationRealmProxyInterface {
    private long idConversation;
    private long idChat;
    private String body;
    private String message;
    private String position;
    private String status;
    private String photo;
    private String time;
    private Boolean hasImage;
    private Boolean isIncoming;
    private Boolean isOutgoing;
    private boolean hasText;

    public Conversation() {
        // On a subclass that is a proxy, this runs its l() during construction, before the
        // subclass constructor body runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).l();
        }
    }

    public void setIdConversation(long idConversation) {
        c(idConversation);
    }

    /** -1 marks a message of a deleted chat. */
    public void setIdChat(long idChat) {
        // Resolves to d(long), the idChat setter; d(Boolean), with the same name, writes
        // isOutgoing instead.
        d(idChat);
    }

    public String getMessage() {
        return n();
    }

    /** Also sets hasText: true when the text is not empty. */
    public void setMessage(String message) {
        f(message);
        // message must not be null, since isEmpty is called on it; a message set to "" stores
        // hasText false, so it counts as having no text.
        a(!message.isEmpty());
    }

    /** Tick marker string, e.g. "R.drawable.msg_status_read". */
    public String getStatusIcon() {
        // Read from the status field; there is no separate icon field.
        return p();
    }

    public void setStatusIcon(String statusIcon) {
        h(statusIcon);
    }

    public String getTime() {
        return r();
    }

    public void setTime(String time) {
        j(time);
    }

    public String getImagePath() {
        // The image path is kept in the photo field.
        return q();
    }

    public void setImagePath(String imagePath) {
        i(imagePath);
    }

    public Boolean hasImage() {
        // Boxed, so it reads null on a new object until setHasImage has been called.
        return s();
    }

    public void setHasImage(Boolean hasImage) {
        b(hasImage);
    }

    /** Outgoing. */
    public Boolean isRightSide() {
        return u();
    }

    public void setRightSide() {
        // Boolean.TRUE and Boolean.FALSE select the Boolean overloads: d writes isOutgoing and c
        // writes isIncoming, not the long id setters with the same names.
        d(Boolean.TRUE);
        c(Boolean.FALSE);
    }

    /** Incoming. */
    public Boolean isLeftSide() {
        return t();
    }

    public void setLeftSide() {
        // Mirror of setRightSide; both flags are written, so after either call exactly one of them
        // is TRUE.
        c(Boolean.TRUE);
        d(Boolean.FALSE);
    }

    public boolean hasText() {
        // Primitive, so it reads false until setMessage has run.
        return v();
    }

    /**
     * The overloads c and d differ only by parameter type: the long versions write the ids, the
     * Boolean versions the side flags.
     */
    public long k() { return idConversation; }
    public void c(long value) { idConversation = value; }
    public long t_() { return idChat; }
    public void d(long value) { idChat = value; }
    public String m() { return body; }
    public void e(String value) { body = value; }
    public String n() { return message; }
    public void f(String value) { message = value; }
    public String o() { return position; }
    public void g(String value) { position = value; }
    public String p() { return status; }
    public void h(String value) { status = value; }
    public String q() { return photo; }
    public void i(String value) { photo = value; }
    public String r() { return time; }
    public void j(String value) { time = value; }
    public Boolean s() { return hasImage; }
    public void b(Boolean value) { hasImage = value; }
    public Boolean t() { return isIncoming; }
    public void c(Boolean value) { isIncoming = value; }
    public Boolean u() { return isOutgoing; }
    public void d(Boolean value) { isOutgoing = value; }
    public boolean v() { return hasText; }
    public void a(boolean value) { hasText = value; }
}
