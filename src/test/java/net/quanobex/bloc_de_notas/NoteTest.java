/*
 * Checks that a Note survives serializedData and parse unchanged, including non-ASCII text, and
 * that parse gives null for data missing its last byte.
 */
package net.quanobex.bloc_de_notas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class NoteTest {
    @Test
    public void serializedDataParsesBackToTheSameNote() throws Exception {
        Note note = new Note("Café à 5", (byte) 9, (byte) 2);
        assertEquals(note, Note.parse(note.serializedData()));
    }

    @Test
    public void cutDataParsesToNull() throws Exception {
        byte[] data = new Note("Hi", (byte) 1, (byte) 1).serializedData();
        assertNull(Note.parse(Arrays.copyOf(data, data.length - 1)));
    }
}
