/*
 * Contract for a blocking call that yields a BlHttpResult and may be interrupted.
 */
package app.http;

import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult;

public interface HttpCall {

    BlHttpResult execute() throws InterruptedException;
}
