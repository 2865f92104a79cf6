/*
 * Callback contract for ViewFlow, reporting the selected page position and receiving the flow
 * instance it serves.
 */
package com.jalnotor.ui.helper;

/**
 * {@link ViewFlow} callback
 * 
 */
public interface FlowCallback extends FlowMarker {

    void onPageSelected(int position);

    void onFlowSet(ViewFlow flow);
}
