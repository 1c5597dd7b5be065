/*
 * What the block tasks of one local txt book's parse share (e_2 kind 9 makes it, f_2 kind 25 fills
 * it): first the chapters found so far by block index, second the blocks, third the book, fourth
 * the callback, fifth the parser.
 */
package holder;

import java.util.Hashtable;

public final class TaskHolder {
    public final Object first = new Hashtable<Object, Object>();
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public TaskHolder(Object fifth, Object second, Object third, Object fourth) {
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
