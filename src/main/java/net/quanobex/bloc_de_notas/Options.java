/*
 * Stores the chosen interface language as one two-byte record in a record store named "OptionsDB",
 * and picks a first language from the device locale when the store is empty. load and save each
 * open the store, work on it and close it again, while open and close use the db field to skip
 * repeated calls. Store and I/O errors are printed and not thrown, so callers keep the current
 * value of lang.
 */
package net.quanobex.bloc_de_notas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import net.quanobex.j2me_utils.Localization;

class Options implements IOptions {
    /**
     * Written as the first byte of the record; load reads this byte and discards it.
     */
    public static final byte CURRENT_VERSION = 2;
    
    private final static String DBFILE = "OptionsDB";
    /**
     * lang starts at this value, and usesDefaults compares against it.
     */
    private final byte DEFAULT_LANG = Localization.ENGLISH;
    
    /**
     * Null whenever the store is closed; open and close test this to decide whether to act.
     */
    private RecordStore db;
    
    private byte lang = DEFAULT_LANG;
    
    Options() {
    }
    
    /** Retrieves the stored language */
    public byte getLang() {
        return lang;
    }
    
    /** Sets the stored language. It has effect only when saving */
    public void setLang(byte lang) {
        this.lang = lang;
    }
    
    /** Reads the options */
    public synchronized void load() {
        try {
            open();
            if( db.getNumRecords() == 0 ) {
                String locale = System.getProperty("microedition.locale");
                if( null != locale ) {
                    // Only the first two characters are compared, e.g. "es-ES" gives "es", which
                    // maps to SPANISH.
                    String sublang = locale.substring(0, 2);
                    // A locale whose first two letters match none of these, such as "fr", leaves
                    // lang at the English default.
                    if( sublang.equals("en") )
                        lang = Localization.ENGLISH;
                    else if( sublang.equals("es") )
                        lang = Localization.SPANISH;
                    else if( sublang.equals("ca") )
                        lang = Localization.CATALAN;
                }
                // save deletes and recreates the store with a fresh record and then closes it, so
                // the early return leaves db null with no read needed.
                save();
                
                return;
            }
            
            // Only the first enumerated record is read, which works because save deletes the whole
            // store before it adds the single record.
            RecordEnumeration e = db.enumerateRecords(null, null, false);
            byte data[] = e.nextRecord();
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            DataInputStream indata = new DataInputStream(in);
            // Skip the version byte
            indata.readByte();
            
            // The second byte of the record holds the language.
            lang = indata.readByte();
            
            close();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /** Stores the options. */
    public synchronized void save() {
        try {
            // Deleting the store first leaves exactly one options record; delete also closes db,
            // so open reopens a new, empty store.
            delete();
            open();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream outdata = new DataOutputStream(out);
            // The record is always two bytes, for example {2, lang}.
            outdata.writeByte(CURRENT_VERSION);
            outdata.writeByte(lang);
            
            byte data[] = out.toByteArray();
            
            db.addRecord(data, 0, data.length);
            System.err.println("Data saved");
            
            close();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The store must be closed before it can be deleted; a missing store is ignored, so the first
     * save works too.
     */
    protected synchronized void delete() throws RecordStoreException {
        close();
        try {
            RecordStore.deleteRecordStore(DBFILE);
        } catch(RecordStoreNotFoundException e) {
        }
    }

    private synchronized void open() throws RecordStoreException {
        // Already open: nothing to do, so nested calls open the store only once.
        if( null != db ) return;
        
        db = RecordStore.openRecordStore(DBFILE, true);
    }
    
    private synchronized void close() throws RecordStoreException {
        if( null == db ) return;
        
        db.closeRecordStore();
        // Reset so a later open opens the store again.
        db = null;
    }
    
    /**
     * Also true when English was picked explicitly or found from the locale, because only the
     * value is compared.
     */
    public boolean usesDefaults() {
        return DEFAULT_LANG == lang;
    }
}
