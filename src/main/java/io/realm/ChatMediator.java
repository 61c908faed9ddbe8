/*
 * Routes Realm's per-model requests for Chat, Conversation and User to the matching proxy class.
 * Each overriding method compares the requested class with the three model classes by equality. It
 * then delegates to a static helper of ChatRealmProxy, ConversationRealmProxy or UserRealmProxy,
 * and any other class ends in throwing what c returns. The set of handled classes is fixed once in
 * a static block and handed out read-only.
 */
package io.realm;

import br.com.draroren.wfapp.models.Chat;
import br.com.draroren.wfapp.models.Conversation;
import br.com.draroren.wfapp.models.User;

import io.realm.annotations.RealmModule;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class ChatMediator extends io.realm.internal.m {

    /**
     * Fixed at class load and returned by a(), so every caller receives the same unmodifiable set
     * and cannot add models to it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(Chat.class);
        modelClasses.add(Conversation.class);
        modelClasses.add(User.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public RealmObjectSchema a(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        b(clazz);
        // The comparison uses equals, not isAssignableFrom, so a subclass of Chat falls through to
        // the throw branch; each model must be listed by its own class.
        if (clazz.equals(Chat.class)) {
            return ChatRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Conversation.class)) {
            return ConversationRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            throw c(clazz);
        }
    }

    @Override
    public Table a(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        b(clazz);
        if (clazz.equals(Chat.class)) {
            return ChatRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Conversation.class)) {
            return ConversationRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.createTable(sharedRealm);
        } else {
            throw c(clazz);
        }
    }

    @Override
    public ColumnInfo a(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        b(clazz);
        // allowExtraColumns is passed through unchanged; for Chat it decides whether a table with
        // more than six columns only gets logged instead of rejected.
        if (clazz.equals(Chat.class)) {
            return ChatRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Conversation.class)) {
            return ConversationRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            throw c(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E a(Realm realm, E obj, boolean update,
                                                      Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // obj is either a proxy, whose superclass is the model class, or the model class itself
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: a ChatRealmProxy instance resolves clazz to Chat, so proxies and plain Chat
        // objects both reach ChatRealmProxy.copyOrUpdate. The cast through clazz keeps the
        // caller's static type E.
        if (clazz.equals(Chat.class)) {
            return clazz.cast(ChatRealmProxy.copyOrUpdate(realm, (Chat) obj, update, cache));
        } else if (clazz.equals(Conversation.class)) {
            return clazz.cast(ConversationRealmProxy.copyOrUpdate(realm, (Conversation) obj, update, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.copyOrUpdate(realm, (User) obj, update, cache));
        } else {
            throw c(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, io.realm.internal.Row row,
                                                 ColumnInfo columnInfo, boolean acceptDefaultValue,
                                                 List<String> excludeFields) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        try {
            // The context is filled before any proxy is constructed because the proxy's l() reads
            // its realm, row and column info from BaseRealm.g.get(). The finally resets it with
            // f() even when c's throwable escapes for an unknown class.
            objectContext.a((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            b(clazz);
            if (clazz.equals(Chat.class)) {
                return clazz.cast(new ChatRealmProxy());
            } else if (clazz.equals(Conversation.class)) {
                return clazz.cast(new ConversationRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new UserRealmProxy());
            } else {
                throw c(clazz);
            }
        } finally {
            objectContext.f();
        }
    }

    @Override
    public String a(Class<? extends RealmModel> clazz) {
        b(clazz);
        if (clazz.equals(Chat.class)) {
            // Each proxy reports its own table name; ChatRealmProxy's is the same
            // "class_"-prefixed name it uses in createTable and validateTable.
            return ChatRealmProxy.getTableName();
        } else if (clazz.equals(Conversation.class)) {
            return ConversationRealmProxy.getTableName();
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.getTableName();
        } else {
            throw c(clazz);
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> a() {
        return MODEL_CLASSES;
    }

    @Override
    public boolean b() {
        return true;
    }
}
