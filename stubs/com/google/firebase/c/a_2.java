// Stand-in for Firebase remote config (minified com.google.firebase.c.a_2): values are read from
// remote_config.properties at the classpath root (shipped in stubs/); a key that is absent reads 0.
package com.google.firebase.c;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class a_2 {
    private static a_2 instance;
    private final Properties values = new Properties();

    private a_2() {
        try (InputStream in = a_2.class.getResourceAsStream("/remote_config.properties")) {
            if (in != null) values.load(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static synchronized a_2 a() {
        if (instance == null) instance = new a_2();
        return instance;
    }

    /** The value of the key as a long, 0 when the key is absent. */
    public long a(String key) {
        String value = values.getProperty(key);
        return value == null ? 0 : Long.parseLong(value.trim());
    }
}
