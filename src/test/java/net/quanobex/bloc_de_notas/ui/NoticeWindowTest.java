/*
 * Checks that a NoticeWindow shown through Core stays up with an Alert.FOREVER timeout, and that
 * its command labelled "key" goes back to the main list shown before.
 */
package net.quanobex.bloc_de_notas.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

import net.quanobex.bloc_de_notas.Core;
import net.quanobex.bloc_de_notas.Phone;

import org.junit.Test;

public class NoticeWindowTest {
    @Test
    public void staysUpUntilItsCommandGoesBack() throws Exception {
        Displayable main = Phone.startNew();
        NoticeWindow notice = new NoticeWindow("Note", "Saved", null, AlertType.INFO);
        Core.singleton().show(notice);
        assertSame(notice, Phone.settle());
        assertEquals(Alert.FOREVER, notice.getTimeout());
        assertSame(main, Phone.fire("key"));
    }
}
