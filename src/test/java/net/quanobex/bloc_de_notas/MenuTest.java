/*
 * Drives the main list's menu through Phone as a user would: each test starts the MIDlet over
 * empty record stores, fires commands by their labels, and checks screen titles and stored state.
 * The language tests rely on the chosen language surviving Exit and a new start, because
 * Phone.start reopens the stores left behind. The About test reads the version from oBloc.jad and
 * compares the gauge with the data store's used and free space.
 */
package net.quanobex.bloc_de_notas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileReader;
import java.util.Properties;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The main list's menu: settings, about and exit. */
public class MenuTest {
    @Test
    public void castellanoIsSavedAndUsedFromTheNextStart() throws Exception {
        Phone.startNew();
        Form settings = (Form) Phone.fire("Settings");
        ((ChoiceGroup) settings.get(0)).setSelectedIndex(1, true);
        assertEquals("Notepad", Phone.fire("Set").getTitle());
        Phone.fire("Exit");
        assertEquals("Bloc de notas", Phone.start().getTitle());
    }

    @Test
    public void cancelKeepsTheLanguage() throws Exception {
        Phone.startNew();
        Form settings = (Form) Phone.fire("Settings");
        ((ChoiceGroup) settings.get(0)).setSelectedIndex(1, true);
        assertEquals("Notepad", Phone.fire("Cancel").getTitle());
        Phone.fire("Exit");
        assertEquals("Notepad", Phone.start().getTitle());
    }

    @Test
    public void aboutShowsTheVersionAndTheUsedSpace() throws Exception {
        Phone.startNew();
        Phone.addNote("Buy milk", 0, 0);
        Form about = (Form) Phone.fire("About...");
        Properties descriptor = new Properties();
        descriptor.load(new FileReader(Phone.class.getResource("/oBloc.jad").getPath()));
        StringBuilder text = new StringBuilder();
        Gauge gauge = null;
        // Every item except the gauge adds its label, so the version and space lines are checked
        // in one joined string.
        for (int i = 0; i < about.size(); i++) {
            if (about.get(i) instanceof Gauge) gauge = (Gauge) about.get(i);
            else text.append(about.get(i).getLabel());
        }
        assertTrue(text.toString(), text.indexOf("v" + descriptor.getProperty("MIDlet-Version") + "\n") >= 0);
        assertTrue(text.toString(), text.toString().matches("(?s).*Used \\d+ bytes of \\d+\\.\\d\\d MiB, \\d+\\.\\d\\d MiB free"));
        assertTrue(gauge.getLabel().matches("Used \\d+\\.\\d\\d% of total space"));
        int used = Core.singleton().getDataStore().getUsedSpace();
        // The gauge spans the whole store: its maximum is used plus free bytes, and its value is
        // the used bytes.
        assertEquals(used + Core.singleton().getDataStore().getFreeSpace(), gauge.getMaxValue());
        assertEquals(used, gauge.getValue());
        assertEquals("Notepad", Phone.fire("Back").getTitle());
    }

    @Test
    public void exitOnceTheLastNoteIsDeletedRemovesTheStores() throws Exception {
        Phone.startNew();
        Phone.addNote("Only", 0, 0);
        Phone.choose("Only");
        Phone.fire("Delete");
        Phone.fire("Yes");
        // Null from fire means the MIDlet was destroyed, and listRecordStores then gives null
        // because no store remains.
        assertNull(Phone.fire("Exit"));
        assertNull(RecordStore.listRecordStores());
    }
}
