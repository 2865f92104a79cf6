/*
 * Timer step that shrinks pullDistance by 10 per run and posts message 4, stopping at 0 or as soon
 * as a drag begins.
 */
package widget.pulldown;

import java.util.TimerTask;

final class CollapseTask extends TimerTask {
	
	final PullDownView owner;
	
	CollapseTask(PullDownView view) {
		this.owner = view;
	}

	@Override
	public final void run() {
		if (owner.dragging) {
			cancel();
		} else {
			owner.pullDistance -= 10;
			if (owner.pullDistance > 0) {
				owner.handler.sendEmptyMessage(4);
			} else {
				owner.pullDistance = 0;
				owner.handler.sendEmptyMessage(4);
				cancel();
			}
		}
	}
}
