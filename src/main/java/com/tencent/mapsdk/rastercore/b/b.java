/*
 * Keeps two ints and rule entries ordered by rank; a(target) returns the primary and secondary
 * strings of the highest-ranked matching entry.
 */
package com.tencent.mapsdk.rastercore.b;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class b {
    private int a;
    private int b;
    private List<a> c;

    public b(int major, int minor, List<a> entries) {
        this.a = major;
        this.b = minor;
        this.c = entries;
        // Highest rank first
        Collections.sort(entries, new Comparator() {
            @Override
            public final int compare(Object obj1, Object obj2) {
                return ((a) obj2).a() - ((a) obj1).a();
            }
        });
    }

    public final int a() {
        return this.a;
    }

    public final String[] a(c target) {

        Iterator iterator = this.c.iterator();
        while (iterator.hasNext()) {
            a entry = (a) iterator.next();
            if (entry.a(target))
                return new String[]{entry.b(), entry.c()};
        }

        // null means no entry matched, including an empty list.
        return null;
    }

    public final int b() {
        return this.b;
    }
}
