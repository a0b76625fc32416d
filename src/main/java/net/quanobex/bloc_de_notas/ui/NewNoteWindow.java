/*
 * Builds a form for a new note: a text field, plus exclusive colour and shape choice groups filled
 * from ColouredShape enumerations. On OK with non-empty text, the selected indices become the
 * note's colour index and shape, Core adds the note, and the screen closes; Cancel just closes it.
 * The fields are protected so ModifyNoteWindow can prefill them and build a replacement note.
 */
package net.quanobex.bloc_de_notas.ui;

import java.util.Enumeration;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import net.quanobex.bloc_de_notas.ColouredShape;
import net.quanobex.bloc_de_notas.Core;
import net.quanobex.bloc_de_notas.Note;
import net.quanobex.j2me_utils.Localization;

public class NewNoteWindow extends Form implements CommandListener {
    
    protected static final Command okCommand;
    protected static final Command cancelCommand;
    protected final TextField text;
    protected final ChoiceGroup colours;
    protected final ChoiceGroup shapes;
    
    static {
        // Created once when the class loads and shared by this class and its subclass.
        Localization l10n = Core.singleton().getL10n();
        okCommand = new Command(l10n.get("OK"), Command.OK, 0);
        cancelCommand = new Command(l10n.get("Cancel"), Command.CANCEL, 0);
    }
    
    public NewNoteWindow(String title) {
        super(title);
        
        addCommand(okCommand);
        addCommand(cancelCommand);
	    setCommandListener(this);

        Localization l10n = Core.singleton().getL10n();

        // The field holds at most 450 characters; constraint 0 allows any text.
        text = new TextField(l10n.get("NoteText"), "", 450, 0);
        colours = new ChoiceGroup(l10n.get("Colour"), Choice.EXCLUSIVE);
        shapes = new ChoiceGroup(l10n.get("Shape"), Choice.EXCLUSIVE);
        
        // Load colours
        Enumeration e = ColouredShape.colours(ColouredShape.DEFAULT_SHAPE);
        // Each colour is listed in enumeration order with its localized name and its image in the
        // default shape; its position is later stored as the note's colour index.
        while( e.hasMoreElements() ) {
            ColouredShape colour = (ColouredShape)e.nextElement();
            colours.append(l10n.get(colour.colourName), colour.image);
        }
        
        // Load shapes
        e = ColouredShape.shapes(ColouredShape.DEFAULT_COLOUR); // Any colour will do
        // Shapes are shown in the default colour; as with colours, the position becomes the note's
        // shape value.
        while( e.hasMoreElements() ) {
            ColouredShape shape = (ColouredShape)e.nextElement();
            shapes.append(l10n.get(shape.shapeName), shape.image);
        }
        
        // Select default options (first of lists)
        colours.setSelectedIndex(0, true);
        // Both groups start on their first entry, so a quick OK still gives valid indices.
        shapes.setSelectedIndex(0, true);
        
        append(text);
        append(colours);
        append(shapes);
    }
    
    public void commandAction(Command c, Displayable d) {
        // this ain't the best way ´cause it assumes the caller doesn't
        // want to do anything but add the note. Makes it harder to test.
        if( okCommand == c ) {
            // Don't let empty notes, or we have to handle deletions on the
            // fly
            if( text.getString().length() == 0 ) return;

            // An empty text has already returned without calling back, so the form stays open.
            Note note = new Note(text.getString(),
                  (byte)colours.getSelectedIndex(),
                  (byte)shapes.getSelectedIndex());
            Core.singleton().addNote(note);
        }
        // Reached after a note is added and also on Cancel.
        Core.singleton().back();
    }
    
}
