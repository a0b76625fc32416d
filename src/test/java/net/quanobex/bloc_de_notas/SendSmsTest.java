/*
 * Tests sending a note by SMS. Before each test, one note is added and Send SMS is fired on it,
 * leaving the recipient TextBox shown. The SMS connection prints each message instead of sending
 * it, so success shows on standard output and failure as an Alert.
 */
package net.quanobex.bloc_de_notas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

/** Send SMS, through the stand-in for the phone's SMS service in stubs/. */
public class SendSmsTest {
    private TextBox recipient;

    @Before
    public void chooseSendSmsOnANote() throws Exception {
        Phone.startNew();
        Phone.addNote("Meet at 5", 0, 0);
        Phone.choose("Meet at 5");
        recipient = (TextBox) Phone.fire("Send SMS");
        assertEquals("Enter destination", recipient.getTitle());
    }

    @Test
    public void theNoteIsSentToTheNumber() throws Exception {
        recipient.setString("+34600111222");
        PrintStream out = System.out;
        final ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Standard output is swapped before Send because the connection prints there; finally
        // restores it even when an assertion fails.
        System.setOut(new PrintStream(sent, true));
        try {
            assertEquals("Notepad", Phone.fire("Send").getTitle());
            // The send completes on another thread after the list is back, so the output is
            // polled.
            assertTrue(Phone.until(() -> sent.toString().contains("SMS to +34600111222: Meet at 5\n")));
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void aMessageWithNoNumberShowsTheFailure() throws Exception {
        Phone.fire("Send");
        // With the recipient left empty, the send fails later, so the Alert is polled for.
        assertTrue(Phone.until(() -> current() instanceof Alert));
        assertTrue(((Alert) current()).getString().startsWith("Failed to create message"));
    }

    private static Object current() {
        try {
            return Phone.settle();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
