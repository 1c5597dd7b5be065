/*
 * Plain holder pairing a String key with a nullable Long value.
 */
package database;

public final class KeyValueRow{
    public String key;
    public Long value;
}
