/*
 * Checks that attachments move with their rows: after row 0 "a", which has none, is deleted, "b"
 * and the appended "c" sit at 0 and 1 with B and C.
 */
package net.quanobex.bloc_de_notas.ui;

import static org.junit.Assert.assertEquals;

import net.quanobex.bloc_de_notas.Phone;

import org.junit.Test;

public class ExtendedImplicitListTest {
    @Test
    public void attachmentsStayWithTheirRowsWhenARowWithoutOneIsDeleted() throws Exception {
        Phone.startNew();
        ExtendedImplicitList list = new ExtendedImplicitList("Notes", new String[] {"a", "b"}, null);
        list.attach(1, "B");
        list.append("c", null, "C");
        list.delete(0);
        assertEquals("B", list.getAttachedObject(0));
        assertEquals("C", list.getAttachedObject(1));
    }
}
