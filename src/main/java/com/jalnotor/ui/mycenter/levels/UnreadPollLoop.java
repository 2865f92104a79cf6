/*
 * Queues an UnreadVoteTask at once and then every 300000 ms, forever; exceptions, including
 * interrupts during the sleep, are swallowed and the loop continues.
 */
package com.jalnotor.ui.mycenter.levels;

import com.jalnotor.common.util.CommonUtils;

final class UnreadPollLoop implements Runnable {

    final GoldManager owner;

    UnreadPollLoop(GoldManager owner) {
        this.owner = owner;
    }

    // methods
    @Override
    public final void run() {
        do {
            try
            {
                CommonUtils.executor.execute(new UnreadVoteTask(owner));

                // 5分钟查询一次
                Thread.sleep(5 * 60 * 1000);
            }
            catch (Exception e)
            {

            }
        } while (true);
    }
}
