/*
 * Serializable data holder for one vote entry, so it can travel in an Intent or Bundle.
 */
package com.jalnotor.ui.vote;

import java.io.Serializable;

public final class VoteInfo implements Serializable {
    public long timestamp;
    public String name;
    public String description;
    public int type;
    public String url;
}
