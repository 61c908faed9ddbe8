// Stands in for the Realm database engine: where a Realm lives and which module's mediator serves it.
package io.realm;

import io.realm.exceptions.RealmException;

import java.io.File;
import java.lang.reflect.Constructor;

public class RealmConfiguration {
    final String path;
    final io.realm.internal.m mediator;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(String path, io.realm.internal.m mediator, boolean deleteRealmIfMigrationNeeded) {
        this.path = path;
        this.mediator = mediator;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        /**
         * Without a prior init this stub fails with NullPointerException, while Realm's builder
         * throws IllegalStateException asking for init.
         */
        private final File directory = BaseRealm.applicationContext.getFilesDir();
        private boolean deleteRealmIfMigrationNeeded;
        private Object baseModule;

        /** deleteRealmIfMigrationNeeded */
        public Builder a() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        /** modules: the base module names the mediator, io.realm.<its class name>Mediator. */
        public Builder a(Object baseModule, Object... additionalModules) {
            // additionalModules are ignored here, unlike Realm, which builds one mediator covering
            // every given module.
            this.baseModule = baseModule;
            return this;
        }

        /** build */
        public RealmConfiguration b() {
            String name = "io.realm." + baseModule.getClass().getSimpleName() + "Mediator";
            try {
                Constructor<?> constructor = Class.forName(name).getDeclaredConstructor();
                constructor.setAccessible(true);
                return new RealmConfiguration(new File(directory, "default.realm").getAbsolutePath(),
                        (io.realm.internal.m) constructor.newInstance(), deleteRealmIfMigrationNeeded);
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not find " + name);
            }
        }
    }
}
