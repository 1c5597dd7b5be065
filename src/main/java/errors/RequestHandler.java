/*
 * Handler contract taking a string, an int type and an EnumMap, returning an OperationResult or
 * throwing OperationException.
 */
package errors;

import java.util.EnumMap;

import result.OperationResult;

public interface RequestHandler{
    OperationResult handle(String str, int type, EnumMap enumMap) throws OperationException;
}
