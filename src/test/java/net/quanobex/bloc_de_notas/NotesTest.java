/*
 * Exercises the note screens end to end through Phone: creating, viewing, modifying and deleting
 * notes, both from the main list's commands and from the view opened by select. Each test starts
 * over empty record stores. After each action it checks both the rows of the list shown and the
 * notes Phone.stored reads back from NotesDB, so a screen change that the store does not follow is
 * caught. Store failures surface as an Alert titled "Error".
 */
package net.quanobex.bloc_de_notas;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/** The main list and the note windows: start, new, view, modify and delete. */
public class NotesTest {
    @Test
    public void notesStoredEarlierAreListedAtTheNextStart() throws Exception {
        Phone.startNew();
        Phone.addNote("Buy milk", 1, 1);
        Phone.fire("Exit");
        List list = (List) Phone.start();
        assertEquals("Notepad", list.getTitle());
        assertEquals(asList("Buy milk"), Phone.rows(list));
        // The restored row gets an image as well as its text.
        assertNotNull(list.getImage(0));
    }

    @Test
    public void aStoreThatCantBeOpenedShowsTheError() throws Exception {
        Phone.startNew();
        Phone.fire("Exit");
        // A directory under the store's file name makes the file-based record store fail to open,
        // and the start reports this as an Alert.
        new File(Phone.STORES, "NotesDB.rs").mkdir();
        Alert alert = (Alert) Phone.start();
        assertEquals("Error", alert.getTitle());
        assertTrue(alert.getString().startsWith("Error opening storage: "));
    }

    @Test
    public void aNewNoteIsListedAndStoredWithItsColourAndShape() throws Exception {
        Phone.startNew();
        List list = (List) Phone.addNote("Call Ann", 3, 2);
        assertEquals(asList("Call Ann"), Phone.rows(list));
        assertEquals(asList(new Note("Call Ann", (byte) 3, (byte) 2)), Phone.stored());
    }

    @Test
    public void okWithAnEmptyTextStaysAndCancelStoresNothing() throws Exception {
        Phone.startNew();
        Form form = (Form) Phone.fire("New");
        // OK with empty text returns the same form, still titled New Note, and stores no note.
        assertSame(form, Phone.fire("OK"));
        assertEquals("New Note", form.getTitle());
        ((TextField) form.get(0)).setString("Draft");
        // Cancel drops the typed "Draft": the list stays empty and NotesDB holds no record.
        List list = (List) Phone.fire("Cancel");
        assertEquals(0, list.size());
        assertEquals(Collections.emptyList(), Phone.stored());
    }

    @Test
    public void selectingANoteShowsItsColourNameAndText() throws Exception {
        Phone.startNew();
        Phone.addNote("Call Ann", 2, 0);
        Form view = (Form) Phone.select("Call Ann");
        assertEquals("Viewing note", view.getTitle());
        // Colour index 2 shows up as the image's alternative text, "Green".
        assertEquals("Green", ((ImageItem) view.get(0)).getAltText());
        assertEquals("Call Ann", ((StringItem) view.get(1)).getText());
    }

    @Test
    public void modifyFromTheMainListReplacesTheNote() throws Exception {
        Phone.startNew();
        Phone.addNote("Old", 1, 0);
        Phone.addNote("Other", 1, 0);
        Phone.choose("Old");
        Form form = (Form) Phone.fire("Modify");
        assertEquals("Old", ((TextField) form.get(0)).getString());
        ((TextField) form.get(0)).setString("New");
        List list = (List) Phone.fire("OK");
        // The replaced note moves to the end: "Old" came first, yet "Other" now precedes "New".
        assertEquals(asList("Other", "New"), Phone.rows(list));
        // Two records, not three: the old record is replaced rather than kept beside the new one.
        assertEquals(2, Phone.stored().size());
        assertTrue(Phone.stored().contains(new Note("New", (byte) 1, (byte) 0)));
    }

    @Test
    public void modifyFromTheViewReplacesTheNoteAndShowsTheMainList() throws Exception {
        Phone.startNew();
        Phone.addNote("Old", 1, 0);
        Phone.select("Old");
        Form form = (Form) Phone.fire("Modify");
        ((TextField) form.get(0)).setString("New");
        List list = (List) Phone.fire("OK");
        // OK on a modify opened from the view returns to the main list, not to the view.
        assertEquals("Notepad", list.getTitle());
        assertEquals(asList("New"), Phone.rows(list));
        assertEquals(asList(new Note("New", (byte) 1, (byte) 0)), Phone.stored());
    }

    @Test
    public void aReplacementThatCantBeStoredKeepsTheOldNoteAndShowsTheError() throws Exception {
        Phone.startNew();
        Phone.addNote("Old", 1, 0);
        // A 70000-character text that the store fails to take, so the replacement must leave the
        // old record in place.
        String tooLong = new String(new char[70000]).replace('\0', 'x');
        Core.singleton().replaceNote(new Note("Old", (byte) 1, (byte) 0), new Note(tooLong, (byte) 1, (byte) 0));
        // replaceNote is called directly, off the command path, so settle waits for the error
        // Alert to become current.
        assertEquals("Error", Phone.settle().getTitle());
        assertEquals(asList(new Note("Old", (byte) 1, (byte) 0)), Phone.stored());
    }

    @Test
    public void deleteFromTheMainListAsksFirst() throws Exception {
        Phone.startNew();
        Phone.addNote("Old", 0, 0);
        Phone.choose("Old");
        // Delete from the main list only opens a confirmation; nothing is removed until Yes.
        Alert confirm = (Alert) Phone.fire("Delete");
        assertEquals("Are you sure to delete \"Old\"?", confirm.getString());
        List list = (List) Phone.fire("No");
        assertEquals(asList("Old"), Phone.rows(list));
        assertEquals(1, Phone.stored().size());
        Phone.choose("Old");
        Phone.fire("Delete");
        list = (List) Phone.fire("Yes");
        assertEquals(0, list.size());
        assertEquals(Collections.emptyList(), Phone.stored());
    }

    @Test
    public void deleteFromTheViewRemovesTheNoteAndShowsTheMainList() throws Exception {
        Phone.startNew();
        Phone.addNote("Old", 0, 0);
        Phone.select("Old");
        Phone.fire("Delete");
        List list = (List) Phone.fire("Yes");
        assertEquals("Notepad", list.getTitle());
        assertEquals(0, list.size());
        assertEquals(Collections.emptyList(), Phone.stored());
    }
}
