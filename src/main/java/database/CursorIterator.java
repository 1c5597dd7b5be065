/*
 * Iterates a CursorWrapper row by row, turning each row into a new instance of the helper's entity
 * class filled in by readEntity.
 */
package database;

import java.util.Iterator;

public final class CursorIterator implements Iterator{
    public final CursorWrapper cursor;
    public final DatabaseOpenHelper mapper;
    public boolean hasRows;

    public CursorIterator(DatabaseOpenHelper databaseOpenHelper, CursorWrapper cursor){
        this.mapper = databaseOpenHelper;
        this.cursor = cursor;
        // Positions the cursor on its first row at construction; an empty cursor makes hasNext
        // false from the start.
        this.hasRows = cursor.moveToFirst();
    }

    @Override
    public final boolean hasNext(){
        return this.hasRows;
    }

    // Builds an object from the current row, then advances; the cursor is closed after the last row.
    @Override
    public final Object next(){
        DatabaseOpenHelper databaseOpenHelper = this.mapper;
        CursorWrapper cursorWrapper = this.cursor;
        Object object = null;
        try{
            // Requires an accessible no-argument constructor. If instantiation fails, the trace is
            // printed and null is returned for this row, while the cursor still advances.
            object = databaseOpenHelper.entityClass.newInstance();
            databaseOpenHelper.readEntity(object, cursorWrapper);

        }catch(InstantiationException e){
            e.printStackTrace();
        }catch(IllegalAccessException e){
            e.printStackTrace();
        }
        boolean moved = cursorWrapper.moveToNext();
        this.hasRows = moved;
        if(!moved){
            // Closing the wrapper here also closes its database, and this happens only when next
            // moves past the last row.
            cursorWrapper.close();
        }
        return object;
    }

    @Override
    public final void remove(){
        // Rows cannot be removed through this iterator.
        throw new UnsupportedOperationException();
    }
}
