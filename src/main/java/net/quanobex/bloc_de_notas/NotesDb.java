package net.quanobex.bloc_de_notas;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/** Used for storing notes in a permanent way */
class NotesDb implements INotesDb {
    /**
     * Stays null until load() runs; every method except getEnumeration touches it, so load() must
     * come first.
     */
    private RecordStore db = null;
    private Vector stored;
    
    /**
     * Loads and de-serializes the stored notes. Should be called before
     * attempting to retrieve the enumeration of stored notes
     * @throws RecordStoreNotFoundException
     * @throws RecordStoreFullException
     * @throws RecordStoreException
     * @see NotesDb#getEnumeration
     */
    public synchronized void load()
        throws RecordStoreNotFoundException, RecordStoreFullException, RecordStoreException {
        // The second argument creates the store when it is missing, so a first run starts with an
        // empty store instead of failing.
        db = RecordStore.openRecordStore("NotesDB", true);
        // A fresh vector on each load, so calling load() again drops the earlier snapshot.
        stored = new Vector(db.getNumRecords());
        
        // With no records, stored stays an empty vector and getEnumeration yields nothing.
        if( 0 == db.getNumRecords() ) return;
        
        // The enumeration has no filter and no comparator, so the loaded order is not guaranteed
        // to match insertion order.
        RecordEnumeration e = enumerate();
        
        while( e.hasNextElement() ) {
            Note n = Note.parse(e.nextRecord());
            stored.addElement(n);
        }
    }
    
    /**
     * Closes the database. Notes are safely stored and retrieval of new data
     * is not allowed.
     * @throws RecordStoreException
     */
    public synchronized void close() throws RecordStoreException {
        System.err.println("NotesDB.close()");
        try {
            // The name is read before closing because getName fails on a closed store.
            // deleteRecordStore also fails on an open store, so the close must come first. If the
            // store is already closed, getNumRecords throws RecordStoreNotOpenException, which is
            // ignored, so a second close does nothing.
            if( 0 == db.getNumRecords() ) {
                String name = db.getName();
                db.closeRecordStore();

                System.err.println("Record store is empty, deleting it altogether");

                RecordStore.deleteRecordStore(name);
                
                Core.singleton().notesStoreEmptied();
            }
            else {
                db.closeRecordStore();
            }
        } catch(RecordStoreNotOpenException e) {
        }
    }
    
    
    /**
     * Gets an enumeration of the loaded notes.
     */
    public Enumeration getEnumeration() {
        // Only reflects the last load(). storeNote, deleteNote and replaceNote change the record
        // store but not this snapshot.
        return stored.elements();
    }

    /**
     * Gets an enumeration of all stored notes. No processing is done.
     * @see NotesDb#load
     */
    protected RecordEnumeration enumerate() throws RecordStoreNotOpenException {
        // This enumeration is not kept updated, so it does not see later record changes.
        return db.enumerateRecords(null, null, false);
    }
    
    /**
     * Serializes and stores a note
     * @param note the note to store
     * @throws CantStore if the note can't be stored
     */
    public synchronized void storeNote(Note note) throws CantStore {
        try {
            byte bytes[];

            bytes = note.serializedData();
            db.addRecord(bytes, 0, bytes.length);
        }
        catch(IOException e) {
            throw new CantStore(e);
        }
        catch(RecordStoreException e) {
            throw new CantStore(e);
        }
    }
    
    /**
     * Looks up the id of a note. If a note is stored more than once the
     * id of the first occurrence is returned
     * @param findThis the note to look up
     * @return record id of the note
     */
    private synchronized int getId(Note findThis)
        throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException, NotFound {
        // Two passes over the same sorted enumeration: first collect the ids, then rewind and
        // parse the records. Both passes must visit records in the same order, so the nth id pairs
        // with the nth record. "First occurrence" means first in NoteComparator order.
        RecordEnumeration ids = db.enumerateRecords(null, new Note.NoteComparator(), false);
        Vector v = new Vector(db.getNumRecords());
        while( ids.hasNextElement() )
            v.addElement(new Integer(ids.nextRecordId()));
        
        ids.reset();
        
        Enumeration i = v.elements();

        while( ids.hasNextElement() ) {
            int id = ((Integer)i.nextElement()).intValue();

            Note n = Note.parse(ids.nextRecord());
            
            if( findThis.equals(n) ) {
                return id;
            }
        }

        throw new NotFound();
    }

    /**
     * Deletes a note. If it is stored more than once only the first
     * occurrence is deleted.
     * @param note the note to delete
     * @throws CantDelete if it was not possible to delete the note
     */
    public synchronized void deleteNote(Note note) throws CantDelete {
        int id;

        try {
            // Only one record is removed even when duplicates exist. Every failure, including
            // NotFound, reaches the caller as CantDelete.
            id = getId(note);
            db.deleteRecord(id);
        }
        catch(RecordStoreNotOpenException e) {
            throw new CantDelete(e);
        }
        catch(InvalidRecordIDException e) {
            throw new CantDelete(e);
        }
        catch(RecordStoreException e) {
            throw new CantDelete(e);
        }
        catch(NotFound e) {
            throw new CantDelete(e);
        }
    }
    
    /**
     * Replaces a note with another. It modifies whatever actually looks
     * like oldNote.
     * @param oldNote the note to look for and replace
     * @param newNote the replacement note
     * @throws CantReplace on error
     */
    public synchronized void replaceNote(Note oldNote, Note newNote)
        throws CantReplace {
        
        try {
            int id;
            id = getId(oldNote);
            // Delete then add is not atomic. The replacement gets a new record id from addRecord
            // rather than reusing the old one.
            db.deleteRecord(id);
            storeNote(newNote);
        } catch(RecordStoreException e) {
            throw new CantReplace(e);
        } catch(NotFound e) {
            throw new CantReplace(e);
        } catch(CantStore e) {
            // We deleted one note but couldn't store newNote, try to
            // recover by storing again oldNote
            try {
                // If re-storing oldNote succeeds, oldNote survives under a new record id, and the
                // failed replacement still reaches the caller.
                storeNote(oldNote);
                throw new CantReplace(e);
            } catch(CantStore se) {
                throw new CantReplace(se);
            }
        }
    }
    
    /**
     * Returns the number of bytes used for the notes store
     */
    public int getUsedSpace() {
        try {
            return db.getSize();
        } catch(RecordStoreNotOpenException e) {
            // -1 means the store is not open, not a size.
            return -1;
        }
    }
    
    /**
     * Returns the number of free bytes available
     */
    public int getFreeSpace() {
        try {
            return db.getSizeAvailable();
        } catch(RecordStoreNotOpenException e) {
            return -1;
        }
    }
    
    /** Signals a problem storing the note, it's usually a RS failure */
    static class CantStore extends Exception {
        CantStore() {
            super();
        }
        
        CantStore(Exception e) {
            // Only the cause's message is carried over; the cause itself is not kept.
            super(e.getMessage());
        }
    }
    
    static class CantDelete extends Exception {
        CantDelete() {
            super();
        }
        
        CantDelete(Exception e) {
            super(e.getMessage());
        }
    }
    
    static class CantReplace extends Exception {
        CantReplace() {
            super();
        }
        
        CantReplace(Exception e) {
            super(e.getMessage());
        }
    }
    
    /** Exception to signal an unknown note */
    private static class NotFound extends Exception {
        NotFound() {
            // Never leaves this class: getId throws it and the public methods wrap it.
            super("Internal Error: Note not found");
        }
    }
}
