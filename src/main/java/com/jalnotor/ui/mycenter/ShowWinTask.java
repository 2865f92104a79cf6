/*
 * One pending winner-show upload, made of a show id, the local picture paths and a creation time.
 * toJson and fromJson use the same keys, so a task written by ShowWinTaskManager reads back with
 * the same fields.
 */
package com.jalnotor.ui.mycenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.jalnotor.common.util.JsonBuilder;
import com.jalnotor.common.util.JsonWrapper;

import org.codehaus.jackson.map.JsonNode;

final class ShowWinTask
{
    public long createdTime;
    public List pics;
    public long showId;
    final ShowWinTaskManager manager;

    private ShowWinTask(ShowWinTaskManager showwintaskmanager)
    {
        manager = showwintaskmanager;
        // Stays zero until set; addTask stamps it with the current time, and the three-day expiry
        // check in uploadPendingTasks depends on that.
        createdTime = 0L;
    }


    ShowWinTask(ShowWinTaskManager showwintaskmanager, byte byte0)
    {
        this(showwintaskmanager);
    }

    public final JsonBuilder toJson()
    {
        JsonBuilder jsonbuilder = new JsonBuilder();
        jsonbuilder.addLong("createdTime", createdTime);
        jsonbuilder.addLong("show_id", showId);
        jsonbuilder.addStringArray("attachPics", pics);
        return jsonbuilder;
    }

    public final void fromJson(JsonNode jsonnode)
    {
        JsonWrapper jsonwrapper = new JsonWrapper(jsonnode);
        createdTime = jsonwrapper.getLong("createdTime");
        showId = jsonwrapper.getLong("show_id");
        pics = new ArrayList();
        JsonNode jsonnode1;
        // Each element of attachPics is read with getTextValue into a new list, which replaces any
        // previous pics.
        for(Iterator iterator = jsonwrapper.getList("attachPics").iterator(); iterator.hasNext(); pics.add(jsonnode1.getTextValue()))
            jsonnode1 = (JsonNode)iterator.next();

    }
}
