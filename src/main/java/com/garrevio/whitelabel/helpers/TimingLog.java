/*
 * Measures time between paired calls: start returns a slot index, and logElapsed with that index
 * logs the nanoTime difference in milliseconds.
 */
package com.garrevio.whitelabel.helpers;

import timber.log.Timber;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records start times in a small ring buffer and logs the elapsed milliseconds.
 */
public final class TimingLog {
    private static final long[] timestamps = new long[30];
    private static final AtomicInteger nextIndex = new AtomicInteger(0);
    
    public static int start() {
        synchronized (timestamps) {
            int index = nextIndex.getAndIncrement();
            // Resets the counter to 0 once it reaches 30, so indexes run from 0 to 29 and each
            // slot is reused after 30 further starts.
            nextIndex.compareAndSet(timestamps.length, 0);
            timestamps[index] = System.nanoTime();
            return index;
        }
    }
    
    public static void logElapsed(int index, String message) {
        final long now = System.nanoTime();
        long start;
        synchronized (timestamps) {
            start = timestamps[index];
        }
        // Multiplying by 1e-6 turns nanoseconds into milliseconds, so 2,500,000 ns logs as 2.5 ms.
        Timber.i("%s: %s ms", message, ((now - start) * 1e-6));
    }
}
