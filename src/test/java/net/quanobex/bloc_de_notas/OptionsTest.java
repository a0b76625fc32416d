/*
 * Checks that Options, when no options are saved, picks a language from the microedition.locale
 * property and saves it for the next load.
 */
package net.quanobex.bloc_de_notas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OptionsTest {
    @Test
    public void theFirstStartGuessesTheLanguageFromTheLocaleAndSavesIt() throws Exception {
        Phone.startNew();
        assertEquals(4, firstLoad("es-ES"));
        assertEquals(2, firstLoad("fr-FR"));
        assertEquals(8, firstLoad("ca"));
        Options saved = new Options();
        saved.load();
        assertEquals(8, saved.getLang());
    }

    /**
     * Deletes saved options first so each call acts as a first start, and clears the locale
     * afterwards so it cannot leak into later tests.
     */
    private static byte firstLoad(String locale) throws Exception {
        new Options().delete();
        System.setProperty("microedition.locale", locale);
        try {
            Options options = new Options();
            options.load();
            return options.getLang();
        } finally {
            System.clearProperty("microedition.locale");
        }
    }
}
