package com.bumptech.glide;

import app.billing.BillingManager;
import app.animation.TaskRunnable;

/**
 * The action BillingManager runs once its billing client is connected (kind 10): tells the
 * listener that setup finished, then queries the purchases the store already knows; kind 15 reads
 * the icon pack ahead for its section. (Own class under the first commit's name.)
 */
public final class r_2 implements Runnable {
    public final Object target;
    public final int kind;

    public r_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            ((iconpack.IconPackDataLoader) this.target).preload();
            return;
        }
        BillingManager manager = (BillingManager) this.target;
        manager.listener.onBillingClientSetupFinished();
        new TaskRunnable(manager, 6).run();
    }
}
