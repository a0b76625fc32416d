/*
 * Text box where the user types the recipient phone number for a note's text. On send it reads the
 * number, returns to the previous screen, then asks Core to send messageText to that number; on
 * cancel it only goes back. Both commands are shared statics labelled at class load.
 */
package net.quanobex.bloc_de_notas.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import net.quanobex.bloc_de_notas.Core;
import net.quanobex.j2me_utils.Localization;

public class SendSmsWindow extends TextBox implements CommandListener {
    static final Command sendCommand;
    static final Command cancelCommand;
    /**
     * Body of the message, fixed at construction; the box itself holds only the number.
     */
    final String messageText;

    static {
        Localization l10n = Core.singleton().getL10n();
        sendCommand = new Command(l10n.get("Send"), Command.OK, 0);
        cancelCommand = new Command(l10n.get("Cancel"), Command.CANCEL, 0);
    }

    public SendSmsWindow(String title, String messageText) {
        // The typed text is the recipient number, capped at 256 characters.
        super(title, "", 256, TextField.PHONENUMBER);
        this.messageText = messageText;
        addCommand(sendCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    /**
     * Commands other than the two added here are ignored.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (sendCommand == command) {
            String text = getString();
            // Back first, so that a failure alert from the sending thread is not covered by it.
            Core.singleton().back();
            // Recipient number first, message body second.
            Core.singleton().sendMessage(text, messageText);
        } else if (cancelCommand == command) {
            Core.singleton().back();
        }
    }
}
