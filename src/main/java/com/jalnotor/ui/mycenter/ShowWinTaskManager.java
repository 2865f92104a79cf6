/*
 * Keeps a queue of winner-show picture uploads in the user config entry usrconf_show_win_task, as
 * a JSON object whose show_win_tasks array holds ShowWinTask objects. addTask appends a task and,
 * if no uploader is running, starts ShowWinUploadRunnable on CommonUtils.executor. That runnable
 * loops over uploadPendingTasks and reloadTasks and calls clearUploading when it stops. addTask
 * and removeTask are synchronized on the manager, so their read-modify-write cycles on the stored
 * JSON don't interleave.
 */
package com.jalnotor.ui.mycenter;

import android.content.Context;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonBuilder;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.ui.photoalbum.PhotoAlbumData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

public final class ShowWinTaskManager
{

    /**
     * Created lazily by getInstance; all callers share it and so share one uploading flag.
     */
    private static ShowWinTaskManager instance;
    /**
     * addTask sets this and clearUploading clears it when the uploader ends. It keeps addTask from
     * starting a second uploader.
     */
    boolean uploading = false;

    public static ShowWinTaskManager getInstance()
    {
            if(instance == null)
            instance = new ShowWinTaskManager();
        return instance;
    }

    /**
     * Joins ids with commas for the pics parameter. For [5, 7] it builds "5,7," and cuts the
     * trailing comma to give "5,7"; an empty list gives the empty string.
     */
    private static String joinIds(List list)
    {
        StringBuilder stringbuilder = new StringBuilder();
        long l;
        for(Iterator iterator = list.iterator(); iterator.hasNext(); stringbuilder.append(l).append(","))
            l = ((Long)iterator.next()).longValue();

        return stringbuilder.length() == 0 ? "" : stringbuilder.substring(0, stringbuilder.length() - 1);
    }

    /**
     * Rebuilds ShowWinTask objects from the stored JSON. When nothing is stored, or on an
     * IOException, it returns the tasks parsed so far, which may be none.
     */
    private List loadTasks(Context context)
    {
        List tasks = new ArrayList();
        String stored = DatabaseStore.INSTANCE.getUserConfig("usrconf_show_win_task", context);
        if(stored != null)
        {
           try
           {
               Iterator iterator = (new JsonWrapper(stored)).getList("show_win_tasks").iterator();
                    while(iterator.hasNext()) 
                    {
                        ShowWinTask task = new ShowWinTask(this, (byte) 0);
                        task.fromJson((JsonNode)iterator.next());
                        tasks.add(task);
                    }
            } catch (IOException e){}
        }
        return tasks;
    }

    /**
     * Serializes each task and replaces the stored JSON with the whole list, so callers must pass
     * every task they want to keep.
     */
    static void saveTasks(Context context, List taskList)
    {
        List jsonList = new ArrayList();
        ShowWinTask task;
        for(Iterator iterator = taskList.iterator(); iterator.hasNext(); jsonList.add(task.toJson()))
            task = (ShowWinTask)iterator.next();

        JsonBuilder jsonbuilder = new JsonBuilder();
        jsonbuilder.addObjectArray("show_win_tasks", jsonList);
        String json = jsonbuilder.close().toString();
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_show_win_task", json, context);
    }

    /**
     * Removes one task from the currently stored list and saves it.
     */
    private synchronized void removeTask(Context context, ShowWinTask done)
    {
        // Works on a fresh copy from storage, not on the caller's list. It removes only the first
        // task whose createdTime and showId both match, and saves nothing when none matches.
        List stored = loadTasks(context);
        for(Iterator it = stored.iterator(); it.hasNext(); )
        {
            ShowWinTask t = (ShowWinTask)it.next();
            if(t.createdTime == done.createdTime && t.showId == done.showId)
            {
                it.remove();
                saveTasks(context, stored);
                break;
            }
        }
    }

    static void clearUploading(ShowWinTaskManager manager)
    {
        manager.uploading = false;
    }

    // Uploads the pictures of each stored task, then sends their file ids; tasks are dropped once sent or expired.
    static void uploadPendingTasks(ShowWinTaskManager manager, Context context) throws IOException
    {
        // The local list is only walked. Each removal is also written to storage through
        // removeTask, so a task dropped here stays dropped even if a later task throws.
        List list = manager.loadTasks(context);
        Iterator iterator = list.iterator();
        while(iterator.hasNext())
        {
            ShowWinTask task = (ShowWinTask)iterator.next();
            // 259200000 ms is 3 × 24 × 3600 × 1000, that is three days since addTask stamped
            // createdTime.
            if(System.currentTimeMillis() - task.createdTime > 259200000L)//3天
            {
                iterator.remove();
                manager.removeTask(context, task);
                continue;
            }

            List<Long> fileIds = new ArrayList<Long>();
            ParamList params = ApiClient.buildCommonParams();
            String filePath;
            // One params object is reused for every picture. A picture whose upload is not
            // successful adds no id, and the loop moves on to the rest.
            for(Iterator pathIterator = task.pics.iterator(); pathIterator.hasNext(); )
            {
                filePath = (String)pathIterator.next();
                HttpResult result = ApiClient.postWithContext("/file/upload.json", context, params, filePath);
                if(result.isSuccess())
                {
                    long fileId = (new JsonWrapper(result.errorMessage)).getLong("fid");
                    fileIds.add(Long.valueOf(fileId));
                }
            }

            // The send goes out even when some or all uploads failed; pics then carries fewer ids
            // or is empty.
            params = ApiClient.buildCommonParams();
            params.putLong("show_id", task.showId);
            params.putString("pics", joinIds(fileIds));
            // If the send is not successful, the task stays stored for the next pass. On success
            // the album's selected paths are cleared as well.
            if(ApiClient.requestStream("/lottory/winner_show/pics_send.json", params, HttpMethod.POST).isSuccess())
            {
                iterator.remove();
                manager.removeTask(context, task);
                PhotoAlbumData.selectedPaths.clear();
            }
        }
    }

    /**
     * Reloads from storage, so the caller sees removals saved by uploadPendingTasks.
     */
    static List reloadTasks(ShowWinTaskManager manager, Context context)
    {
        return manager.loadTasks(context);
    }

    public final synchronized void addTask(Context context, long showId, List pics)
    {
        // Reads the stored JSON directly instead of through loadTasks. It re-serializes every
        // existing task, appends the new one and saves the whole array.
        String stored = DatabaseStore.INSTANCE.getUserConfig("usrconf_show_win_task", context);
        try
        {
            List taskList;
            if(stored != null)
                taskList = (new JsonWrapper(stored)).getList("show_win_tasks");
        	else
         	    taskList = new ArrayList();
        
           List jsonList = new ArrayList();

            ShowWinTask task;
            for(Iterator iterator = taskList.iterator(); iterator.hasNext(); jsonList.add(task.toJson()))
            {
                JsonNode jsonnode = (JsonNode)iterator.next();
                task = new ShowWinTask(this, (byte) 0);
                task.fromJson(jsonnode);
            }

            ShowWinTask showWinTask = new ShowWinTask(this, (byte) 0);
            // createdTime starts the three-day window checked in uploadPendingTasks.
            showWinTask.createdTime = System.currentTimeMillis();
            showWinTask.showId = showId;
            showWinTask.pics = pics;
            jsonList.add(showWinTask.toJson());
            JsonBuilder jsonbuilder = new JsonBuilder();
            jsonbuilder.addObjectArray("show_win_tasks", jsonList);
            String json = jsonbuilder.close().toString();
            // If parsing throws an IOException, nothing is saved, yet the uploader check below
            // still runs.
            DatabaseStore.INSTANCE.saveUserConfig("usrconf_show_win_task", json, context);
        } catch (IOException e){}
        
        // The check and the set both happen inside this synchronized method, so two concurrent
        // addTask calls cannot both start an uploader.
        if(!uploading)
        {
            uploading = true;
            CommonUtils.executor.execute(new ShowWinUploadRunnable(this, context));
        }
    }
}
