/*
 * Binds the Chat model to rows of the class_Chat table. ChatColumnInfo resolves the six column
 * indices by name. A proxy reads and writes those columns through proxyState once l() has loaded
 * it from the context that BaseRealm.g.get() returns. The static helpers create the schema and
 * table, check an existing table in validateTable, and copy a Chat into a Realm. copyOrUpdate
 * chooses between updating the row found by id and copying into a new row, and both paths share a
 * cache so each source object is copied once. equals and hashCode identify a proxy by realm, table
 * and row, not by field values.
 */
package io.realm;

import br.com.draroren.wfapp.models.Chat;
import br.com.draroren.wfapp.models.Conversation;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.LinkView;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRealmProxy extends Chat
        implements io.realm.internal.RealmObjectProxy, ChatRealmProxyInterface {

    /**
     * Holds the column index of each Chat field for one table, each looked up by field name
     * through a(path, table, "Chat", field).
     */
    static final class ChatColumnInfo extends ColumnInfo
            implements Cloneable {

        public long idIndex;
        public long nameIndex;
        public long photoIndex;
        public long statusIndex;
        public long lastMessageHourIndex;
        public long conversationsIndex;

        ChatColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            final String tableName = "Chat";
            this.idIndex = a(path, table, tableName, "id");
            indicesMap.put("id", this.idIndex);
            this.nameIndex = a(path, table, tableName, "name");
            indicesMap.put("name", this.nameIndex);
            this.photoIndex = a(path, table, tableName, "photo");
            indicesMap.put("photo", this.photoIndex);
            this.statusIndex = a(path, table, tableName, "status");
            indicesMap.put("status", this.statusIndex);
            this.lastMessageHourIndex = a(path, table, tableName, "lastMessageHour");
            indicesMap.put("lastMessageHour", this.lastMessageHourIndex);
            this.conversationsIndex = a(path, table, tableName, "conversations");
            indicesMap.put("conversations", this.conversationsIndex);

            // The map is handed over only after all six indices are resolved, so it holds one
            // entry per field name.
            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo other) {
            final ChatColumnInfo otherInfo = (ChatColumnInfo) other;
            this.idIndex = otherInfo.idIndex;
            this.nameIndex = otherInfo.nameIndex;
            this.photoIndex = otherInfo.photoIndex;
            this.statusIndex = otherInfo.statusIndex;
            this.lastMessageHourIndex = otherInfo.lastMessageHourIndex;
            this.conversationsIndex = otherInfo.conversationsIndex;

            a(otherInfo.c());
        }

        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() {
            return copy();
        }

        public final ChatColumnInfo copy() {
            return (ChatColumnInfo) super.b();
        }
    }

    /**
     * columnInfo and proxyState stay null until l() runs; every accessor below reads through them.
     */
    private ChatColumnInfo columnInfo;
    private ProxyState<Chat> proxyState;
    /**
     * Built on the first getConversations call and reused afterwards, so all callers of one proxy
     * get the same object.
     */
    private m<Conversation> conversationsList;

    /**
     * The six field names in the same order used by ChatColumnInfo, createRealmObjectSchema and
     * createTable, matching validateTable's expected count of 6.
     */
    private static final List<String> FIELD_NAMES;
    static {
        final List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("photo");
        fieldNames.add("status");
        fieldNames.add("lastMessageHour");
        fieldNames.add("conversations");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    ChatRealmProxy() {
        proxyState.f();
    }

    @Override
    public void l() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        columnInfo = (ChatColumnInfo) context.c();
        proxyState = new ProxyState<Chat>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public long getId() {
        proxyState.a().e();
        return (long) proxyState.b().f(columnInfo.idIndex);
    }

    @Override
    public String getName() {
        // Each getter first calls proxyState.a().e() and then reads the row at the index held in
        // columnInfo; toString treats a null string result as "null".
        proxyState.a().e();
        return proxyState.b().k(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        // There are two write paths. When proxyState.e() is true, the value is written only if
        // proxyState.c() is also true, through the row's b() with the row index c() and a trailing
        // true. Otherwise the value goes straight to the row after proxyState.a().e(). If e() is
        // true and c() is false, the value is dropped with no error.
        if (proxyState.e()) {
            if (proxyState.c()) {
                final io.realm.internal.Row row = proxyState.b();
                // null takes its own call on both paths (a without a value, or c on the row)
                // instead of reaching the string overload.
                if (value == null) {
                    row.b().a(columnInfo.nameIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.nameIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.nameIndex);
            } else {
                proxyState.b().a(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public String getPhoto() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.photoIndex);
    }

    @Override
    public void setPhoto(String value) {
        // Same two-path write as setName, applied to the photo column.
        if (proxyState.e()) {
            if (proxyState.c()) {
                final io.realm.internal.Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.photoIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.photoIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.photoIndex);
            } else {
                proxyState.b().a(columnInfo.photoIndex, value);
            }
        }
    }

    @Override
    public String getStatus() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.statusIndex);
    }

    @Override
    public void setStatus(String value) {
        if (proxyState.e()) {
            if (proxyState.c()) {
                final io.realm.internal.Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.statusIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.statusIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            // On the direct path a null status goes through c(statusIndex), as in the other
            // setters.
            if (value == null) {
                proxyState.b().c(columnInfo.statusIndex);
            } else {
                proxyState.b().a(columnInfo.statusIndex, value);
            }
        }
    }

    @Override
    public String getLastMessageHour() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.lastMessageHourIndex);
    }

    @Override
    public void setLastMessageHour(String value) {
        // Same pattern for lastMessageHour; copy and update call it with whatever the source
        // holds, including null.
        if (proxyState.e()) {
            if (proxyState.c()) {
                final io.realm.internal.Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.lastMessageHourIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.lastMessageHourIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.lastMessageHourIndex);
            } else {
                proxyState.b().a(columnInfo.lastMessageHourIndex, value);
            }
        }
    }

    @Override
    public m<Conversation> getConversations() {
        // proxyState.a().e() runs on every call, even when the cached object is returned.
        proxyState.a().e();
        if(conversationsList != null) {
            return conversationsList;
        } else {
            final Class<Conversation> listClass = Conversation.class;
            // Only on first access: wraps the link data at conversationsIndex together with the
            // realm from proxyState.a().
            final LinkView linkView = proxyState.b().m(columnInfo.conversationsIndex);
            conversationsList = new m<Conversation>(listClass, linkView, proxyState.a());
            return conversationsList;
        }
    }

    @SuppressWarnings("cast")
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        // If a "Chat" entry already exists, it is returned unchanged without checking its
        // properties.
        if (!realmSchema.c("Chat")) {
            realmObjectSchema = realmSchema.b("Chat");
            realmObjectSchema.a(new Property("id", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.a(new Property("name", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("photo", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("status", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("lastMessageHour", RealmFieldType.STRING, false, false, false));
            // The conversations property links to the Conversation entry, so that entry is created
            // first when missing, and realmSchema.a("Conversation") then finds it.
            if (!realmSchema.c("Conversation")) {
                ConversationRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("conversations", RealmFieldType.LIST, realmSchema.a("Conversation")));
        } else {
            realmObjectSchema = realmSchema.a("Chat");
        }
        return realmObjectSchema;
    }

    public static Table createTable(SharedRealm sharedRealm) {
        Table table;
        // Table names carry the "class_" prefix; an existing table is returned as is, with no
        // columns added.
        if (!sharedRealm.a("class_Chat")) {
            table = sharedRealm.b("class_Chat");
            // id is added with false as the third argument and the four strings with true;
            // validateTable later insists that table.a(index) holds for each string column.
            table.a(RealmFieldType.INTEGER, "id", false);
            table.a(RealmFieldType.STRING, "name", true);
            table.a(RealmFieldType.STRING, "photo", true);
            table.a(RealmFieldType.STRING, "status", true);
            table.a(RealmFieldType.STRING, "lastMessageHour", true);
            // The link column needs its target table, so class_Conversation is created first if
            // absent.
            if (!sharedRealm.a("class_Conversation")) {
                ConversationRealmProxy.createTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "conversations", sharedRealm.b("class_Conversation"));
            table.i(table.a("id"));
            table.b("id");
        } else {
            table = sharedRealm.b("class_Chat");
        }
        return table;
    }

    public static ChatColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Checks run in a fixed order and stop at the first failure with
        // RealmMigrationNeededException; only the null-id check throws IllegalStateException
        // instead.
        if (!sharedRealm.a("class_Chat")){
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'Chat' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Chat");
        final long columnCount = table.b();
        // Example: 5 columns always fails. With 7 columns, the call fails unless allowExtraColumns
        // is set; in that case the count is logged and checking continues with all 7 entered in
        // columnTypes.
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every column name to its type, so the later checks test presence and type by name,
        // independent of position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.b(i), table.c(i));
        }

        // Indices are found by name, so extra columns tolerated above do not shift the six the
        // proxy uses.
        final ChatColumnInfo columnInfo = new ChatColumnInfo(sharedRealm.h(), table);

        if (!table.d()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        // The primary key must sit on the column ChatColumnInfo found for id; a key on any other
        // column fails, and the message names that column.
        if (table.c() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field " + table.b(table.c()) + " to field id");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // A row with a null id stops the check with IllegalStateException, whose message asks for
        // that object to be removed first.
        if (table.a(columnInfo.idIndex) && table.k(columnInfo.idIndex) != -1) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        if (!table.j(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // Each string field must exist, be STRING and satisfy table.a(index); name, photo, status
        // and lastMessageHour are checked this way in that order.
        if (!table.a(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("photo")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'photo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'photo' in existing Realm file.");
        }
        if (!table.a(columnInfo.photoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'photo' is required. Either set @Required to field 'photo' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.a(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastMessageHour")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'lastMessageHour' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastMessageHour") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'lastMessageHour' in existing Realm file.");
        }
        if (!table.a(columnInfo.lastMessageHourIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'lastMessageHour' is required. Either set @Required to field 'lastMessageHour' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("conversations")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'conversations'");
        }
        if (columnTypes.get("conversations") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Conversation' for field 'conversations'");
        }
        // conversations must be a LIST whose target, table.e(conversationsIndex), matches
        // class_Conversation; the error shows both tables' h() names.
        if (!sharedRealm.a("class_Conversation")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing class 'class_Conversation' for field 'conversations'");
        }
        Table conversationsTable = sharedRealm.b("class_Conversation");
        if (!table.e(columnInfo.conversationsIndex).a(conversationsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid RealmList type for field 'conversations': '" + table.e(columnInfo.conversationsIndex).h() + "' expected - was '" + conversationsTable.h() + "'");
        }

        // Returned only after every check passed, carrying the indices resolved before the checks.
        return columnInfo;
    }

    public static String getTableName() {
        return "class_Chat";
    }

    @SuppressWarnings("cast")
    public static Chat copyOrUpdate(Realm realm, Chat object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // An object attached to a Realm whose c differs from this realm's c is rejected before
        // anything else.
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy objectProxy = (io.realm.internal.RealmObjectProxy)object;
            if (objectProxy.u_().a() != null && objectProxy.u_().a().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }

        // An object already attached to a Realm with an equal f() is returned as is, with no copy
        // and no cache entry.
        if (object instanceof io.realm.internal.RealmObjectProxy && ((io.realm.internal.RealmObjectProxy)object).u_().a() != null && ((io.realm.internal.RealmObjectProxy)object).u_().a().f().equals(realm.f())) {
            return object;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // The cache maps source objects to proxies made in this call tree, so an object reached
        // twice yields one proxy and one row.
        io.realm.internal.RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Chat) cachedRealmObject;
        }

        Chat realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is looked up by primary key via getId(), and -1 means no such
        // row. Example: with update true and id 42 absent, the lookup gives -1 and canUpdate
        // becomes false. copy then runs with update still true, so linked Conversations are still
        // updated.
        if (canUpdate) {
            Table table = realm.b(Chat.class);
            long pkColumnIndex = table.c();
            long rowIndex = table.b(pkColumnIndex, ((ChatRealmProxyInterface) object).getId());
            if (rowIndex != -1) {
                try {
                    // The proxy is built while the context holds the found row and the Chat column
                    // info. It is cached before update starts, so nested copies that reach this
                    // object reuse it.
                    objectContext.a(realm, table.f(rowIndex), realm.f.a(Chat.class), false, Collections.<String> emptyList());
                    realmObject = new ChatRealmProxy();
                    cache.put(object, (io.realm.internal.RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by getId and copies every field into it. The update flag is only
     * passed on to linked Conversations.
     */
    public static Chat copy(Realm realm, Chat newObject, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // Repeats the cache check so a second request for the same source in one pass returns the
        // first proxy.
        io.realm.internal.RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Chat) cachedRealmObject;
        } else {
            Chat realmObject = realm.a(Chat.class, ((ChatRealmProxyInterface)newObject).getId(), false, Collections.<String>emptyList());
            // Cached before fields and links are copied, so anything below that leads back to
            // newObject finds this proxy instead of creating a second row.
            cache.put(newObject, (io.realm.internal.RealmObjectProxy) realmObject);


            ChatRealmProxyInterface realmObjectSource = (ChatRealmProxyInterface) newObject;
            ChatRealmProxyInterface realmObjectCopy = (ChatRealmProxyInterface) realmObject;


            // Fields go through the proxy setters, so null strings take each setter's null branch.
            realmObjectCopy.setName(realmObjectSource.getName());


            realmObjectCopy.setPhoto(realmObjectSource.getPhoto());


            realmObjectCopy.setStatus(realmObjectSource.getStatus());


            realmObjectCopy.setLastMessageHour(realmObjectSource.getLastMessageHour());


            m<Conversation> conversationsList = realmObjectSource.getConversations();
            // A null source list leaves the new row's conversations untouched. Otherwise items are
            // appended in source order, each taken from the cache or from
            // ConversationRealmProxy.copyOrUpdate with the caller's update flag.
            if (conversationsList != null) {
                m<Conversation> conversationsRealmList = realmObjectCopy.getConversations();
                for (int i = 0; i < conversationsList.size(); i++) {
                    Conversation item = conversationsList.b(i);
                    Conversation cacheconversations = (Conversation) cache.get(item);
                    if (cacheconversations != null) {
                        conversationsRealmList.a(cacheconversations);
                    } else {
                        conversationsRealmList.a(ConversationRealmProxy.copyOrUpdate(realm, item, update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    public static Chat update(Realm realm, Chat realmObject, Chat newObject, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        ChatRealmProxyInterface realmObjectTarget = (ChatRealmProxyInterface) realmObject;
        ChatRealmProxyInterface realmObjectSource = (ChatRealmProxyInterface) newObject;

        // Every field is overwritten from the source, including nulls; id is left alone because it
        // keyed the lookup.
        realmObjectTarget.setName(realmObjectSource.getName());

        realmObjectTarget.setPhoto(realmObjectSource.getPhoto());

        realmObjectTarget.setStatus(realmObjectSource.getStatus());

        realmObjectTarget.setLastMessageHour(realmObjectSource.getLastMessageHour());

        m<Conversation> conversationsList = realmObjectSource.getConversations();
        m<Conversation> conversationsRealmList = realmObjectTarget.getConversations();
        // Clearing first makes the target's conversations match the source's in order, and a null
        // source leaves them empty. Linked items here are always copied with update true, while
        // copy passes the caller's flag.
        conversationsRealmList.clear();
        if (conversationsList != null) {
            for (int i = 0; i < conversationsList.size(); i++) {
                Conversation item = conversationsList.b(i);
                Conversation cacheconversations = (Conversation) cache.get(item);
                if (cacheconversations != null) {
                    conversationsRealmList.a(cacheconversations);
                } else {
                    conversationsRealmList.a(ConversationRealmProxy.copyOrUpdate(realm, item, true, cache));
                }
            }
        }

        return realmObject;
    }

    @Override
    public String toString() {
        // An object for which RealmObject.b fails prints as "Invalid object" without reading any field.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // Example output: Chat =
        // [{id:7},{name:null},{photo:a},{status:b},{lastMessageHour:c},{conversations:RealmList<Conversation>[2]}];
        // linked Conversations appear only as a count.
        StringBuilder stringBuilder = new StringBuilder("Chat = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo:");
        stringBuilder.append(getPhoto() != null ? getPhoto() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessageHour:");
        stringBuilder.append(getLastMessageHour() != null ? getLastMessageHour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conversations:");
        stringBuilder.append("RealmList<Conversation>[").append(getConversations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState u_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares, so equal proxies hash alike and
        // field contents play no part. The long row index folds to an int by xor of its halves:
        // row 5 gives 5 ^ 0 = 5.
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().b().h();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another ChatRealmProxy can be equal; a plain Chat with the same id never is.
        if (o == null || getClass() != o.getClass()) return false;

        ChatRealmProxy aChat = (ChatRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aChat.proxyState.a().f();
        // A null path or table name matches only null; after those two, the row indices must
        // match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().h();
        String otherTableName = aChat.proxyState.b().b().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aChat.proxyState.b().c()) return false;

        return true;
    }

}
