// Stand-in for the platform's distributed id generator IdGenerator (one increasing sequence for the whole service).
package com.zalmevel.common.distribution.genid;

import java.util.concurrent.atomic.AtomicLong;

public class IdGenerator {

    // Starts from the start time (in microseconds) so ids stay above earlier runs' ids and below 2^53 for browsers.
    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() * 1000L);

    public static long generate() {
        return SEQUENCE.incrementAndGet();
    }
}
