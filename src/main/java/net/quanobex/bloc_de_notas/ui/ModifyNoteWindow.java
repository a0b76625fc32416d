package net.quanobex.bloc_de_notas.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import net.quanobex.bloc_de_notas.Core;
import net.quanobex.bloc_de_notas.Note;

/**
 * Modifies a note
 */
public class ModifyNoteWindow extends NewNoteWindow implements CommandListener {
    private final Note oldNote;
    
    public ModifyNoteWindow(String title, final Note oldNote) {
        super(title);
        this.oldNote = oldNote;
        
        // Colour index and shape are used directly as ChoiceGroup indices, so they must fall
        // within the lists built by NewNoteWindow.
        text.setString(oldNote.getText());
        colours.setSelectedIndex(oldNote.getColourIdx(), true);
        shapes.setSelectedIndex(oldNote.getShape(), true);
    }
    
    public void commandAction(Command c, Displayable d) {
        // this ain't the best way ´cause it assumes the caller doesn't
        // want to do anything but replace the note. Makes it harder to test.
        if( okCommand == c ) {
            // Unlike NewNoteWindow, an empty text is accepted here.
            Note note =
                new Note(text.getString(),
                         (byte)colours.getSelectedIndex(),
                         (byte)shapes.getSelectedIndex());
                
            // Core finds the stored note by oldNote's content, not by its position in the list.
            Core.singleton().replaceNote(oldNote, note);
        }
        Core.singleton().back();
    }
}
