/*
 * A rule entry with a category, a level, a key and two result strings. a() ranks it as ten times
 * the category plus the level, and a(target) tests a match: the key "default" matches anything,
 * otherwise categories 0 and 1 check one of two target values against areas looked up by the key.
 */
package com.tencent.mapsdk.rastercore.b;

public final class a {
    private int a = 0;
    private String c = "default";
    private int b = 0;
    private String d = "";
    private String e_2 = "";

    public a(int category, int level, String primary, String secondary, String key) {
        this.a = category;
        this.b = level;
        this.d = primary;
        this.e_2 = secondary;
        this.c = key;
    }

    public final int a() {
        // E.g. category 1, level 3 gives 13; b sorts its entries by this rank.
        return 10 * this.a + this.b;
    }

    public final boolean a(c target) {
        boolean matched = false;
        switch (this.a) {
            case 0:
                if (!"default".equals(this.c)) {
                    // A null target fails only when the key is not "default"; with "default" even
                    // a null target matches.
                    if (target == null) {
                        return false;
                    }
                    f location = target.a();
                    com.tencent.mapsdk.rastercore.d.e.a();
                    matched = com.tencent.mapsdk.rastercore.d.e.a(location, com.tencent.mapsdk.rastercore.d.e.c(this.c));
                } else {
                    matched = true;
                }
                break;
            case 1:
                if (!"default".equals(this.c)) {
                    if (target == null) {
                        return false;
                    }
                    com.tencent.mapsdk.rastercore.d.e.a();
                    f[] areas = com.tencent.mapsdk.rastercore.d.e.c(this.c);

                    matched = com.tencent.mapsdk.rastercore.d.e.a(target.b(), areas);
                } else {
                    matched = true;
                }
                break;
        }

        // Categories other than 0 and 1 never match.
        return matched;
    }

    public final String b() {
        return this.d;
    }

    public final String c() {
        return this.e_2;
    }
}
