/*
 * Passes audio through an ordered list of processors, keeping only those that were active at the
 * last flush. outputs holds each stage's most recent output buffer. flush() must run before
 * queueInput: until then outputs is empty and lastIndex() is -1, so no stage is called. End of
 * stream moves downstream one stage at a time, once a stage has ended and its held output is
 * drained.
 */
package app.barcode;


import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AudioProcessingChain {
    public final java.util.List processors;
    /**
     * The subset of processors that reported isActive() at the last flush, kept in the same order.
     */
    public final ArrayList<AudioProcessor> activeProcessors;
    /**
     * outputs[i] is the buffer last taken from active processor i. A stage is fed again only after
     * the next stage has fully consumed this buffer.
     */
    public ByteBuffer[] outputs;
    public boolean pendingEnd;

    public AudioProcessingChain(java.util.List processors) {
        this.processors = processors;
        activeProcessors = new ArrayList<>();
        outputs = new ByteBuffer[0];
        AudioFormat notSet = AudioFormat.NOT_SET;
        pendingEnd = false;
    }

    public final void flush() {
        activeProcessors.clear();
        pendingEnd = false;

        for (int i = 0; i < processors.size(); ++i) {
            AudioProcessor processor = (AudioProcessor)processors.get(i);
            processor.flush();
            if (processor.isActive()) activeProcessors.add(processor);
        }

        // Sized after the active set is known, so outputs and activeProcessors have equal length
        // after every flush.
        outputs = new ByteBuffer[activeProcessors.size()];

        for (int i2 = 0; i2 <= lastIndex(); ++i2) {
            outputs[i2] = ((AudioProcessor)activeProcessors.get(i2)).getOutput();
        }
    }

    public final int lastIndex() {
        return outputs.length - 1;
    }

    public final boolean isEnded2() {
        // Needs at least one active processor, because it indexes lastIndex(), which is -1
        // otherwise.
        return pendingEnd && ((AudioProcessor)activeProcessors.get(lastIndex())).isEnded()
                && !outputs[lastIndex()].hasRemaining();
    }

    public final boolean hasActiveProcessors() {
        return !activeProcessors.isEmpty();
    }

    // Feeds each processor from the previous one's output until no processor makes progress.
    public final void queueInput(ByteBuffer input) {
        boolean madeProgress = true;

        while (madeProgress) {
            madeProgress = false;

            for (int i = 0; i <= lastIndex(); ++i) {
                if (!outputs[i].hasRemaining()) {
                    AudioProcessor processor = (AudioProcessor)activeProcessors.get(i);
                    if (processor.isEnded()) {
                        if (!outputs[i].hasRemaining() && i < lastIndex()) {
                            ((AudioProcessor)activeProcessors.get(i + 1)).queueEndOfStream();
                        }
                    } else {
                        ByteBuffer procInput;
                        if (i > 0) {
                            procInput = outputs[i - 1];
                        } else if (input.hasRemaining()) {
                            procInput = input;
                        } else {
                            // The first stage is still called with EMPTY_BUFFER after the caller's
                            // input is used up.
                            procInput = AudioProcessor.EMPTY_BUFFER;
                        }

                        long cntBefore = procInput.remaining();
                        processor.queueInput(procInput);
                        outputs[i] = processor.getOutput();
                        long cntAfter = procInput.remaining();
                        // Progress means the stage consumed bytes or produced output. A full pass
                        // in which nothing is consumed and every output stays empty ends the loop.
                        madeProgress |= (cntBefore - cntAfter > 0L || outputs[i].hasRemaining());
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioProcessingChain)) {
            return false;
        }
        AudioProcessingChain that = (AudioProcessingChain) o;
        java.util.List thatProcessors = that.processors;

        if (processors.size() != thatProcessors.size()) {
            return false;
        }
        for (int i = 0; i < processors.size(); i++) {
            // Processors are compared by reference, so two chains are equal only when they hold
            // the same objects in the same order.
            if (processors.get(i) != thatProcessors.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return processors.hashCode();
    }
}
