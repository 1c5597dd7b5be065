/*
 * Changes the speed and pitch of interleaved 16-bit samples in two stages. adjustRate first
 * time-stretches inputBuffer: for each window it finds a pitch period, then either skips or
 * repeats one period with a linear crossfade, writing the result to outputBuffer. It then
 * resamples the frames it just produced by linear interpolation to apply finalRate. Counts are in
 * frames, while array indices are frames times channels. Rounding remainders, pending straight
 * copies and the resampling phase persist in fields, so each call continues the same stream.
 */
package app.barcode;

import com.mbridge.msdk.advanced.manager.e_2;

import java.util.Arrays;

import validation.ChunkValidator;

public final class SonicStretcher {
    public final int sampleRate;
    public final int channels;
    public final float speed;
    public final float pitch;
    /**
     * The ratio of input rate to final rate; for example, 48000 to 44100 gives about 1.088.
     * adjustRate later multiplies it by pitch.
     */
    public final float sampleRateRatio;
    public final int minPeriod;
    public final int maxPeriod;
    public final int windowSize;
    public final short[] averages;
    public short[] inputBuffer;
    public short[] outputBuffer;
    public short[] resampleBuffer;
    public int inputFrames;
    public int outputFrames;
    public int pendingCopyFrames;
    public int resampleIndex;
    public int resampleCount;
    public int meanDiffMin;
    public int meanDiffMax;
    public int lastPitchPeriod;
    public int previousMeanDiffMin;
    public int resampleFrames;
    public double fractionalSamples;

    public SonicStretcher(int sampleRate, int channels, float speed, float pitch, int finalSampleRate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.speed = speed;
        this.pitch = pitch;
        sampleRateRatio = (float) sampleRate / finalSampleRate;
        // At 44100 Hz this gives minPeriod 110, maxPeriod 678 and windowSize 1356 frames, and each
        // buffer starts with room for one window per channel.
        minPeriod = sampleRate / 400;
        maxPeriod = sampleRate / 65;
        windowSize = maxPeriod * 2;
        averages = new short[windowSize];
        inputBuffer = new short[windowSize * channels];
        outputBuffer = new short[windowSize * channels];
        resampleBuffer = new short[windowSize * channels];
    }

    public final void appendToOutput(short[] samples, int start, int frames) {
        outputBuffer = ensureCapacity(outputBuffer, outputFrames, frames);
        System.arraycopy(samples, start * channels, outputBuffer, outputFrames * channels,
                frames * channels);
        outputFrames += frames;
    }

    public final void computeAverages(short[] samples, int start, int skip) {
        // For example, windowSize 1356 and skip 11 give 123 averages. Each average is the integer
        // mean of channels*skip samples, chosen by e_2.b from i, skipDist, base and e.
        int numAverages = windowSize / skip;
        int skipDist = channels * skip;
        int base = channels * start;

        for (int i = 0; i < numAverages; i++) {
            int value = 0;

            for (int e = 0; e < skipDist; e++) {
                int index = e_2.b(i, skipDist, base, e);
                value += samples[index];
            }

            value /= skipDist;
            averages[i] = (short) value;
        }
    }

    /**
     * Capacity is counted in frames. For example, 2712 shorts with 2 channels hold 1356 frames;
     * adding 100 frames to 1300 grows the buffer to 1356*3/2+100 = 2134 frames (4268 shorts). The
     * same array is returned when the data fits, so callers must store the result back.
     */
    public final short[] ensureCapacity(short[] prepreBuffer, int frameCount, int additionalFrames) {
        int currentCapacity = prepreBuffer.length / channels;
        if (frameCount + additionalFrames <= currentCapacity) {
            return prepreBuffer;
        } else {
            currentCapacity = currentCapacity * 3 / 2 + additionalFrames;
            return Arrays.copyOf(prepreBuffer, currentCapacity * channels);
        }
    }

    // Picks the period with the smallest mean difference and records the best and worst mean differences.
    public final int findPitchPeriod(short[] samples, int start, int minPeriod, int maxPeriod) {
        int bestPeriod = 0;
        // Starting bestPeriod at 0 makes the first candidate always win. Starting worstPeriod at
        // 255 with maxDiff 0 lets the first non-zero difference set the worst.
        int worstPeriod = 255;
        int minDiff = 1;
        int maxDiff = 0;
        int offset = start * channels;

        for (int period = minPeriod; period <= maxPeriod; ++period) {
            int diff = 0;

            for (int i = 0; i < period; ++i) {
                short sVal = samples[offset + i];
                short pVal = samples[offset + period + i];
                diff += Math.abs(sVal - pVal);
            }

            // This cross-multiplied test equals diff/period < minDiff/bestPeriod, so periods are
            // ranked by mean difference without dividing.
            if (diff * bestPeriod < minDiff * period) {
                bestPeriod = period;
                minDiff = diff;
            }

            if (diff * worstPeriod > maxDiff * period) {
                worstPeriod = period;
                maxDiff = diff;
            }
        }

        // These values feed the period-keeping test in adjustRate. bestPeriod is non-zero whenever
        // 1 <= minPeriod <= maxPeriod.
        meanDiffMin = minDiff / bestPeriod;
        meanDiffMax = maxDiff / worstPeriod;
        return bestPeriod;
    }

    /**
     * Crossfades frameCount frames per channel from rampDown to rampUp. For example, frameCount 4
     * at t = 1 gives (3*down + 1*up)/4. A frameCount of 0 writes nothing.
     */
    public static void overlapAdd(int frameCount, int channelCount, short[] out, int outPos, short[] rampDown, int rampDownPos, short[] rampUp, int rampUpPos) {
        for (int i = 0; i < channelCount; ++i) {
            int o = outPos * channelCount + i;
            int u = rampUpPos * channelCount + i;
            int d = rampDownPos * channelCount + i;

            for (int t = 0; t < frameCount; ++t) {
                short rampDownSample = rampDown[d];
                short rampUpSample = rampUp[u];
                out[o] = (short) (((frameCount - t) * rampDownSample + t * rampUpSample) / frameCount);
                o += channelCount;
                d += channelCount;
                u += channelCount;
            }
        }
    }

    public final void adjustRate() {
        int startOutputFrames = outputFrames;
        // For example, speed 1.5 and pitch 1 give finalSpeed 1.5, while pitch 2 at speed 1 gives
        // finalSpeed 0.5 and a finalRate of twice sampleRateRatio.
        float finalSpeed = speed / pitch;
        float finalRate = sampleRateRatio * pitch;
        // A finalSpeed within 0.00001 of 1 skips pitch detection and copies all input frames
        // straight to the output.
        if (!(finalSpeed > 1.00001f) && !(finalSpeed < 0.99999f)) {
            appendToOutput(inputBuffer, 0, inputFrames);
            inputFrames = 0;
        } else if (inputFrames >= windowSize) {
            int newSampleRate = sampleRate;
            // Acts as the decimation step for the coarse search: 44100 gives 11, and rates of 4000
            // or less give 1.
            if (newSampleRate > 4000) {
                newSampleRate /= 4000;
            } else {
                newSampleRate = 1;
            }

            int position = 0;

            do {
                int mean;
                int num;
                if (pendingCopyFrames > 0) {
                    num = Math.min(windowSize, pendingCopyFrames);
                    appendToOutput(inputBuffer, position, num);
                    pendingCopyFrames -= num;
                    position += num;
                } else {
                    int period;
                    if (channels == 1 && newSampleRate == 1) {
                        period = findPitchPeriod(inputBuffer, position, minPeriod, maxPeriod);
                    } else {
                        computeAverages(inputBuffer, position, newSampleRate);
                        int minP = minPeriod / newSampleRate;
                        mean = maxPeriod / newSampleRate;
                        num = findPitchPeriod(averages, 0, minP, mean);
                        // The coarse period is scaled back up and refined within 4 steps either
                        // side. For example, step 11 and a coarse period of 20 search 176 to 264,
                        // clamped to minPeriod..maxPeriod.
                        if (newSampleRate != 1) {
                            mean = newSampleRate * 4;
                            minP = num * newSampleRate - mean;
                            mean = num * newSampleRate + mean;
                            if (minP < minPeriod) {
                                minP = minPeriod;
                            }

                            if (mean > maxPeriod) {
                                mean = maxPeriod;
                            }

                            if (channels == 1) {
                                period = findPitchPeriod(inputBuffer, position, minP, mean);
                            } else {
                                computeAverages(inputBuffer, position, 1);
                                period = findPitchPeriod(averages, 0, minP, mean);
                            }
                        } else {
                            period = num;
                        }
                    }

                    // Keeps the previous period when the current match is weak: the worst mean
                    // difference is at most three times the best, and the best has grown by more
                    // than half over the last one. lastPitchPeriod still takes the fresh period.
                    if (meanDiffMin != 0 && lastPitchPeriod != 0 && meanDiffMax <= 3 * meanDiffMin && meanDiffMin * 2 > 3 * previousMeanDiffMin) {
                        num = lastPitchPeriod;
                    } else {
                        num = period;
                    }

                    previousMeanDiffMin = meanDiffMin;
                    lastPitchPeriod = period;
                    int newNum;
                    double l;
                    short[] newSamples;
                    if (finalSpeed > 1.0F) {
                        if (finalSpeed >= 2.0F) {
                            // At finalSpeed 2 or more, newNum crossfaded frames are emitted and
                            // num+newNum frames are read. For example, speed 3 with period 200
                            // emits 100 frames for 300 read.
                            l = num / (finalSpeed - 1.0) + fractionalSamples;
                            newNum = (int) Math.round(l);
                            // The rounding remainder carries into the next period, so rounding
                            // error does not build up.
                            fractionalSamples = l - (double) newNum;
                        } else {
                            // Between 1 and 2, two periods become one, and straight copies make up
                            // the rest of the ratio. For example, speed 1.5 with period 200 emits
                            // 200 frames for 400 read, then copies 200 more: 400 out for 600 in.
                            l = (2.0 - finalSpeed) * num / (finalSpeed - 1.0) + fractionalSamples;
                            pendingCopyFrames = (int) Math.round(l);
                            fractionalSamples = l - (double) pendingCopyFrames;
                            newNum = num;
                        }

                        outputBuffer = ensureCapacity(outputBuffer, outputFrames, newNum);
                        overlapAdd(newNum, channels, outputBuffer, outputFrames, inputBuffer, position, inputBuffer, position + num);
                        outputFrames += newNum;
                        position += num + newNum;
                    } else {
                        if (finalSpeed < 0.5F) {
                            // Below 0.5, the period is output whole, followed by newNum crossfaded
                            // frames, while only newNum frames are read. For example, speed 0.25
                            // with period 200 gives newNum 67, so 267 frames come out for 67 read.
                            l = num * (double) finalSpeed / (1.0 - finalSpeed) + fractionalSamples;
                            newNum = (int) Math.round(l);
                            fractionalSamples = l - (double) newNum;
                        } else {
                            // From 0.5 to 1, one period plays twice, then frames are copied. For
                            // example, speed 0.75 with period 200 emits 400 frames for 200 read,
                            // then owes 400 copied frames: 800 out for 600 in.
                            l = (finalSpeed * 2.0 - 1.0) * num / (1.0 - finalSpeed) + fractionalSamples;
                            pendingCopyFrames = (int) Math.round(l);
                            fractionalSamples = l - (double) pendingCopyFrames;
                            newNum = num;
                        }

                        outputBuffer = ensureCapacity(outputBuffer, outputFrames, num + newNum);
                        System.arraycopy(inputBuffer, position * channels, outputBuffer,
                                outputFrames * channels, num * channels);
                        newSamples = outputBuffer;
                        mean = outputFrames + num;
                        overlapAdd(newNum, channels, newSamples, mean, inputBuffer, position + num, inputBuffer, position);
                        outputFrames += num + newNum;
                        position += newNum;
                    }
                }
            } while (position + windowSize <= inputFrames);

            // Unprocessed frames are shifted to the front of inputBuffer for the next call.
            int remaining = inputFrames - position;
            System.arraycopy(inputBuffer, position * channels, inputBuffer, 0, remaining * channels);
            inputFrames = remaining;
        }

        // Resamples the newly produced output frames by linear interpolation to apply the rate.
        if (finalRate != 1.0F && outputFrames != startOutputFrames) {
            // le and sl are the output and input frame counts of one resampling cycle, reduced by
            // common factors of 2. For example, sampleRate 44100 and finalRate 2 give 22050 and
            // 44100, which reduce once to 11025 and 22050.
            long le = (long) ((float) sampleRate / finalRate);
            long sl = (long) sampleRate;

            for (; le != 0L && sl != 0L && le % 2L == 0L
                    && sl % 2L == 0L; sl /= 2L) {
                le /= 2L;
            }

            int p = outputFrames - startOutputFrames;
            // The new frames move from the tail of outputBuffer into resampleBuffer, and
            // outputFrames is rewound so the interpolated frames replace them.
            resampleBuffer = ensureCapacity(resampleBuffer, resampleFrames, p);
            System.arraycopy(outputBuffer, startOutputFrames * channels, resampleBuffer,
                    resampleFrames * channels, p * channels);
            outputFrames = startOutputFrames;
            resampleFrames += p;

            int pos;
            // Stops one frame short because each step reads frame pos+1; the last frame stays
            // buffered for the next call.
            for (pos = 0; pos < resampleFrames - 1; ++pos) {
                // Emits output frames while the next output position still falls before input
                // frame resampleIndex+1, so each cycle of sl input steps yields le output frames.
                while ((long) (resampleIndex + 1) * le > sl * (long) resampleCount) {
                    outputBuffer = ensureCapacity(outputBuffer, outputFrames, 1);

                    for (int ch = 0; ch < channels; ++ch) {
                        int index = pos * channels + ch;
                        short current = resampleBuffer[index];
                        short next = resampleBuffer[index + channels];
                        long nextPosition = (long) (resampleIndex + 1) * le;
                        long distance = nextPosition - (long) resampleCount * sl;
                        long width = nextPosition - (long) resampleIndex * le;
                        // Linear interpolation: current gets weight distance/width, and next gets
                        // (width-distance)/width.
                        outputBuffer[outputFrames * channels + ch] =
                                (short) (int) (((width - distance) * next + current * distance) / width);
                    }

                    ++resampleCount;
                    ++outputFrames;
                }

                ++resampleIndex;
                // At the end of a cycle both counters restart, and checkState confirms that
                // exactly le frames were emitted during it.
                if (resampleIndex == sl) {
                    resampleIndex = 0;
                    ChunkValidator.checkState(resampleCount == le);
                    resampleCount = 0;
                }
            }

            // pos 0 means at most one frame was buffered, so nothing was consumed and no shift is
            // needed.
            if (pos == 0) {
                return;
            }

            System.arraycopy(resampleBuffer, pos * channels, resampleBuffer, 0, (resampleFrames - pos) * channels);
            resampleFrames -= pos;
        }

    }
}
