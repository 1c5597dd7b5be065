/*
 * Thrown when an audio processor cannot handle the input format it is configured with.
 */
package app.barcode;

public class AudioProcessorException extends Exception {
    public final AudioFormat inputAudioFormat;

    public AudioProcessorException(AudioFormat inputAudioFormat) {
        super("Unhandled input format: " + inputAudioFormat);
        this.inputAudioFormat = inputAudioFormat;
    }
}
