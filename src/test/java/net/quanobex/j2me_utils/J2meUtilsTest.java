/*
 * Checks Localization's fallback to the key itself, and StringFormatter's placeholder filling and
 * two-decimal division.
 */
package net.quanobex.j2me_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.quanobex.bloc_de_notas.Localization_ES;

import org.junit.Test;

public class J2meUtilsTest {
    @Test
    public void aKeyWithNoTranslationComesBackUnchanged() {
        Localization l10n = new Localization_ES();
        assertEquals("Bloc de notas", l10n.get("MainTitle"));
        assertEquals("NoSuchKey", l10n.get("NoSuchKey"));
    }

    @Test
    public void formatFillsTheFirstPlaceholderOnly() {
        // The one-argument format fills only the first %s and leaves the rest as typed; with no %s
        // it gives null.
        assertEquals("Used 25% of %s", StringFormatter.format("Used %s% of %s", "25"));
        assertNull(StringFormatter.format("No placeholder", "25"));
    }

    @Test
    public void formatFillsSeveralPlaceholdersInOrder() {
        assertEquals("Used 1 of 4, 3 free",
                StringFormatter.format("Used %s of %s, %s free", new Object[] {"1", "4", "3"}));
        // Placeholders beyond the given arguments stay as "%s".
        assertEquals("3 of %s", StringFormatter.format("%s of %s", new Object[] {"3"}));
        assertEquals("12", StringFormatter.format("%s%s", new Object[] {"1", "2"}));
    }

    @Test
    public void strFloatTruncatesToTwoPaddedDecimals() {
        // StrFloat.get(a, b, sep) shows a/b truncated to two decimals: 7/4 gives 1.75, and 1/19
        // (about 0.0526) gives 0,05 with a comma.
        assertEquals("1.75", StringFormatter.StrFloat.get(7, 4, "."));
        assertEquals("0,05", StringFormatter.StrFloat.get(1, 19, ","));
    }
}
