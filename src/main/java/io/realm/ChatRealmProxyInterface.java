package io.realm;

import br.com.draroren.wfapp.models.Conversation;

/**
 * The Chat accessors that ChatRealmProxy overrides to reach the stored row.
 */
public interface ChatRealmProxyInterface {
    long getId();
    String getName();
    void setName(String value);
    String getPhoto();
    void setPhoto(String value);
    String getStatus();
    void setStatus(String value);
    String getLastMessageHour();
    void setLastMessageHour(String value);
    m<Conversation> getConversations();
}
