package net.quanobex.bloc_de_notas;

import net.quanobex.j2me_utils.Localization;

/**
 * The default English localization used as the base for translations
 */
public final class Localization_EN extends Localization {
	
	/**
	 * Used for any language code other than 4 or 8. Its key set is the reference that translated
	 * tables must repeat. Each "%s" is filled in order: used, total, free in MemoryInfo. The "%"
	 * after it in UsedSpace is a literal percent sign.
	 */
	private static final String[][] contents = {
		// Main menu items
		{ "MainTitle", "Notepad" },
		{ "Exit", "Exit" },
		
		// General options all across the program
		{ "OK", "OK" },
		{ "Cancel", "Cancel" },
		{ "Delete", "Delete" },
		{ "New", "New" }, 
		{ "Modify", "Modify" }, 
		{ "Send SMS", "Send SMS" },
		{ "Options", "Settings" },
		{ "About", "About..." },
		
		// Delete-Confirmation Window
		{ "ConfirmDelTitle", "Confirm deletion" },
		{ "ConfirmDelText", "Are you sure to delete " },
		{ "Yes", "Yes" },
		{ "No", "No" },
		
		// New/View screen
		{ "NewNoteTitle", "New Note" },
		{ "ViewNoteTitle", "Viewing note" },
		
		// Fields names
		{ "NoteText", "Note's text" },
		{ "Colour", "Colour" },
		
		// Modify screen
		{ "ModifyTitle", "Modify note" },
		
		// Send SMS Window
		{ "SMSRecipientTitle", "Enter destination" },
		{ "Send", "Send" },
		
		// Error messages
		{ "ETitle", "Error" },
		{ "EOpeningStorage", "Error opening storage: " },
		{ "EStoring", "Failed to store the note!" },
		{ "ECreatingSMS", "Failed to create message" },
		{ "EReplacing", "Failed to modify note" },
		
		// Settings
		{ "OptionsTitle", "Settings" },
		{ "Set", "Set" },
		
		// Colour names
		{ "None", "None" },
		{ "R", "Red" },
		{ "G", "Green" },
		{ "B", "Blue" },
		{ "C", "Cyan" },
		{ "M", "Magenta" },
		{ "Y", "Yellow" },
		{ "K", "Black" },
		{ "Silver", "Silver" },
		{ "White", "White" },
		
		// Other commands
		{ "Back", "Back" },
		
		// Definitions of names (allow translators to translate them to other langs)
		
		// Units
		{ " bytes", " bytes" },
		{ " KiB", " KiB" },
		{ " MiB", " MiB" },
		
		// Special characters/format
		// 'D'ecimal 'Pt'
		{ "DPt", "." },
		
		{ "MemoryInfo", "Used %s of %s, %s free" },
		{ "UsedSpace", "Used %s% of total space" },
		
		// Strings for about-window
		{ "VisitHome", "Visit" },
		{ "Copyright", "(c) 2005-2006, 2008" },
		
		// Shape
		{ "Shape", "Shape"},
		// Shape names
		{ "Square", "Square" },
		{ "Rhombus", "Rhombus" },
		{ "Cross", "Cross" },
		{ "Exclamation", "Exclamation" },
		{ "X", "Ex" }
	};
	
	protected String[][] getContents() {
		return contents;
	}

}
