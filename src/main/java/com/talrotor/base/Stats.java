package com.talrotor.base;

import java.util.HashMap;

/**
 * Results of won levels, kept until StatsTask writes them out. A level won again replaces its
 * earlier result.
 */
public class Stats {

    private final HashMap<Integer, Integer> mAttempts = new HashMap<Integer, Integer>();
    private final HashMap<Integer, Long> mTimes = new HashMap<Integer, Long>();

    public synchronized void saveLevel(int pLevel, int pAttempts, long pTime) {
        mAttempts.put(pLevel, pAttempts);
        mTimes.put(pLevel, pTime);
    }

    /**
     * Copies of the kept results, so they can be read off the UI thread.
     */
    public synchronized HashMap<Integer, Integer> getAttempts() {
        return new HashMap<Integer, Integer>(mAttempts);
    }

    public synchronized HashMap<Integer, Long> getTimes() {
        return new HashMap<Integer, Long>(mTimes);
    }
}
