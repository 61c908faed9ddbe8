/*
 * Stores Conversation objects in a table named "class_Conversation" and serves their fields from
 * it. validateTable checks an existing table, column by column, against the twelve expected fields
 * and returns a ConversationColumnInfo holding their positions. createTable and
 * createRealmObjectSchema build that same layout from scratch. copyOrUpdate either overwrites the
 * row that already holds the source's idConversation, through copyValues, or inserts a new row,
 * through copy; both share an identity cache, so one source yields one managed object. Every
 * getter and setter reads or writes a column at a position taken from columnInfo, and columnInfo
 * and proxyState stay null until l() fills them from the BaseRealm.g context.
 */
package io.realm;

import br.com.draroren.wfapp.models.Conversation;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The managed form of Conversation: each interface getter and setter is overridden to work on a
 * table row instead of Java fields. equals and hashCode look at the realm, the table and the row
 * index, not at field values, so two proxies over the same row are equal even when they were
 * obtained separately.
 */
public class ConversationRealmProxy extends Conversation
        implements RealmObjectProxy, ConversationRealmProxyInterface {

    /**
     * Column positions of the 12 Conversation fields in one stored table. Adding a field means
     * updating, together, this class, a(ColumnInfo), FIELD_NAMES, the count of 12 in
     * validateTable, createTable, createRealmObjectSchema, copy, copyValues and toString.
     */
    static final class ConversationColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each of the twelve index fields holds the column position of the field with the same
         * name. The constructor sets them by name lookup, and a(ColumnInfo) later overwrites them
         * from another instance.
         */
        public long idConversationIndex;

        public long idChatIndex;

        public long bodyIndex;

        public long messageIndex;

        public long positionIndex;

        public long statusIndex;

        public long photoIndex;

        public long timeIndex;

        public long hasImageIndex;

        public long isIncomingIndex;

        public long isOutgoingIndex;

        public long hasTextIndex;

        /**
         * Looks up each column by name through a(path, table, "Conversation", name). The result is
         * stored in its field and also, under the same name, in indicesMap. That map is handed to
         * a(...) only after all twelve entries are in place. The order here matches FIELD_NAMES
         * and createTable.
         */
        ConversationColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<>(12);
            idConversationIndex = a(path, table, "Conversation", "idConversation");
            indicesMap.put("idConversation", idConversationIndex);
            idChatIndex = a(path, table, "Conversation", "idChat");
            indicesMap.put("idChat", idChatIndex);
            bodyIndex = a(path, table, "Conversation", "body");
            indicesMap.put("body", bodyIndex);
            messageIndex = a(path, table, "Conversation", "message");
            indicesMap.put("message", messageIndex);
            positionIndex = a(path, table, "Conversation", "position");
            indicesMap.put("position", positionIndex);
            statusIndex = a(path, table, "Conversation", "status");
            indicesMap.put("status", statusIndex);
            photoIndex = a(path, table, "Conversation", "photo");
            indicesMap.put("photo", photoIndex);
            timeIndex = a(path, table, "Conversation", "time");
            indicesMap.put("time", timeIndex);
            hasImageIndex = a(path, table, "Conversation", "hasImage");
            indicesMap.put("hasImage", hasImageIndex);
            isIncomingIndex = a(path, table, "Conversation", "isIncoming");
            indicesMap.put("isIncoming", isIncomingIndex);
            isOutgoingIndex = a(path, table, "Conversation", "isOutgoing");
            indicesMap.put("isOutgoing", isOutgoingIndex);
            hasTextIndex = a(path, table, "Conversation", "hasText");
            indicesMap.put("hasText", hasTextIndex);
            a(indicesMap);
        }

        /**
         * The result of super.b() is cast to this class, so anything else it returned would throw
         * ClassCastException here. Both b() and clone() route through this method.
         */
        public final ConversationColumnInfo copyColumnInfo() {
            return (ConversationColumnInfo)super.b();
        }

        /**
         * Overwrites all twelve indices with those of columnInfo, then passes the other instance's
         * c() to a(...). The argument is cast first, so a ColumnInfo of another model class throws
         * ClassCastException before any field changes.
         */
        @Override
        public final void a(ColumnInfo columnInfo) {
            ConversationColumnInfo other = (ConversationColumnInfo)columnInfo;
            idConversationIndex = other.idConversationIndex;
            idChatIndex = other.idChatIndex;
            bodyIndex = other.bodyIndex;
            messageIndex = other.messageIndex;
            positionIndex = other.positionIndex;
            statusIndex = other.statusIndex;
            photoIndex = other.photoIndex;
            timeIndex = other.timeIndex;
            hasImageIndex = other.hasImageIndex;
            isIncomingIndex = other.isIncomingIndex;
            isOutgoingIndex = other.isOutgoingIndex;
            hasTextIndex = other.hasTextIndex;
            a(other.c());
        }

        @Override
        public ColumnInfo b() {
            return copyColumnInfo();
        }

        /**
         * Does not call Object.clone; it returns copyColumnInfo(), the same as b().
         */
        @Override
        public Object clone() {
            return copyColumnInfo();
        }
    }


    /**
     * Names of the twelve stored fields in column order, wrapped as an unmodifiable list in the
     * static block at the end of the class.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Column positions used by every getter and setter; assigned only in l(), from
     * objectContext.c().
     */
    private ConversationColumnInfo columnInfo;
    /**
     * Stays null until l() runs. Every getter and setter dereferences it, so l() must have been
     * called before any of them.
     */
    private ProxyState<Conversation> proxyState;

    ConversationRealmProxy()
    {
        proxyState.f();
    }

    /**
     * Overwrites the eleven non-key fields of the managed realmObject with newObject's values and
     * returns realmObject; realm and cache are not read. idConversation is left out because the
     * row already carries that key, and c(long) throws whenever proxyState.e() is false. Overloads
     * pick the column: d(long) takes idChat from t_(), d(Boolean) takes isOutgoing from u(), b and
     * c take hasImage and isIncoming, a takes hasText, and e through j take body, message,
     * position, status, photo and time.
     */
    static Conversation copyValues(Realm realm, Conversation realmObject, Conversation newObject, Map<RealmModel, RealmObjectProxy> cache)
    {
        ((ConversationRealmProxyInterface)realmObject).d(((ConversationRealmProxyInterface)newObject).t_());
        ((ConversationRealmProxyInterface)realmObject).e(((ConversationRealmProxyInterface)newObject).m());
        ((ConversationRealmProxyInterface)realmObject).f(((ConversationRealmProxyInterface)newObject).n());
        ((ConversationRealmProxyInterface)realmObject).g(((ConversationRealmProxyInterface)newObject).o());
        ((ConversationRealmProxyInterface)realmObject).h(((ConversationRealmProxyInterface)newObject).p());
        ((ConversationRealmProxyInterface)realmObject).i(((ConversationRealmProxyInterface)newObject).q());
        ((ConversationRealmProxyInterface)realmObject).j(((ConversationRealmProxyInterface)newObject).r());
        ((ConversationRealmProxyInterface)realmObject).b(((ConversationRealmProxyInterface)newObject).s());
        ((ConversationRealmProxyInterface)realmObject).c(((ConversationRealmProxyInterface)newObject).t());
        ((ConversationRealmProxyInterface)realmObject).d(((ConversationRealmProxyInterface)newObject).u());
        ((ConversationRealmProxyInterface)realmObject).a(((ConversationRealmProxyInterface)newObject).v());
        return realmObject;
    }

    // Returns the object managed by this Realm; with update set, an existing row with the same
    // primary key is updated.
    public static Conversation copyOrUpdate(Realm realm, Conversation object, boolean update, Map<RealmModel, RealmObjectProxy> cache)
    {
        // Only a proxy can already be tied to a realm. A plain Conversation skips both checks
        // below and always goes on to the cache, the lookup or copy.
        boolean isProxy = object instanceof RealmObjectProxy;
        // A source proxy whose realm has a different c value from this realm is refused with
        // IllegalArgumentException.
        if (isProxy && ((RealmObjectProxy)object).u_().a() != null && ((RealmObjectProxy)object).u_().a().c != realm.c)
        {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy whose realm reports the same f() as this realm is returned unchanged, with no
        // lookup, no copy and no cache entry.
        if (isProxy && ((RealmObjectProxy)object).u_().a() != null && ((RealmObjectProxy)object).u_().a().f().equals(realm.f()))
        {
            return object;
        }
        // Taken before the cache check but used only when an existing row is found below.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // The cache holds sources already handled in this operation. A source reached twice maps
        // to one managed object instead of two rows with the same key.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null)
        {
            return (Conversation)cachedRealmObject;
        }
        ConversationRealmProxy realmObject = null;
        boolean canUpdate;
        // With update false there is no lookup at all, and the source always goes to copy, which
        // inserts.
        if (update)
        {
            canUpdate = true;
            Table table = realm.b(Conversation.class);
            // Looks for the row whose key column, table.c(), holds the source's idConversation
            // from k(). A result of -1 means no such row. For example, a source with key 42 in a
            // table without 42 falls through to copy.
            long rowIndex = table.b(table.c(), ((ConversationRealmProxyInterface)object).k());
            if (rowIndex != -1L)
            {
                try
                {
                    // l() takes its state from the BaseRealm.g context, so the proxy is created
                    // only after objectContext.a(...) has received this realm, the found row and
                    // the Conversation column info. The finally block calls objectContext.f() even
                    // when construction throws.
                    objectContext.a(realm, table.f(rowIndex), realm.f.a(Conversation.class), false, Collections.emptyList());
                    realmObject = new ConversationRealmProxy();
                    // Cached before copyValues runs, so a repeat of this source within the same
                    // operation maps to this proxy.
                    cache.put(object, realmObject);
                }
                finally
                {
                    objectContext.f();
                }
            } else
            {
                // No row carries the key, so the source falls through to copy and a new row is
                // inserted under that key.
                canUpdate = false;
            }
        } else
        {
            canUpdate = false;
        }
        // canUpdate ends up true only when update was set and a matching row was found. Then that
        // row's fields are overwritten; otherwise a new row is created.
        if (canUpdate)
        {
            return copyValues(realm, realmObject, object, cache);
        } else
        {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Checks an existing "class_Conversation" table against the twelve expected fields and returns
     * their positions; the first failing check throws. idConversation must be INTEGER, the primary
     * key and indexed. idChat (INTEGER) and hasText (BOOLEAN) need table.a(...) false. The six
     * strings and the other three Booleans need table.a(...) true. These rules match createTable,
     * whose third argument is false only for idConversation, idChat and hasText, and
     * createRealmObjectSchema, whose last flag is true for those same three.
     */
    public static ConversationColumnInfo validateTable(SharedRealm sharedrealm, boolean allowExtraColumns)
    {
        long columnCount;
        // A missing table is not created here; it is reported as needing migration.
        if (!sharedrealm.a("class_Conversation"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "The 'Conversation' class is missing from the schema for this Realm.");
        }
        Table table = sharedrealm.b("class_Conversation");
        columnCount = table.b();
        // Exactly 12 columns are expected. Fewer always fails. More fails unless allowExtraColumns
        // is set, in which case the count is only logged. Example: 14 columns with
        // allowExtraColumns true logs "expected 12 but was 14" and validation continues.
        if (columnCount != 12L) {
            if (columnCount < 12L)
            {
                throw new RealmMigrationNeededException(sharedrealm.h(), "Field count is less than expected - expected 12 but was " + columnCount);
            }
            if (!allowExtraColumns)
            {
                throw new RealmMigrationNeededException(sharedrealm.h(), "Field count is more than expected - expected 12 but was " + columnCount);
            }
            RealmLog.a("Field count is more than expected - expected 12 but was %1$d", columnCount);
        }
        // Collects every column's name and type, including any extra columns allowed above, so
        // each field is then checked by name rather than by position.
        HashMap<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0; i < columnCount; i++)
        {
            columnTypes.put(table.b(i), table.c(i));
        }

        // Built before the key checks, because they compare table.c() and run the null check
        // against positions found by name.
        ConversationColumnInfo columnInfo = new ConversationColumnInfo(sharedrealm.h(), table);
        if (!table.d())
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Primary key not defined for field 'idConversation' in existing Realm file. @PrimaryKey was added.");
        }
        // Passes only when the key column is the one named idConversation; otherwise the message
        // names the column that currently holds the key.
        if (table.c() != columnInfo.idConversationIndex)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Primary Key annotation definition was changed, from field " + table.b(table.c()) + " to field idConversation");
        }
        if (!columnTypes.containsKey("idConversation"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'idConversation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idConversation") != RealmFieldType.INTEGER)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'long' for field 'idConversation' in existing Realm file.");
        }
        // Throws IllegalStateException rather than a migration exception. This happens when the
        // key column reports table.a(...) true and table.k(...) returns a row index other than -1.
        if (table.a(columnInfo.idConversationIndex) && table.k(columnInfo.idConversationIndex) != -1L)
        {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'idConversation'. Either maintain the same type for primary key field 'idConversation', or remove the object with null value before migration.");
        }
        if (!table.j(table.a("idConversation")))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Index not defined for field 'idConversation' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("idChat"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'idChat' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idChat") != RealmFieldType.INTEGER)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'long' for field 'idChat' in existing Realm file.");
        }
        // For idChat the test is inverted: table.a(...) true fails. This matches the false passed
        // for idChat in createTable.
        if (table.a(columnInfo.idChatIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Field 'idChat' does support null values in the existing Realm file. Use corresponding boxed type for field 'idChat' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("body"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'body' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("body") != RealmFieldType.STRING)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'String' for field 'body' in existing Realm file.");
        }
        // The six string columns all need table.a(...) true, and createTable passes true for each
        // of them.
        if (!table.a(columnInfo.bodyIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Field 'body' is required. Either set @Required to field 'body' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("message"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'message' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("message") != RealmFieldType.STRING)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'String' for field 'message' in existing Realm file.");
        }
        if (!table.a(columnInfo.messageIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Field 'message' is required. Either set @Required to field 'message' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("position"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'position' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("position") != RealmFieldType.STRING)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'String' for field 'position' in existing Realm file.");
        }
        if (!table.a(columnInfo.positionIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Field 'position' is required. Either set @Required to field 'position' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.STRING)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.a(columnInfo.statusIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("photo"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'photo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photo") != RealmFieldType.STRING)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'String' for field 'photo' in existing Realm file.");
        }
        if (!table.a(columnInfo.photoIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Field 'photo' is required. Either set @Required to field 'photo' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("time"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("time") != RealmFieldType.STRING)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'String' for field 'time' in existing Realm file.");
        }
        if (!table.a(columnInfo.timeIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Field 'time' is required. Either set @Required to field 'time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hasImage"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'hasImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasImage") != RealmFieldType.BOOLEAN)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'Boolean' for field 'hasImage' in existing Realm file.");
        }
        // hasImage, isIncoming and isOutgoing follow the string rule, table.a(...) true. This
        // matches their Boolean getters, which can return null.
        if (!table.a(columnInfo.hasImageIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Field 'hasImage' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'hasImage' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isIncoming"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'isIncoming' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isIncoming") != RealmFieldType.BOOLEAN)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'Boolean' for field 'isIncoming' in existing Realm file.");
        }
        if (!table.a(columnInfo.isIncomingIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Field 'isIncoming' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'isIncoming' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isOutgoing"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'isOutgoing' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isOutgoing") != RealmFieldType.BOOLEAN)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'Boolean' for field 'isOutgoing' in existing Realm file.");
        }
        if (!table.a(columnInfo.isOutgoingIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Field 'isOutgoing' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'isOutgoing' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hasText"))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Missing field 'hasText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasText") != RealmFieldType.BOOLEAN)
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Invalid type 'boolean' for field 'hasText' in existing Realm file.");
        }
        // hasText is the one Boolean column checked like idChat. This matches its primitive setter
        // a(boolean) and getter v(), neither of which has a null case.
        if (table.a(columnInfo.hasTextIndex))
        {
            throw new RealmMigrationNeededException(sharedrealm.h(), "Field 'hasText' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasText' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Returns the existing "Conversation" schema when realmSchema.c reports one, so a second call
     * adds nothing. Otherwise it registers twelve properties in column order.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema)
    {
        if (realmSchema.c("Conversation"))
        {
            return realmSchema.a("Conversation");
        }
        RealmObjectSchema objectSchema = realmSchema.b("Conversation");
        // Only idConversation sets the two middle flags to true.
        objectSchema.a(new Property("idConversation", RealmFieldType.INTEGER, true, true, true));
        objectSchema.a(new Property("idChat", RealmFieldType.INTEGER, false, false, true));
        objectSchema.a(new Property("body", RealmFieldType.STRING, false, false, false));
        objectSchema.a(new Property("message", RealmFieldType.STRING, false, false, false));
        objectSchema.a(new Property("position", RealmFieldType.STRING, false, false, false));
        objectSchema.a(new Property("status", RealmFieldType.STRING, false, false, false));
        objectSchema.a(new Property("photo", RealmFieldType.STRING, false, false, false));
        objectSchema.a(new Property("time", RealmFieldType.STRING, false, false, false));
        objectSchema.a(new Property("hasImage", RealmFieldType.BOOLEAN, false, false, false));
        objectSchema.a(new Property("isIncoming", RealmFieldType.BOOLEAN, false, false, false));
        objectSchema.a(new Property("isOutgoing", RealmFieldType.BOOLEAN, false, false, false));
        objectSchema.a(new Property("hasText", RealmFieldType.BOOLEAN, false, false, true));
        return objectSchema;
    }

    /**
     * Creates the table with twelve columns when it does not exist yet. Otherwise it returns the
     * existing table without looking at its columns, which is left to validateTable.
     */
    public static Table createTable(SharedRealm sharedrealm)
    {
        if (!sharedrealm.a("class_Conversation"))
        {
            Table table = sharedrealm.b("class_Conversation");
            // The third argument of each call must stay in step with the table.a(...) checks in
            // validateTable, which find these columns by name.
            table.a(RealmFieldType.INTEGER, "idConversation", false);
            table.a(RealmFieldType.INTEGER, "idChat", false);
            table.a(RealmFieldType.STRING, "body", true);
            table.a(RealmFieldType.STRING, "message", true);
            table.a(RealmFieldType.STRING, "position", true);
            table.a(RealmFieldType.STRING, "status", true);
            table.a(RealmFieldType.STRING, "photo", true);
            table.a(RealmFieldType.STRING, "time", true);
            table.a(RealmFieldType.BOOLEAN, "hasImage", true);
            table.a(RealmFieldType.BOOLEAN, "isIncoming", true);
            table.a(RealmFieldType.BOOLEAN, "isOutgoing", true);
            table.a(RealmFieldType.BOOLEAN, "hasText", false);
            // These two calls on idConversation are the counterpart of validateTable's index check
            // and primary-key check on the same field.
            table.i(table.a("idConversation"));
            table.b("idConversation");
            return table;
        } else
        {
            return sharedrealm.b("class_Conversation");
        }
    }

    /**
     * Inserts a new row without checking for an existing key. A source already in the cache
     * returns its earlier result. copyOrUpdate reaches this only when update is false or no row matched.
     */
    public static Conversation copy(Realm realm, Conversation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache)
    {
        RealmObjectProxy cachedObject = cache.get(newObject);
        if (cachedObject != null)
        {
            return (Conversation)cachedObject;
        }
        // The key from k() is supplied when the row is created, because c(long) refuses to write
        // the key afterwards.
        Conversation realmObject = realm.a(Conversation.class, Long.valueOf(((ConversationRealmProxyInterface)newObject).k()), false, Collections.emptyList());
        // Cached before the fields are set, so a repeat of this source within the same operation
        // returns this object instead of creating a second row.
        cache.put(newObject, (RealmObjectProxy)realmObject);
        ((ConversationRealmProxyInterface)realmObject).d(((ConversationRealmProxyInterface)newObject).t_());
        ((ConversationRealmProxyInterface)realmObject).e(((ConversationRealmProxyInterface)newObject).m());
        ((ConversationRealmProxyInterface)realmObject).f(((ConversationRealmProxyInterface)newObject).n());
        ((ConversationRealmProxyInterface)realmObject).g(((ConversationRealmProxyInterface)newObject).o());
        ((ConversationRealmProxyInterface)realmObject).h(((ConversationRealmProxyInterface)newObject).p());
        ((ConversationRealmProxyInterface)realmObject).i(((ConversationRealmProxyInterface)newObject).q());
        ((ConversationRealmProxyInterface)realmObject).j(((ConversationRealmProxyInterface)newObject).r());
        ((ConversationRealmProxyInterface)realmObject).b(((ConversationRealmProxyInterface)newObject).s());
        ((ConversationRealmProxyInterface)realmObject).c(((ConversationRealmProxyInterface)newObject).t());
        ((ConversationRealmProxyInterface)realmObject).d(((ConversationRealmProxyInterface)newObject).u());
        ((ConversationRealmProxyInterface)realmObject).a(((ConversationRealmProxyInterface)newObject).v());
        return realmObject;
    }

    /**
     * The table name with its "class_" prefix. validateTable and createTable spell out the same
     * literal, so a rename must touch all three.
     */
    public static String getTableName()
    {
        return "class_Conversation";
    }

    /**
     * Writes hasText. Two paths are shared by every setter below. When proxyState.e() is true, the
     * value is written through row.b() at the row's own index row.c() with a trailing true, but
     * only if proxyState.c() is also true; otherwise nothing happens. When proxyState.e() is
     * false, proxyState.a().e() is called first and then the row is written directly. A primitive
     * boolean needs no null branch.
     */
    @Override
    public void a(boolean value)
    {
        if (proxyState.e())
        {
            if (proxyState.c())
            {
                Row row = proxyState.b();
                row.b().a(columnInfo.hasTextIndex, row.c(), value, true);
            }
            return;
        } else
        {
            proxyState.a().e();
            proxyState.b().a(columnInfo.hasTextIndex, value);
            return;
        }
    }

    /**
     * Writes hasImage on the same two paths as a(boolean). Null goes to row.b().a(index, row,
     * true) or to c(index) instead of a boolean value.
     */
    @Override
    public void b(Boolean value)
    {
        if (proxyState.e())
        {
            if (proxyState.c())
            {
                Row row = proxyState.b();
                if (value == null)
                {
                    row.b().a(columnInfo.hasImageIndex, row.c(), true);
                    return;
                } else
                {
                    row.b().a(columnInfo.hasImageIndex, row.c(), value.booleanValue(), true);
                    return;
                }
            }
        } else
        {
            proxyState.a().e();
            if (value == null)
            {
                proxyState.b().c(columnInfo.hasImageIndex);
                return;
            } else
            {
                proxyState.b().a(columnInfo.hasImageIndex, value.booleanValue());
                return;
            }
        }
    }

    // The primary key cannot be changed on a managed object.
    @Override
    public void c(long value)
    {
        // On the e()-false path the key is never written: proxyState.a().e() runs and then
        // RealmException is thrown. On the other path the value is dropped without error, so the
        // key has to be supplied when copy creates the row.
        if (!proxyState.e())
        {
            proxyState.a().e();
            throw new RealmException("Primary key field 'idConversation' cannot be changed after object was created.");
        } else
        {
            return;
        }
    }

    /**
     * Writes isIncoming with the same null handling as b(Boolean).
     */
    @Override
    public void c(Boolean value)
    {
        if (proxyState.e())
        {
            if (proxyState.c())
            {
                Row row = proxyState.b();
                if (value == null)
                {
                    row.b().a(columnInfo.isIncomingIndex, row.c(), true);
                    return;
                } else
                {
                    row.b().a(columnInfo.isIncomingIndex, row.c(), value.booleanValue(), true);
                    return;
                }
            }
        } else
        {
            proxyState.a().e();
            if (value == null)
            {
                proxyState.b().c(columnInfo.isIncomingIndex);
                return;
            } else
            {
                proxyState.b().a(columnInfo.isIncomingIndex, value.booleanValue());
                return;
            }
        }
    }

    /**
     * Writes idChat. It takes a primitive long, so as in a(boolean) there is no null branch.
     */
    @Override
    public void d(long value)
    {
        if (proxyState.e())
        {
            if (proxyState.c())
            {
                Row row = proxyState.b();
                row.b().a(columnInfo.idChatIndex, row.c(), value, true);
            }
            return;
        } else
        {
            proxyState.a().e();
            proxyState.b().a(columnInfo.idChatIndex, value);
            return;
        }
    }

    /**
     * Writes isOutgoing. It shares the name d with the idChat setter, so the argument type picks
     * the column: a long reaches idChat and a Boolean reaches isOutgoing.
     */
    @Override
    public void d(Boolean value)
    {
        if (proxyState.e())
        {
            if (proxyState.c())
            {
                Row row = proxyState.b();
                if (value == null)
                {
                    row.b().a(columnInfo.isOutgoingIndex, row.c(), true);
                    return;
                } else
                {
                    row.b().a(columnInfo.isOutgoingIndex, row.c(), value.booleanValue(), true);
                    return;
                }
            }
        } else
        {
            proxyState.a().e();
            if (value == null)
            {
                proxyState.b().c(columnInfo.isOutgoingIndex);
                return;
            } else
            {
                proxyState.b().a(columnInfo.isOutgoingIndex, value.booleanValue());
                return;
            }
        }
    }

    /**
     * Writes body. Null takes the separate null path; any other string, including an empty one, is
     * stored as given.
     */
    @Override
    public void e(String value)
    {
        if (proxyState.e())
        {
            if (proxyState.c())
            {
                Row row = proxyState.b();
                if (value == null)
                {
                    row.b().a(columnInfo.bodyIndex, row.c(), true);
                    return;
                } else
                {
                    row.b().a(columnInfo.bodyIndex, row.c(), value, true);
                    return;
                }
            }
        } else
        {
            proxyState.a().e();
            if (value == null)
            {
                proxyState.b().c(columnInfo.bodyIndex);
                return;
            } else
            {
                proxyState.b().a(columnInfo.bodyIndex, value);
                return;
            }
        }
    }

    /**
     * Two proxies are equal when their realm f() values are equal, their table h() names are equal
     * and their row index c() is the same; a null counts as equal only to another null. Field
     * contents are never compared, and a plain Conversation is never equal to a proxy because
     * getClass() must match.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this != obj)
        {
            if (obj != null && getClass() == obj.getClass())
            {
                ConversationRealmProxy other = (ConversationRealmProxy)obj;
                String name = proxyState.a().f();
                String otherName = other.proxyState.a().f();
                boolean matches;
                if (name != null)
                {
                    matches = name.equals(otherName);
                } else
                {
                    matches = otherName == null;
                }
                if (matches)
                {
                    name = proxyState.b().b().h();
                    otherName = other.proxyState.b().b().h();
                    if (name != null)
                    {
                        matches = name.equals(otherName);
                    } else
                    {
                        matches = otherName == null;
                    }
                    if (matches)
                    {
                        if (proxyState.b().c() == other.proxyState.b().c())
                        {
                            return true;
                        } else
                        {
                            return false;
                        }
                    } else
                    {
                        return false;
                    }
                } else
                {
                    return false;
                }
            } else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes message; same shape as e(String) on its own column.
     */
    @Override
    public void f(String value)
    {
        if (proxyState.e())
        {
            if (proxyState.c())
            {
                Row row = proxyState.b();
                if (value == null)
                {
                    row.b().a(columnInfo.messageIndex, row.c(), true);
                    return;
                } else
                {
                    row.b().a(columnInfo.messageIndex, row.c(), value, true);
                    return;
                }
            }
        } else
        {
            proxyState.a().e();
            if (value == null)
            {
                proxyState.b().c(columnInfo.messageIndex);
                return;
            } else
            {
                proxyState.b().a(columnInfo.messageIndex, value);
                return;
            }
        }
    }

    /**
     * Writes position; same shape as e(String).
     */
    @Override
    public void g(String value)
    {
        if (proxyState.e())
        {
            if (proxyState.c())
            {
                Row row = proxyState.b();
                if (value == null)
                {
                    row.b().a(columnInfo.positionIndex, row.c(), true);
                    return;
                } else
                {
                    row.b().a(columnInfo.positionIndex, row.c(), value, true);
                    return;
                }
            }
        } else
        {
            proxyState.a().e();
            if (value == null)
            {
                proxyState.b().c(columnInfo.positionIndex);
                return;
            } else
            {
                proxyState.b().a(columnInfo.positionIndex, value);
                return;
            }
        }
    }

    /**
     * Writes status; same shape as e(String).
     */
    @Override
    public void h(String value)
    {
        if (proxyState.e())
        {
            if (proxyState.c())
            {
                Row row = proxyState.b();
                if (value == null)
                {
                    row.b().a(columnInfo.statusIndex, row.c(), true);
                    return;
                } else
                {
                    row.b().a(columnInfo.statusIndex, row.c(), value, true);
                    return;
                }
            }
        } else
        {
            proxyState.a().e();
            if (value == null)
            {
                proxyState.b().c(columnInfo.statusIndex);
                return;
            } else
            {
                proxyState.b().a(columnInfo.statusIndex, value);
                return;
            }
        }
    }

    /**
     * Combines the same three values that equals compares, so equal proxies hash alike. Example:
     * null realm and table names with row 5 give (0 + 527*31)*31 + 5 = 506452. The XOR with
     * rowIndex >>> 32 folds in the high half of the long and leaves indices below 2^32 unchanged.
     */
    @Override
    public int hashCode()
    {
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().b().h();
        long rowIndex = proxyState.b().c();
        int realmNameHash;
        if (realmName != null)
        {
            realmNameHash = realmName.hashCode();
        } else
        {
            realmNameHash = 0;
        }
        int tableNameHash;
        if (tableName != null)
        {
            tableNameHash = tableName.hashCode();
        } else
        {
            tableNameHash = 0;
        }
        return (tableNameHash + ((realmNameHash + 527) * 31)) * 31 + (int)(rowIndex ^ rowIndex >>> 32);
    }

    /**
     * Writes photo; same shape as e(String).
     */
    @Override
    public void i(String value)
    {
        if (proxyState.e())
        {
            if (proxyState.c())
            {
                Row row = proxyState.b();
                if (value == null)
                {
                    row.b().a(columnInfo.photoIndex, row.c(), true);
                    return;
                } else
                {
                    row.b().a(columnInfo.photoIndex, row.c(), value, true);
                    return;
                }
            }
        } else
        {
            proxyState.a().e();
            if (value == null)
            {
                proxyState.b().c(columnInfo.photoIndex);
                return;
            } else
            {
                proxyState.b().a(columnInfo.photoIndex, value);
                return;
            }
        }
    }

    /**
     * Writes time; same shape as e(String).
     */
    @Override
    public void j(String value)
    {
        if (proxyState.e())
        {
            if (proxyState.c())
            {
                Row row = proxyState.b();
                if (value == null)
                {
                    row.b().a(columnInfo.timeIndex, row.c(), true);
                    return;
                } else
                {
                    row.b().a(columnInfo.timeIndex, row.c(), value, true);
                    return;
                }
            }
        } else
        {
            proxyState.a().e();
            if (value == null)
            {
                proxyState.b().c(columnInfo.timeIndex);
                return;
            } else
            {
                proxyState.b().a(columnInfo.timeIndex, value);
                return;
            }
        }
    }

    /**
     * Returns the primary key read from the idConversation column. Unlike the key setter c(long),
     * it always reads the row after proxyState.a().e().
     */
    @Override
    public long k()
    {
        proxyState.a().e();
        return proxyState.b().f(columnInfo.idConversationIndex);
    }

    /**
     * Sets up columnInfo and proxyState from the BaseRealm.g context the first time it runs. The
     * null check makes every later call do nothing, so the state fixed at that moment stays for
     * the object's life.
     */
    @Override
    public void l()
    {
        if (proxyState == null)
        {
            BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
            columnInfo = (ConversationColumnInfo)objectContext.c();
            proxyState = new ProxyState<>(this);
            proxyState.a(objectContext.a());
            proxyState.a(objectContext.b());
            proxyState.a(objectContext.d());
            proxyState.a(objectContext.e());
        }
    }

    /**
     * Reads body. The result may be null, which toString prints as the word null. The getters m()
     * through r() share this shape, each on its own column.
     */
    @Override
    public String m()
    {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.bodyIndex);
    }

    @Override
    public String n()
    {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.messageIndex);
    }

    @Override
    public String o()
    {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.positionIndex);
    }

    @Override
    public String p()
    {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.statusIndex);
    }

    @Override
    public String q()
    {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.photoIndex);
    }

    @Override
    public String r()
    {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.timeIndex);
    }

    /**
     * Reads hasImage. It returns null when proxyState.b().b(index) is true; otherwise it returns
     * the stored boolean, boxed. t() and u() do the same for isIncoming and isOutgoing.
     */
    @Override
    public Boolean s()
    {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.hasImageIndex))
        {
            return null;
        } else
        {
            return Boolean.valueOf(proxyState.b().g(columnInfo.hasImageIndex));
        }
    }

    /**
     * Reads idChat as a primitive long, so there is no null case.
     */
    @Override
    public long t_()
    {
        proxyState.a().e();
        return proxyState.b().f(columnInfo.idChatIndex);
    }

    @Override
    public Boolean t()
    {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.isIncomingIndex))
        {
            return null;
        } else
        {
            return Boolean.valueOf(proxyState.b().g(columnInfo.isIncomingIndex));
        }
    }

    /**
     * Returns "Invalid object" when RealmObject.b(this) is false. Otherwise it lists all twelve
     * fields in column order, for example Conversation =
     * [{idConversation:7},{idChat:3},{body:null},...,{hasText:false}]. Nullable fields print as
     * null, and the getter for each of them is called twice.
     */
    @Override
    public String toString()
    {
        if (!RealmObject.b(this))
        {
            return "Invalid object";
        } else
        {
            return (new StringBuilder("Conversation = [")).append("{idConversation:").append(k()).append("}").append(",").append("{idChat:").append(t_()).append("}").append(",").append("{body:").append(m() == null ? "null" : m()).append("}").append(",").append("{message:").append(n() == null ? "null" : n()).append("}").append(",").append("{position:").append(o() == null ? "null" : o()).append("}").append(",").append("{status:").append(p() == null ? "null" : p()).append("}").append(",").append("{photo:").append(q() == null ? "null" : q()).append("}").append(",").append("{time:").append(r() == null ? "null" : r()).append("}").append(",").append("{hasImage:").append(s() == null ? "null" : s()).append("}").append(",").append("{isIncoming:").append(t() == null ? "null" : t()).append("}").append(",").append("{isOutgoing:").append(u() == null ? "null" : u()).append("}").append(",").append("{hasText:").append(v()).append("}").append("]").toString();
        }
    }

    @Override
    public Boolean u()
    {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.isOutgoingIndex))
        {
            return null;
        } else
        {
            return Boolean.valueOf(proxyState.b().g(columnInfo.isOutgoingIndex));
        }
    }

    /**
     * Exposes proxyState; copyOrUpdate reads it on the source object to reach that object's realm.
     */
    @Override
    public ProxyState u_()
    {
        return proxyState;
    }

    /**
     * Reads hasText as a primitive boolean with no null check, in line with validateTable
     * requiring table.a(...) false for this column.
     */
    @Override
    public boolean v()
    {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.hasTextIndex);
    }

    /**
     * Fills FIELD_NAMES in the same order as the index fields and createTable, then wraps the list
     * so it cannot be changed.
     */
    static 
    {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("idConversation");
        fieldNames.add("idChat");
        fieldNames.add("body");
        fieldNames.add("message");
        fieldNames.add("position");
        fieldNames.add("status");
        fieldNames.add("photo");
        fieldNames.add("time");
        fieldNames.add("hasImage");
        fieldNames.add("isIncoming");
        fieldNames.add("isOutgoing");
        fieldNames.add("hasText");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }
}
