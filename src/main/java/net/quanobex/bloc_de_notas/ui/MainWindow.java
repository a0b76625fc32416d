/*
 * Runs the main note list: each row shows a note's text with an icon built from its colour and
 * shape, and carries the Note object. addEntries fills it, for example from
 * NotesDb.getEnumeration, and delete and replace keep it in step with the store. commandAction
 * sends each menu command to a new window shown through Core: new, modify, view, delete
 * confirmation, SMS, options and About, while exit asks Core to quit.
 */
package net.quanobex.bloc_de_notas.ui;

import java.util.Enumeration;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import net.quanobex.bloc_de_notas.ColouredShape;
import net.quanobex.bloc_de_notas.Core;
import net.quanobex.bloc_de_notas.Note;
import net.quanobex.j2me_utils.Localization;

public class MainWindow extends ExtendedImplicitList implements CommandListener {
    
    private static final Command newNoteCommand;
    private static final Command exitCommand;
    private static final Command optionsCommand;
    private static final Command aboutCommand;

    /**
     * Protected, unlike the others, so subclasses can reach them; among SCREEN commands a lower
     * priority value is shown first, so New (0) comes before About (200).
     */
    protected static final Command modifyCommand;
    protected static final Command deleteCommand;
    protected static final Command sendCommand;

    static {
        // Runs once per class load, so the labels keep the language active at that time.
        Localization l10n = Core.singleton().getL10n();
        
        exitCommand = new Command(l10n.get("Exit"), Command.EXIT, 0);
        newNoteCommand = new Command(l10n.get("New"), Command.SCREEN, 0);
        modifyCommand = new Command(l10n.get("Modify"), Command.SCREEN, 20);
        deleteCommand = new Command(l10n.get("Delete"), Command.SCREEN, 40);
        sendCommand = new Command(l10n.get("Send SMS"), Command.SCREEN, 60);
        optionsCommand = new Command(l10n.get("Options"), Command.SCREEN, 80);
        aboutCommand = new Command(l10n.get("About"), Command.SCREEN, 200);
    }
    
    public MainWindow(String title) {
        super(title);
    
        addCommand(exitCommand);
        addCommand(newNoteCommand);
        addCommand(modifyCommand);
        addCommand(deleteCommand);
        addCommand(sendCommand);
        addCommand(optionsCommand);
        addCommand(aboutCommand);
        setCommandListener(this);
    }

    /**
     * Each element is cast to Note; any other type throws ClassCastException.
     */
    public void addEntries(Enumeration stored) {
        while( stored.hasMoreElements() ) {
            addEntry((Note)stored.nextElement());
        }
    }
    
    public void addEntry(Note stored) {
        // The note is attached to its row, so the selection commands later get the Note and not
        // just its text.
        ColouredShape s = ColouredShape.create(stored.getColourIdx(), stored.getShape());
        append(stored.toString(), s.image, stored);
    }
    
    /**
     * Matches by text, not by object: the selected row is checked first, then rows are scanned
     * from the top and the first equal string is removed. With duplicate texts only one row goes,
     * and with no match nothing changes.
     */
    public void delete(Note note) {
        if( note.getText().equals(getSelectedString()) ) {
            delete(getSelectedIndex());
        }
        else {
            for(int i=0; i<size(); ++i) {
                if( note.getText().equals(getString(i)) ) {
                    delete(i);
                    break;
                }
            }
        }
    }
    
    /** Replaces a note in the list */
    public void replace(Note oldNote, Note newNote) {
        delete(oldNote);
        // The new entry is appended, so an edited note moves to the end of the list.
        addEntry(newNote);
    }
    
    public void commandAction(Command c, Displayable d) {
        if( exitCommand == c ) {
            Core.singleton().quit();
        }
        else if( newNoteCommand == c ) {
            Localization l10n = Core.singleton().getL10n();
            String title = l10n.get("NewNoteTitle");
            
            Core.singleton().show(new NewNoteWindow(title));
        }
        else if( modifyCommand == c ) {
            Core core = Core.singleton();
            Localization l10n = core.getL10n();
            String title = l10n.get("ModifyTitle");
            // Modify, view, delete and send all act on the selected row and need one.
            Note selected = (Note) getSelectedAttachedObject();
            
            core.show(new ModifyNoteWindow(title, selected));
        }
        else if( List.SELECT_COMMAND == c ) {
            Localization l10n = Core.singleton().getL10n();
            String title = l10n.get("ViewNoteTitle");
            ViewNoteWindow vw = new ViewNoteWindow(title,(Note) getSelectedAttachedObject());
            
            Core.singleton().show(vw);
        }
        else if( deleteCommand == c ) {
            confirmDeletion((Note)getSelectedAttachedObject());
        }
        else if( sendCommand == c ) {
            Localization l10n = Core.singleton().getL10n();
            String title = l10n.get("SMSRecipientTitle");
            
            // The SMS window gets the row's string, not the Note.
            Core.singleton().show(new SendSmsWindow(title, getSelectedString()));
        }
        else if( optionsCommand == c ) {
            Core core = Core.singleton();
            Localization l10n = core.getL10n();
            String title = l10n.get("OptionsTitle");
            core.show(new OptionsWindow(title));
        }
        else if( aboutCommand == c ) {
            Core core = Core.singleton();
            core.show(new AboutWindow(core.getL10n().get("About")));
        }
    }
    
    protected static void confirmDeletion(Note note) {
        Localization l10n = Core.singleton().getL10n();
        String title = l10n.get("ConfirmDelTitle");
        String text = l10n.get("ConfirmDelText");
        // The prompt is ConfirmDelText followed by the quoted text and a question mark; a note
        // "Buy milk" adds "\"Buy milk\"?".
        text += "\"" + note.getText() + "\"?";
        ConfirmDeletionWindow cd = new ConfirmDeletionWindow(title, text, note);
        Core.singleton().show(cd);
    }
}
