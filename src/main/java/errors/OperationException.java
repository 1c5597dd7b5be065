/*
 * Checked exception that can be built with no detail, with a message or with a cause.
 */
package errors;

public final class OperationException extends Exception{
    public OperationException(){
    }

    public OperationException(String str){
        super(str);
    }

    public OperationException(Throwable th){
        super(th);
    }
}
