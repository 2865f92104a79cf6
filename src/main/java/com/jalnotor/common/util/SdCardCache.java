/*
 * Static helpers for files under the external storage directory jalnotor/Cache: mount and
 * free-space checks, directory and file creation, whole-file byte reads and writes by cache name,
 * deletion, and size. getInstance lazily creates cacheDir the first time it is called, and the
 * instance methods measure or empty that directory by walking it recursively. createFile rethrows
 * its failures unchecked, while the read, write, delete and size helpers swallow or log them and
 * report null, zero or false.
 */
package com.jalnotor.common.util;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 用来管理SD卡上的缓存目录的工具类。
 * 
 */
public final class SdCardCache {

    /**
     * Resolved once, when the class loads, as external storage root + "/jalnotor/Cache".
     */
    public static final String cacheDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "jalnotor" + File.separator + "Cache";

    /**
     * Created by getInstance on first use and reused afterwards.
     */
    private static SdCardCache instance = null;

    /**
     * 判断SD是否存在
     * 
     * @return
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断SD里面的剩余空间。最低空间不能小于5M
     * 
     * @return
     */
    public static boolean hasFreeSpace() {
        if (isSdCardMounted()) {
            int freeSize = 0;
            // Free space in megabytes is available blocks times block size divided by 1048576,
            // truncated: 2560 blocks of 4096 bytes give 10 and pass, while 1000 such blocks give 3
            // and fail.
            StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long freeBlocks = statfs.getAvailableBlocks();
            long blockSize = statfs.getBlockSize();
            freeSize = (int) ((double) freeBlocks * blockSize / (1024 * 1024));
            return freeSize >= 5;
        } else {
            return false;
        }
    }

    /**
     * 判断文件是否存在
     * 
     * @param absoluteFilePath 文件绝对路径请用 SdCardCache.cacheDir + File.seperator +"文件名"
     * @return
     */
    public static boolean fileExists(String absoluteFilePath) {
        File newFile = new File(absoluteFilePath);
        return newFile.exists();

    }

    /**
     * 创建文件目录
     * 
     * @param path 文件路径
     * @return
     */
    public static File makeDirs(String path) {
        // An existing path is returned as given, without walking it.
        File file = new File(path);
        if (!file.exists()) {
            // 分割路径字符串
            String[] strArray = path.split(File.separator);
            StringBuilder sb = new StringBuilder();
            for (String str : strArray) {
                sb.append(str).append(File.separator);
                file = new File(sb.toString());
                if (!file.exists()) {
                    file.mkdir();
                }
            }
        }
        return file;
    }

    /**
     * 在指定目录下创建文件，目录不存在时先创建目录
     * 
     * @param path 目录路径
     * @param name 文件名
     * @return
     */
    public static File createFile(String path, final String name) {
        makeDirs(path);
        final File newFile = new File(path + File.separator + name);
        try {

            // An existing file is returned unchanged; a false result from createNewFile becomes an
            // exception.
            if (!newFile.exists() && !newFile.createNewFile()) {
                throw new Exception("create file failed");
            }
            return newFile;

        } catch (Throwable e) {
            // Rethrows the checked failure unchecked, so the signature needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * 从SD卡缓存目录中读入缓存文件cacheName，并转换为字节数组输出。
     * 
     * @param cacheName
     * @return
     */
    public static byte[] readCache(String cacheName) {
        byte[] data = null;
        // A null name, a missing file or any read error leaves the result null.
        if (cacheName != null) {
            String filename = cacheDir + File.separator + cacheName;
            FileInputStream in = null;
            try {
                byte[] buf = new byte[1024];
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                in = new FileInputStream(new File(filename));
                int readLen = 0;
                // Reads in 1024-byte chunks until read returns -1; a 2500-byte file takes chunks
                // of 1024, 1024 and 452.
                while ((readLen = in.read(buf)) > 0) {
                    output.write(buf, 0, readLen);
                }
                byte[] result = output.toByteArray();
                in.close();
                output.close();
                data = result;
            } catch (Exception e) {

            } finally {
                // Closes the stream again in case an exception skipped the close inside the try.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return data;
    }

    /**
     * 删除缓存文件
     * 
     * @param cacheName
     */
    public static void deleteCache(String cacheName) {
        // cacheName is resolved under cacheDir the same way as in readCache and writeCache.
        String filename = cacheDir + File.separator + cacheName;
        deleteFile(filename);
    }

    /**
     * 删除文件
     * 
     * @param filename
     */
    public static void deleteFile(String filename) {
        File file = null;
        try {
            file = new File(filename);
            if (file.exists())
                file.delete();
        } catch (Exception ex) {
            // Failures are only logged under this tag.
            Log.e("SDCardUtil.setGeneralCache", ex.getMessage());
        }
    }

    /**
     * 写入缓存
     * 
     * @param cacheName
     * @param content
     */
    public static void writeCache(String cacheName, byte[] content) {
        String filename = cacheDir + File.separator + cacheName;
        File file = null;
        FileOutputStream fos = null;
        try {
            file = new File(filename);
            // Any existing file is removed first and the new content written in full; this method
            // does not create cacheDir, which getInstance or makeDirs provide, and a failure is
            // only logged.
            if (file.exists())
                file.delete();
            fos = new FileOutputStream(filename);
            fos.write(content);
            fos.flush();
            fos.close();

        } catch (Exception ex) {
            Log.e("SDCardUtil.setGeneralCache", ex.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 获得一个全局的SD卡缓存工具类的值。
     * 
     * @return
     */
    public static SdCardCache getInstance() {
        if (instance == null) {
            // The cache directory is created on the first call, before the instance exists.
            if (!fileExists(cacheDir)) {
                makeDirs(cacheDir);
            }
            instance = new SdCardCache();
        }
        return instance;
    }

    /**
     * 获得SD卡中的缓存大小。递归计算缓存目录下的所有文件的大小。
     * 
     * @return
     */
    public final long getCacheSize() {
        try {
            File dir = new File(cacheDir);
            // A missing directory or any error reports 0.
            if (dir.exists()) {
                long size = calculateSize(dir);
                return size;
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    /**
     * 清空所有缓存文件。
     * 
     * @return
     */
    public final boolean clearCache() {
        try {
            File dir = new File(cacheDir);
            // Returns true unless an exception escapes deleteRecursive.
            deleteRecursive(dir);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 递归删除目录下的文件
     * 
     * @param fileOrDirectory
     */
    private void deleteRecursive(File fileOrDirectory) {
        // Files are deleted, while for directories the recursion empties them but leaves the
        // directories themselves, so cacheDir still exists after clearCache.
        if (fileOrDirectory.isFile())
            fileOrDirectory.delete();
        File[] filelist = fileOrDirectory.listFiles();
        if (filelist != null) {
            for (File child : filelist)
                deleteRecursive(child);
            return;
        }
    }

    private long calculateSize(File dir) {
        long size = 0;
        if (dir.isFile()) {
            size = dir.length();
        } else {
            // A directory whose listing is null counts as 0 bytes.
            File[] subs = dir.listFiles();
            if (subs != null) {
                for (File file : subs) {
                    size += calculateSize(file);
                }
            }
        }
        return size;
    }

    // 不声明受检异常而重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original throwable propagates as it is;
        // the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
