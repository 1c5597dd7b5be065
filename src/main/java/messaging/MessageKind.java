/*
 * Enumerates message kinds with fixed integer codes from 0 to 3, which getNumber returns as-is.
 */
package messaging;

import proto.NumberedEnum;

public enum MessageKind implements NumberedEnum{
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int value;

    MessageKind(int value){
        this.value = value;
    }

    @Override
    public final int getNumber(){
        return this.value;
    }
}
