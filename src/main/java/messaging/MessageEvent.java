/*
 * Enumerates message event types, each carrying a fixed integer code that getNumber returns
 * unchanged.
 */
package messaging;

import proto.NumberedEnum;

public enum MessageEvent implements NumberedEnum{
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int value;

    MessageEvent(int value){
        this.value = value;
    }

    @Override
    public final int getNumber(){
        return this.value;
    }
}
