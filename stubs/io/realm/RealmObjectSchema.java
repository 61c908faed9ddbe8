// Stands in for the Realm database engine: the schema of one model class.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    final String className;
    final Map<String, Property> properties = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /** Adds a property. */
    public void a(Property property) {
        properties.put(property.name, property);
    }
}
