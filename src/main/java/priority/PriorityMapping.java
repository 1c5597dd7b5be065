/*
 * Two-way mapping between Priority constants and integer codes, filled once in a static
 * initializer. getValue looks a code up in a HashMap and throws IllegalStateException for an
 * unmapped Priority. fromValue looks a Priority up in a SparseArray and throws
 * IllegalArgumentException for an unknown code.
 */
package priority;

import android.util.SparseArray;

import ads.util.InternalUtilsKt;

import java.util.HashMap;
import java.util.Iterator;

import transport.Priority;

public abstract class PriorityMapping{
    public static final HashMap<Priority, Integer> valueByPriority;
    /**
     * This field is initialised before the static block runs, because static initialisers execute
     * in textual order; the block then fills it.
     */
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();

    public static int getValue(Priority priority){
        Integer num = valueByPriority.get(priority);
        if(num != null){
            return num;
        }

        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    /**
     * For example, fromValue(2) returns HIGHEST and fromValue(1) returns VERY_LOW, while
     * fromValue(5) finds no entry and throws.
     */
    public static Priority fromValue(int value){
        Priority priority = priorityByValue.get(value);
        if(priority != null){
            return priority;
        }

        throw new IllegalArgumentException(InternalUtilsKt.appendInt(value, "Unknown Priority for value "));
    }

    static{
        HashMap<Priority, Integer> map = new HashMap<>();
        valueByPriority = map;
        map.put(Priority.DEFAULT, 0);
        map.put(Priority.VERY_LOW, 1);
        map.put(Priority.HIGHEST, 2);
        // The reverse array is built from the forward map, so both always hold the same three
        // pairs. HashMap iteration order does not matter because each key has a distinct code.
        Iterator<Priority> it = map.keySet().iterator();
        while(it.hasNext()){
            Priority next = it.next();
            priorityByValue.append(valueByPriority.get(next).intValue(), next);
        }
    }
}
