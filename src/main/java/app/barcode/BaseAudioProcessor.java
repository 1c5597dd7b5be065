/*
 * Supplies shared state handling for an AudioProcessor: formats set by configure, a reusable
 * output buffer, and an end-of-stream flag. Subclasses implement onConfigure and may override the
 * flush, reset and end hooks. A subclass writes into the buffer returned by replaceOutputBuffer,
 * and the caller takes that buffer once through getOutput.
 */
package app.barcode;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor {
    public AudioFormat inputAudioFormat;
    public AudioFormat outputAudioFormat;
    public AudioFormat pendingInputAudioFormat;
    public AudioFormat pendingOutputAudioFormat;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public boolean inputEnded;

    public BaseAudioProcessor() {
        buffer = EMPTY_BUFFER;
        outputBuffer = buffer;
        inputAudioFormat = AudioFormat.NOT_SET;
        outputAudioFormat = AudioFormat.NOT_SET;
        pendingInputAudioFormat = AudioFormat.NOT_SET;
        pendingOutputAudioFormat = AudioFormat.NOT_SET;
    }

    @Override
    public final AudioFormat configure(AudioFormat inputAudioFormat) throws AudioProcessorException {
        this.inputAudioFormat = inputAudioFormat;
        this.outputAudioFormat = this.onConfigure(inputAudioFormat);
        // A processor whose onConfigure returns NOT_SET is inactive and reports NOT_SET to its
        // caller.
        return this.isActive() ? this.outputAudioFormat : AudioFormat.NOT_SET;
    }

    public abstract AudioFormat onConfigure(AudioFormat inputAudioFormat) throws AudioProcessorException;

    public void onFlush() {
    }

    public void onReset() {
    }

    public void onQueueEndOfStream() {
    }

    public final ByteBuffer replaceOutputBuffer(int size) {
        // Reuses storage when it is large enough. For example, a 1024-byte buffer asked for 4096
        // is replaced by a new direct buffer in native byte order, while a request for 512 clears
        // and reuses it.
        if (this.buffer.capacity() < size) {
            this.buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.buffer).clear();
        }

        ByteBuffer outputBuffer = this.buffer;
        this.outputBuffer = outputBuffer;
        return outputBuffer;
    }

    @Override
    public final void flush() {
        this.outputBuffer = EMPTY_BUFFER;
        this.inputEnded = false;
        // flush copies the current formats into the pending ones and keeps the allocated buffer.
        this.pendingInputAudioFormat = this.inputAudioFormat;
        this.pendingOutputAudioFormat = this.outputAudioFormat;
        this.onFlush();
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer outputBuffer = this.outputBuffer;
        // Output is handed over once; a second call without new data returns EMPTY_BUFFER.
        this.outputBuffer = EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public boolean isEnded() {
        // Compares by identity, so isEnded becomes true as soon as getOutput has taken the last
        // buffer after queueEndOfStream.
        return this.inputEnded && this.outputBuffer == EMPTY_BUFFER;
    }

    @Override
    public final void queueEndOfStream() {
        this.inputEnded = true;
        this.onQueueEndOfStream();
    }

    @Override
    public final void reset() {
        this.outputBuffer = EMPTY_BUFFER;
        this.inputEnded = false;
        // Unlike flush, reset also drops the allocated buffer, so the next replaceOutputBuffer
        // call allocates a new one.
        this.buffer = EMPTY_BUFFER;
        this.inputAudioFormat = AudioFormat.NOT_SET;
        this.outputAudioFormat = AudioFormat.NOT_SET;
        this.pendingInputAudioFormat = AudioFormat.NOT_SET;
        this.pendingOutputAudioFormat = AudioFormat.NOT_SET;
        this.onReset();
    }

    @Override
    public boolean isActive() {
        return this.outputAudioFormat != AudioFormat.NOT_SET;
    }
}
