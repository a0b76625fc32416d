/*
 * Base for language tables: a subclass supplies key–translation pairs through getContents, the
 * constructor loads them into a hashtable, and get falls back to the key itself.
 */
package net.quanobex.j2me_utils;

import java.util.Hashtable;

public abstract class Localization {
    public static final byte SPANISH = 4;
    public static final byte CATALAN = 8;
    public static final byte ENGLISH = 2;
    private final Hashtable translations;

    protected Localization() {
        // Called from the base constructor, so subclass instance fields are not yet set; a
        // repeated key keeps its last pair.
        String[][] contents = getContents();
        translations = new Hashtable(contents.length);
        for (int i = 0; i < contents.length; ++i) {
            translations.put(contents[i][0], contents[i][1]);
        }
    }

    public final String get(String key) {
        String translation = (String) translations.get(key);
        if (null == translation) {
            return key;
        }
        return translation;
    }

    protected abstract String[][] getContents();
}
