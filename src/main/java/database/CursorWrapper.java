/*
 * Wraps a Cursor together with the SQLiteDatabase it was read from, so that closing the cursor
 * also releases the database. Most calls delegate straight to the wrapped cursor. Many read and
 * move methods first check the cursor for null and return a fixed fallback such as 0, false, null
 * or an empty string, while the other methods call it directly. CursorIterator closes this wrapper
 * after the last row, which is where the database gets closed during iteration.
 */
package database;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

public final class CursorWrapper implements Cursor{
    /**
     * The delegate for every Cursor method; it is final and set only in the constructor.
     */
    public final Cursor cursor;
    /**
     * This wrapper owns the database: close shuts it, so no other code should still be using it
     * afterwards.
     */
    public final SQLiteDatabase database;

    public CursorWrapper(SQLiteDatabase db, Cursor cursor){
        this.database = db;
        this.cursor = cursor;
    }

    // Closing the cursor also closes the database it came from.
    @Override
    public final void close(){
        // The cursor is closed before its database, so it is never left open on a closed database.
        // Calling close again repeats both calls.
        this.cursor.close();
        this.database.close();
    }

    @Override
    public final void copyStringToBuffer(int column, CharArrayBuffer charArrayBuffer){
        Cursor cursor = this.cursor;
        // With no cursor, the buffer is left untouched.
        if(cursor == null) {
            return;
        }
        cursor.copyStringToBuffer(column, charArrayBuffer);
    }

    @Override
    public final void deactivate(){
        this.cursor.deactivate();
    }

    @Override
    public final byte[] getBlob(int column){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            // Null here means either that there is no cursor or that the cursor itself returned a
            // null blob.
            return null;
        }
        return cursor.getBlob(column);
    }

    @Override
    public final int getColumnCount(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            // No cursor reads as zero columns.
            return 0;
        }
        return cursor.getColumnCount();
    }

    @Override
    public final int getColumnIndex(String str){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            return 0;
        }
        return cursor.getColumnIndex(str);
    }

    @Override
    public final int getColumnIndexOrThrow(String str){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            return 0;
        }
        return cursor.getColumnIndexOrThrow(str);
    }

    @Override
    public final String getColumnName(int column){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            // The empty string is the no-cursor fallback for both column names and string values.
            return "";
        }
        return cursor.getColumnName(column);
    }

    @Override
    public final String[] getColumnNames(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            // Returns null, not an empty array, when there is no cursor.
            return null;
        }
        return cursor.getColumnNames();
    }

    @Override
    public final int getCount(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            // A missing cursor counts as zero rows, so callers see an empty result.
            return 0;
        }
        return cursor.getCount();
    }

    @Override
    public final double getDouble(int column){
        // Unlike getString, the numeric getters call the cursor directly and have no fallback
        // value.
        return this.cursor.getDouble(column);
    }

    @Override
    public final Bundle getExtras(){
        return this.cursor.getExtras();
    }

    @Override
    public final float getFloat(int column){
        return this.cursor.getFloat(column);
    }

    @Override
    public final int getInt(int column){
        return this.cursor.getInt(column);
    }

    @Override
    public final long getLong(int column){
        return this.cursor.getLong(column);
    }

    @Override
    public final Uri getNotificationUri(){
        return this.cursor.getNotificationUri();
    }

    @Override
    public final int getPosition(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            // Position 0 is reported when there is no cursor.
            return 0;
        }
        return cursor.getPosition();
    }

    @Override
    public final short getShort(int column){
        return this.cursor.getShort(column);
    }

    @Override
    public final String getString(int column){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            return "";
        }
        return cursor.getString(column);
    }

    @Override
    public final int getType(int column){
        return this.cursor.getType(column);
    }

    @Override
    public final boolean getWantsAllOnMoveCalls(){
        return this.cursor.getWantsAllOnMoveCalls();
    }

    @Override
    public final boolean isAfterLast(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            return false;
        }
        return cursor.isAfterLast();
    }

    @Override
    public final boolean isBeforeFirst(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            return false;
        }
        return cursor.isBeforeFirst();
    }

    @Override
    public final boolean isClosed(){
        // Reflects only the wrapped cursor's state, not whether the database has been closed.
        return this.cursor.isClosed();
    }

    @Override
    public final boolean isFirst(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            // isFirst reports true when there is no cursor, while isLast, isBeforeFirst and
            // isAfterLast report false.
            return true;
        }
        return cursor.isFirst();
    }

    @Override
    public final boolean isLast(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            return false;
        }
        return cursor.isLast();
    }

    @Override
    public final boolean isNull(int column){
        return this.cursor.isNull(column);
    }

    @Override
    public final boolean move(int offset){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            // Every move method reports false when there is no cursor, which loops driven by
            // moveToNext treat as the end of the data.
            return false;
        }
        return cursor.move(offset);
    }

    @Override
    public final boolean moveToFirst(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            return false;
        }
        // CursorIterator's constructor uses this result to decide whether any rows exist.
        return cursor.moveToFirst();
    }

    @Override
    public final boolean moveToLast(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            return false;
        }
        return cursor.moveToLast();
    }

    @Override
    public final boolean moveToNext(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            return false;
        }
        // CursorIterator closes the wrapper once this returns false.
        return cursor.moveToNext();
    }

    @Override
    public final boolean moveToPosition(int position){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            return false;
        }
        return cursor.moveToPosition(position);
    }

    @Override
    public final boolean moveToPrevious(){
        Cursor cursor = this.cursor;
        if(cursor == null) {
            return false;
        }
        return cursor.moveToPrevious();
    }

    @Override
    public final void registerContentObserver(ContentObserver contentObserver){
        // Observer registration, unregistration and the notification URI all pass through, so
        // observers attach to the wrapped cursor itself.
        this.cursor.registerContentObserver(contentObserver);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver){
        this.cursor.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public final boolean requery(){
        // requery is forwarded unchanged and follows the wrapped cursor's own behaviour.
        return this.cursor.requery();
    }

    @Override
    public final Bundle respond(Bundle bundle){
        return this.cursor.respond(bundle);
    }

    @Override
    public final void setExtras(Bundle bundle){
    }

    @Override
    public final void setNotificationUri(ContentResolver contentResolver, Uri uri){
        this.cursor.setNotificationUri(contentResolver, uri);
    }

    @Override
    public final void unregisterContentObserver(ContentObserver contentObserver){
        this.cursor.unregisterContentObserver(contentObserver);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver){
        this.cursor.unregisterDataSetObserver(dataSetObserver);
    }
}
