/*
 * Read-only form showing one note: an image of its coloured shape, labelled with the translated
 * colour name, above the note text. Delete, modify and send reuse MainWindow's shared commands, so
 * commandAction tells them apart by identity. After closing itself it either asks MainWindow to
 * confirm deletion or opens an editor or SMS recipient window for the same note.
 */
package net.quanobex.bloc_de_notas.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import net.quanobex.bloc_de_notas.ColouredShape;
import net.quanobex.bloc_de_notas.Core;
import net.quanobex.bloc_de_notas.Note;
import net.quanobex.j2me_utils.Localization;

public class ViewNoteWindow
        extends Form
        implements CommandListener {
    /**
     * Kept so every command acts on the note this view was built for.
     */
    private final Note note;

    public ViewNoteWindow(String title, Note note) {
        super(title);
        this.note = note;
        setCommandListener(this);

        Localization l10n = Core.singleton().getL10n();
        // This command is created here and matches no branch below, so it only closes the view.
        addCommand(new Command(l10n.get("Back"), Command.BACK, 0));
        addCommand(MainWindow.deleteCommand);
        addCommand(MainWindow.modifyCommand);
        addCommand(MainWindow.sendCommand);

        ColouredShape shape = ColouredShape.create(note.getColourIdx(), note.getShape());
        // The colour name is used as a localization key; a name with no translation is shown
        // unchanged.
        String colourLabel = l10n.get(shape.colourName);
        append(new ImageItem(null, shape.image, ImageItem.LAYOUT_LEFT, colourLabel));
        append(new StringItem(null, note.getText()));
    }

    public void commandAction(Command command, Displayable displayable) {
        Core core = Core.singleton();
        // The view closes first, so the window asked for opens over the main list and returns to it.
        core.back();
        // Compared by reference, since each of these commands is a single shared instance.
        if (MainWindow.deleteCommand == command) {
            MainWindow.confirmDeletion(note);
        } else if (MainWindow.modifyCommand == command) {
            String title = core.getL10n().get("ModifyTitle");
            core.show(new ModifyNoteWindow(title, note));
        } else if (MainWindow.sendCommand == command) {
            String title = core.getL10n().get("SMSRecipientTitle");
            core.show(new SendSmsWindow(title, note.getText()));
        }
    }
}
