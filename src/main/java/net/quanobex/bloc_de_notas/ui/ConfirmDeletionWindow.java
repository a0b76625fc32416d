/*
 * Shows a confirmation alert tied to one note: Yes asks Core to delete that note, No does nothing,
 * and either choice closes the alert through Core.back().
 */
package net.quanobex.bloc_de_notas.ui;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import net.quanobex.bloc_de_notas.Core;
import net.quanobex.bloc_de_notas.Note;
import net.quanobex.j2me_utils.Localization;

/**
 * Confirms a deletion request
 */
public class ConfirmDeletionWindow extends Alert implements CommandListener {
    private static Command yesCommand;
    private static Command noCommand;
    
    static {
        // Built once at class load with the language active then, and shared by every instance.
        Localization l10n = Core.singleton().getL10n();
        
        yesCommand = new Command(l10n.get("Yes"), Command.OK, 0);
        noCommand = new Command(l10n.get("No"), Command.CANCEL, 0);
    }
    
    private final Note note;
    
    public ConfirmDeletionWindow(String title, String text, Note toDelete) {
        super(title, text, null, AlertType.CONFIRMATION);
        // The question icon is optional; if it fails to load, the error is printed and the alert
        // is shown without it.
        try {
            setImage(Image.createImage("/question.png"));
        } catch(IOException e) {
            e.printStackTrace();
        }
        
        note = toDelete;
        // FOREVER keeps the alert up until a command is chosen, so commandAction always decides.
        setTimeout(Alert.FOREVER);
        addCommand(yesCommand);
        addCommand(noCommand);
        setCommandListener(this);
    }
    
    public void commandAction(Command c, Displayable d) {
        Core core = Core.singleton();
        if( yesCommand == c ) {
            // Only Yes deletes; the note is the one passed to the constructor.
            core.deleteNote(note);
        }
        Core.singleton().back();
    }
}
