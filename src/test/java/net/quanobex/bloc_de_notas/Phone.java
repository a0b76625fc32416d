package net.quanobex.bloc_de_notas;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator as the phone does, and uses its screens as a user does.
 * Record stores are kept as files under a user.home of the test run's own.
 */
public class Phone {
    /** Where MicroEmulator keeps the record stores of a MIDlet started by its class name. */
    public static final File STORES;

    static {
        System.setProperty("java.awt.headless", "true");
        try {
            System.setProperty("user.home", Files.createTempDirectory("obloc-home").toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        STORES = new File(System.getProperty("user.home"), ".microemulator/suite-null");
    }

    /** Ends the MIDlet if it runs, drops the record stores it left, and starts it anew. */
    public static Displayable startNew() throws Exception {
        if (null != settle()) Core.singleton().quit();
        File[] stores = STORES.listFiles();
        for (int i = 0; null != stores && i < stores.length; i++) {
            stores[i].delete();
        }
        return start();
    }

    /** Starts the MIDlet over the record stores that earlier starts left, and returns its first screen. */
    public static Displayable start() throws Exception {
        String jad = new File(Phone.class.getResource("/oBloc.jad").toURI()).getPath();
        Headless.main(new String[] {"--rms", "file", "--propertiesjad", jad,
                "--appclassloader", "system", Core.class.getName()});
        return settle();
    }

    /**
     * Waits until the screens have handled what was asked of them and returns the one shown, or
     * null once the MIDlet has been destroyed.
     */
    public static Displayable settle() throws Exception {
        if (null == Core.singleton() || null == MIDletBridge.getMIDletContext(Core.singleton())) {
            return null;
        }
        Display display = Display.getDisplay(Core.singleton());
        final CountDownLatch done = new CountDownLatch(1);
        display.callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        done.await(5, TimeUnit.SECONDS);
        return display.getCurrent();
    }

    /** Waits up to five seconds for something that another thread does. */
    public static boolean until(BooleanSupplier happened) throws Exception {
        for (int i = 0; i < 50 && !happened.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return happened.getAsBoolean();
    }

    /** Fires the command with this label on the screen shown, and returns the screen shown then. */
    public static Displayable fire(String label) throws Exception {
        Displayable screen = settle();
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Vector all = (Vector) commands.invoke(screen);
        for (int i = 0; i < all.size(); i++) {
            Command c = (Command) all.elementAt(i);
            if (c.getLabel().equals(label)) {
                ((CommandListener) screen).commandAction(c, screen);
                return settle();
            }
        }
        throw new AssertionError("No command " + label + " on " + screen.getTitle());
    }

    /** Moves the selection of the list shown to the row with this text. */
    public static List choose(String text) throws Exception {
        List list = (List) settle();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(text)) {
                list.setSelectedIndex(i, true);
                return list;
            }
        }
        throw new AssertionError("No row " + text + " on " + list.getTitle());
    }

    /** Chooses the row with this text and presses select, and returns the screen shown then. */
    public static Displayable select(String text) throws Exception {
        List list = choose(text);
        ((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
        return settle();
    }

    /** Writes a note in the New Note window, chooses OK, and returns the screen shown then. */
    public static Displayable addNote(String text, int colour, int shape) throws Exception {
        Form form = (Form) fire("New");
        ((TextField) form.get(0)).setString(text);
        ((ChoiceGroup) form.get(1)).setSelectedIndex(colour, true);
        ((ChoiceGroup) form.get(2)).setSelectedIndex(shape, true);
        return fire("OK");
    }

    /** The rows of a list. */
    public static java.util.List<String> rows(List list) {
        java.util.List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            rows.add(list.getString(i));
        }
        return rows;
    }

    /** The notes in the record store NotesDB, as the MIDlet stored them. */
    public static java.util.List<Note> stored() throws Exception {
        java.util.List<Note> notes = new ArrayList<Note>();
        RecordStore db = RecordStore.openRecordStore("NotesDB", false);
        RecordEnumeration e = db.enumerateRecords(null, null, false);
        while (e.hasNextElement()) {
            notes.add(Note.parse(e.nextRecord()));
        }
        db.closeRecordStore();
        return notes;
    }
}
