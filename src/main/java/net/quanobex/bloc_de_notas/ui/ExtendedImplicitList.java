/*
 * An IMPLICIT List that keeps a parallel Vector holding one attached object per row index, so
 * callers can get the object behind a row or the selected row. Each append, set, delete and
 * deleteAll changes the list and the vector at the same index, which keeps row i and slot i in
 * step. Rows added without an object get a null slot.
 */
package net.quanobex.bloc_de_notas.ui;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class ExtendedImplicitList extends List {
    
    private Vector elements;
    
    public ExtendedImplicitList(String title) {
        super(title, List.IMPLICIT);
        
        elements = new Vector();
    }
    
    public ExtendedImplicitList(String title, String elementStrings[], Image elementImages[]) {
        super(title, List.IMPLICIT, elementStrings, elementImages);
        
        // setSize fills the new slots with nulls, one for each initial row.
        elements = new Vector(elementStrings.length);
        elements.setSize(elementStrings.length);
    }
    
    public int append(String stringPart, Image imagePart) {
        return append(stringPart, imagePart, null);
    }
    
    public int append(String stringPart, Image imagePart, Object attachedObject) {
        System.err.println("append(String, Image, Object)");
        int idx = super.append(stringPart, imagePart);
        
        // Grows the vector when the new index has no slot yet; the first append to an empty list
        // returns 0, so size becomes 1.
        if( idx >= elements.size() )
            elements.setSize(idx+1);
        
        elements.setElementAt(attachedObject, idx);
        
        return idx;
    }
    
    public void set(int elementNum, String stringPart, Image imagePart) {
        System.err.println("set(int, String, Image)");
        set(elementNum, stringPart, imagePart, null);
    }
    
    public void set(int elementNum, String stringPart, Image imagePart, Object attachedObject)  {
        System.err.println("set(int, String, Image, Object)");
        super.set(elementNum, stringPart, imagePart);
        // List's constructor may call set before elements exists; the constructor sizes it after
        if( null != elements )
            elements.setElementAt(attachedObject, elementNum);
    }
    
    /**
     * The index must already have a slot, or setElementAt throws.
     */
    public void attach(int elementNum, Object attachedObject) {
        elements.setElementAt(attachedObject, elementNum);
    }
    
    public void delete(int elementNum) {
        System.err.println("delete(int)");
        super.delete(elementNum);
        // removeElementAt shifts later objects down by one, matching how List renumbers its rows.
        elements.removeElementAt(elementNum);
    }
    
    public void deleteAll() {
        System.err.println("deleteAll()");
        super.deleteAll();
        elements.removeAllElements();
        // Starts again with a new, empty vector after clearing.
        elements = new Vector();
    }
    
    public Object getSelectedAttachedObject() {
        // Needs a selected row; in an empty list the index is -1 and elementAt throws.
        return elements.elementAt(getSelectedIndex());
    }
    
    public Object getAttachedObject(int elementNum) {
        return elements.elementAt(elementNum);
    }
    
    public String getSelectedString() {
        return getString(getSelectedIndex());
    }
}
