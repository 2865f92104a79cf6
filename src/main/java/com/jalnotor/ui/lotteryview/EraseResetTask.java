package com.jalnotor.ui.lotteryview;

final class EraseResetTask implements Runnable {
    final EraseView view;

    EraseResetTask(final EraseView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Blocks its thread for one second, then clears resultRequested; an interrupt only ends
        // the wait early. A card already scratched keeps its draw until a new card starts.
        try {
            Thread.sleep(1000L);
        } catch (Exception ex) {}
        if (this.view.drawnArea == 0) this.view.resultRequested = false;
    }
}
