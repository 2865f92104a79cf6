package com.jalnotor.ui.helper;

/**
 * 标记Interface
 * 
 */
public interface FlowMarker {
}
