package net.quanobex.bloc_de_notas;

import java.io.IOException;
import java.util.Stack;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import net.quanobex.bloc_de_notas.ui.MainWindow;
import net.quanobex.j2me_utils.Localization;

/**
 * The MIDlet entry point. Its single instance is reachable through singleton() and owns the
 * display, store, options and window stack.
 */
public class  Core extends MIDlet {
	public static final String APP_NAME = "oBloc";
	public static final String HOMEPAGE = "http://homepage.example/notepad";

	/** The middlet version as specified in the manifest */
	public static String VERSION = null;

	/** The current instance, singleton pattern */
	private static Core theCore = null;

	/**
	 * The display in use by this MIDlet
	 */
	private Display display;

	/**
	 * The main window, the one from where the notes are listed for selection
	 */
	private MainWindow mainWin;
	
	/** Once initialized we set this flag to avoid reinitializing */
	private boolean initDone;
	
	/**
	 * The notes database
	 */
	private NotesDb store;
	
	/**
	 * The l10n module
	 */
	private Localization l10n;

	/**
	 * The program options module
	 */
	private Options options;
	
	/**
	 * A window stack, top window is the one being displayed. Pushed on show()
	 * and popped on back()
	 */
	private Stack windowStack = new Stack();

	/**
	 * Creates the MIDlet and registers it as the single instance
	 */
	public Core() {
		initDone = false;
		// Registered in the constructor, before startApp, so that static initialisers such as
		// ColouredShape's can reach the display.
		theCore = this;
		display = null;
		mainWin = null;
		store = null;
		l10n = null;
		options = null;
		// Read once from the application descriptor; VERSION is static and shared.
		if ( null == VERSION ) {
			VERSION = this.getAppProperty("MIDlet-Version");
		}
		return;
	}
	
	/**
	 * @return The current/single instance of Core, as we follow the 'singleton' pattern
	 */
	public static Core singleton() {
		return theCore;
	}
	
	/**
	 * @return The program's Localization instance
	 */
	public Localization getL10n() {
		return l10n;
	}
	
	/**
	 * Initialization routine.
	 * Sets up the store and global components
	 */
	private void init() {
		// startApp runs again after a pause, and this makes repeat calls no-ops. initDone is set
		// only on success, so a failed store load is retried on the next startApp.
		if ( initDone ) return;
		
		display = Display.getDisplay(this);
		options = new Options();
		options.load();
		
		// Only Spanish and Catalan have translations; any other value falls back to English.
		switch ( options.getLang() ) {
			case Localization.SPANISH:
				l10n = new Localization_ES();
				break;
			
			case Localization.CATALAN:
				l10n = new Localization_CA();
				break;
				
			default:
				// The default / untranslated localization is English
				l10n = new Localization_EN();
				break;
		}
		
		store = new NotesDb();
	
		try {
			store.load();
		} catch (RecordStoreException rse) { 
			// error() looks up its title through l10n, so l10n must be assigned before the store
			// is loaded.
			error(l10n.get("EOpeningStorage") + rse.getMessage());
			return; // We're not initialized
		}
		
		mainWin = new MainWindow(l10n.get("MainTitle"));
		// mainWin is the first push and thus the bottom of windowStack, which back() returns to.
		show(mainWin);
		mainWin.addEntries(store.getEnumeration());
		
		initDone = true;
		return;
	}

	protected void startApp() throws MIDletStateChangeException {
		init();
	}

	protected void pauseApp() {
		return;
	}

	protected void destroyApp(boolean arg0) throws MIDletStateChangeException {
		return;
	}

	/**
	 * Provides functionality to show any of this midlet windows
	 * @param d The Displayable to show
	 */
	public void show(Displayable d) {
		windowStack.push(d);
		display.setCurrent(d);
		return;
	}
	
	/**
	 * Goes back to last shown Displayable
	 */
	public void back() {
		// Pops the current window and shows the one beneath. With only one window on the stack,
		// peek throws EmptyStackException.
		windowStack.pop();
		display.setCurrent( (Displayable)windowStack.peek() );
	}
	
	/**
	 * Closes the data store and quits the midlet
	 */
	public void quit() {
		try {
			// Close errors are printed and ignored so that notifyDestroyed always runs.
			store.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.notifyDestroyed();
		return;
	}
	
	private void error(String errStr) {
		Image errImg = null;
		try {
			errImg = Image.createImage("/error.png");
		} catch (IOException ioe) { ; }
		Alert a = new Alert(l10n.get("ETitle"), errStr, errImg, AlertType.ERROR);
		a.setTimeout(Alert.FOREVER);
		// The alert replaces the current screen without being pushed onto windowStack.
		display.setCurrent(a);
		return;
	}
	
	/**
	 * Adds a note to the list of stored notes and displays to the user
	 * @param n The note to add
	 */
	public void addNote(Note n) {
		try {
			// We add it first to the store
			store.storeNote(n);
			// If successful we also add it to the display
			mainWin.addEntry(n);
		} catch (NotesDb.CantStore s) {
			error(l10n.get("EStoring"));
		}
		return;
	}
	
	/**
	 * Replaces a stored note with another note.
	 * @param oldNote The old note
	 * @param newNote The new note
	 */
	public void replaceNote(Note oldNote, Note newNote) {
		// Equal notes (text, colour, shape) skip the store write entirely.
		if ( oldNote.equals(newNote) ) return;
		try {
			store.replaceNote(oldNote, newNote);
			// If successful we also replace it in the display
			mainWin.replace(oldNote, newNote);
		} catch (NotesDb.CantReplace r) {
			error(r.getMessage());
		}
		return;
	}
	
	/**
	 * Removes a note from the set of stored notes, using the note's fields to identify it.
	 * @param n The note to delete
	 */
	public void deleteNote(Note n) {
		try {
			// We remove it first from the datastore
			store.deleteNote(n);
			// If successful we also delete it from the display
			mainWin.delete(n);
		} catch (NotesDb.CantDelete cd) {
			error(cd.getMessage());
		}
		return;
	}
	
	/**
	 * Called by the notes database upon emptying up the store completely.<br>
	 * We use it to delete the settings file when the user deleted all the notes and
	 * we're still using the default settings
	 */
	protected void notesStoreEmptied() {
		// Settings are removed only while they are defaults, so a customised settings record
		// survives an empty store.
		if ( options.usesDefaults() ) {
			try {
				options.delete();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
		return;
	}

	/**
	 * Used by other classes to access the data in the notes store
	 * @return A read-only interface to the notes database
	 */
	public INotesDb getDataStore() {
		return store;
	}

	/**
	 * Obtains a new Connection to be used to carry a SMS (Message Connection)
	 * @param url The url destination for the connection
	 * @return A MessageConnection object
	 * @throws Exception if the connection can't be opened
	 */
	private static MessageConnection newMessageConnection ( String url )
	throws Exception {
		// Gets the message connection, this is a text connection
		return (MessageConnection) Connector.open(url);
	}
	
	/**
	 * Kicks up a new thread to send a textMessage as an SMS to the specified address
	 */
	public void sendMessage(String addr, String msg) {
		// Constructs the url of the destination address
		 final MessageSenderThread mst = new MessageSenderThread("sms://"+addr, msg);
		 // Sending runs on its own thread so the UI is not held up. Failures are reported from
		 // that thread as an alert.
		 new Thread(mst).start();
	}

	public void setDefaultLanguage(byte defaultLang) {
		// Saving is skipped when the language is unchanged.
		if ( defaultLang == options.getLang() ) return;
		options.setLang(defaultLang);
		options.save();
		return;
	}

	public IOptions getOptions() {
		return options;
	}

	/**
	 * A class to support the creation and sending of a SMS Message in a thread, so
	 * it runs in the background while the MIDlet keeps working
	 */
	static class MessageSenderThread implements Runnable {
		final String addr;
		final String text;
		
		/**
		 * Creates an instance to create and send a SMS, the creation happens in run()
		 * @param addr The destination address
		 * @param text The body of the SMS message
		 */
		public MessageSenderThread(String addr, String text) {
			this.addr = addr;
			this.text = text;
			return;
		}
		
		public void run() {
			MessageConnection mc = null;
			try {
				mc = newMessageConnection(addr);
				// Get the message from the connection and set its destination address
				final TextMessage msg = (TextMessage) mc.newMessage(MessageConnection.TEXT_MESSAGE);
				msg.setAddress(addr);
				msg.setPayloadText(text);
				// Finally we use it to submit (delivery) our message
				mc.send(msg);
			} catch (Exception e) {
				// Reads Core's private l10n directly, which a nested class may do.
				Core.singleton().error(Core.singleton().l10n.get("ECreatingSMS") +"\n" +"("+ e.getMessage() +")");
			} finally {
				// The connection is released whether the message went out or not
				try {
					if (null != mc) mc.close();
				} catch (IOException e) { ; }
			}
			return;
		}
	}
	
}
