/*
 * Measures how often touch is called, using a daemon thread that starts itself on construction.
 * Every four seconds it takes the change in the touch counter, keeps the last twenty non-zero
 * changes, and passes the listener the latest, mean, largest and smallest of them. Each value is
 * shifted right by two, which divides by four and turns a count per four-second interval into a
 * count per second. Only the run thread uses the two lists, while the counter is shared with
 * callers.
 */
package com.brilezo.framework.utils;

import java.util.Collections;
import java.util.LinkedList;

public class Flowmeter extends Thread {
    /**
     * Shared by all instances and read on every loop; the >> 2 in run matches only a 4000 ms
     * interval, so changing this changes the unit of the reported values.
     */
    private static int Interval = 4000;
    private static int SpeedsSize = 20;
    private volatile long touchTimes;
    private LinkedList<Long> lastSpeedList;
    private LinkedList<Long> sortedLastSpeedList;
    private FlowmeterListener listener;

    public Flowmeter(String name, FlowmeterListener listen) {
        if (listen == null) {
            throw new NullPointerException("listener is null, can't construct flowmeter");
        }
        setDaemon(true);
        setName(name + "-流量计数");
        listener = listen;
        lastSpeedList = new LinkedList<>();
        sortedLastSpeedList = new LinkedList<>();
        start();
    }

    /**
     * Synchronized because ++ on a volatile long is a separate read and write that could lose
     * concurrent increments; times reads without the lock because volatile makes the latest value
     * visible.
     */
    public synchronized void touch() {
        touchTimes++;
    }

    public long times() {
        return touchTimes;
    }

    /**
     * A reset during an interval can make that interval's change zero or negative, and the
     * interval is then not reported.
     */
    public synchronized long reset() {
        long times = touchTimes;
        touchTimes = 0;
        return times;
    }

    /**
     * Interrupting ends run: a pending sleep throws InterruptedException, and an interrupt that
     * arrives during listen makes the next sleep throw at once.
     */
    public void gameover() {
        interrupt();
    }

    @Override
    public void run() {
        try {
            // listener is never null after construction, so only an interrupt ends this loop.
            while (listener != null) {
                long lastCount = touchTimes;
                sleep(Interval);
                long speed = touchTimes - lastCount;
                // Intervals with no touches are skipped, so the window holds only active intervals
                // and is never empty when it is read.
                if (speed > 0) {
                    lastSpeedList.addLast(speed);
                    sortedLastSpeedList.addLast(speed);
                    Collections.sort(sortedLastSpeedList);
                    while (lastSpeedList.size() > SpeedsSize) {
                        // remove(Object) drops one value equal to the oldest change, keeping the
                        // sorted copy in step with the insertion-ordered list even when values
                        // repeat.
                        sortedLastSpeedList.remove(lastSpeedList.removeFirst());
                    }
                    long max = sortedLastSpeedList.getLast();
                    long min = sortedLastSpeedList.getFirst();
                    long serials = 0;
                    long total = 0;
                    for (Long speedCount : sortedLastSpeedList) {
                        total += speedCount;
                    }
                    // Integer mean: changes 3, 4 and 6 give 13 / 3 = 4, reported as 4 >> 2 = 1; a
                    // latest change of 100 is reported as 25 per second.
                    serials = total / sortedLastSpeedList.size();
                    listener.listen(speed >> 2, serials >> 2, max >> 2, min >> 2);
                }
            }
        } catch (InterruptedException e) {
        }
    }

    /**
     * Receives per-second values: the latest interval, the mean over the window, and the window's
     * maximum and minimum.
     */
    public interface FlowmeterListener {
        public void listen(long serials, long serialsAverage, long serialsMax, long serialsMin);
    }

    public static void main(String[] args) {
        System.out.println("Flowmeter.main():22");
        System.out.println("Flowmeter.main():22");
    }
}
