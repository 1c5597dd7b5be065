/*
 * Enumerates client platforms with fixed integer codes, exposed through getNumber for NumberedEnum
 * callers.
 */
package messaging;

import proto.NumberedEnum;

public enum ClientPlatform implements NumberedEnum{
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int value;

    ClientPlatform(int value){
        this.value = value;
    }

    @Override
    public final int getNumber(){
        return this.value;
    }
}
