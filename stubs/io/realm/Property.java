// Stands in for the Realm database engine: one property of a class in the schema.
package io.realm;

/**
 * Stores a property's name, type, flags and link target; a linked property gets every flag false.
 */
public class Property {
    final String name;
    final RealmFieldType type;
    final boolean primary, indexed, required;
    final RealmObjectSchema linkedTo;

    public Property(String name, RealmFieldType type, boolean isPrimary, boolean isIndexed, boolean isRequired) {
        this(name, type, isPrimary, isIndexed, isRequired, null);
    }

    public Property(String name, RealmFieldType type, RealmObjectSchema linkedTo) {
        this(name, type, false, false, false, linkedTo);
    }

    private Property(String name, RealmFieldType type, boolean isPrimary, boolean isIndexed, boolean isRequired, RealmObjectSchema linkedTo) {
        this.name = name;
        this.type = type;
        this.primary = isPrimary;
        this.indexed = isIndexed;
        this.required = isRequired;
        this.linkedTo = linkedTo;
    }
}
