// Stand-in for CrashlyticsCore (minified com.c.a.c.i) and its builder a_2, which sets whether crash
// reporting is disabled.
package com.c.a.c;

public class i {
    public final boolean disabled;

    private i(boolean disabled) {
        this.disabled = disabled;
    }

    public static class a_2 {
        private boolean disabled;

        public a_2 a(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public i a() {
            return new i(disabled);
        }
    }
}
