package io.realm;

/**
 * The raw Conversation accessors, one getter and one setter per column, that
 * ConversationRealmProxy overrides to reach the stored row.
 */
public interface ConversationRealmProxyInterface {
    long k();                // idConversation
    void c(long value);
    long t_();               // idChat
    void d(long value);
    String m();              // body
    void e(String value);
    String n();              // message
    void f(String value);
    String o();              // position
    void g(String value);
    String p();              // status
    void h(String value);
    String q();              // photo
    void i(String value);
    String r();              // time
    void j(String value);
    Boolean s();             // hasImage
    void b(Boolean value);
    Boolean t();             // isIncoming
    void c(Boolean value);
    Boolean u();             // isOutgoing
    void d(Boolean value);
    boolean v();             // hasText
    void a(boolean value);
}
