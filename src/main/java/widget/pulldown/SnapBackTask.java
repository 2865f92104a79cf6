/*
 * Timer step that lowers pullDistance by 10 per run and posts message 4; on reaching 105 it clamps
 * there and starts a refresh through message 2.
 */
package widget.pulldown;

import java.util.TimerTask;

final class SnapBackTask extends TimerTask {
	
	final PullDownView owner;
	
	SnapBackTask(PullDownView view) {
		this.owner = view;
	}

	@Override
	public final void run() {
		if (owner.dragging) {
			cancel();
		} else {
			owner.pullDistance -= 10;
			if (owner.pullDistance > 105) {
				owner.handler.sendEmptyMessage(4);
			} else {
				owner.pullDistance = 105;
				owner.handler.sendEmptyMessage(4);
				// The refreshing flag keeps message 2 from being sent twice.
				if (!owner.refreshing) {
					owner.refreshing = true;
					owner.handler.sendEmptyMessage(2);
				}
				cancel();
			}
		}
	}
}
