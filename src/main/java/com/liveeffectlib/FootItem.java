package com.liveeffectlib;

/**
 * One walk of the footprint effect: stepCount prints laid one after another over duration ms.
 */
public class FootItem {

    public final int stepCount;
    public final int duration;

    public FootItem(int stepCount, int duration) {
        this.stepCount = stepCount;
        this.duration = duration;
    }
}
