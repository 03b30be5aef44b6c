/*
 * Builds a file-backed media cache on first request. resolveCacheDir picks and creates the
 * directory once, and getCache wraps it in a FileCache with an LRU evictor limited to maxSize and
 * a CacheDatabaseProvider for the context.
 */
package app.storage;

import android.content.Context;

import java.io.File;

import cachedb.CacheDatabaseProvider;

import mediacache.FileCache;
import mediacache.LruCacheEvictor;
import mediacache.MediaCache;

public final class DiskCacheProvider {
    /**
     * 构建DiskCacheProvider实例
     * @param pathName 存储磁盘缓存的路径
     * @param maxSize 缓存的最大容量
     */
    public DiskCacheProvider( Context context,  String pathName, long maxSize){
        this.context=context;
        this.pathName = pathName;
        this.maxSize=maxSize;
    }
    /**
     * 获取{@link File}类型的缓存目录
     *
     * @param pathName 缓存目录路径，为空时使用files目录
     */
    public File resolveCacheDir( Context context,  String pathName) {
        // Once cacheDir is set, later calls ignore their arguments and return it. A non-empty
        // pathName is created, with parent directories, if it does not exist.
        if(this.cacheDir==null && pathName!=null&&!pathName.isEmpty()){
            File dir=new File(pathName);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            this.cacheDir=dir;
        }
        if (this.cacheDir==null) {
            File externalDir = context.getExternalFilesDir(null);
            // With no usable path, the external files directory is used, or the internal files
            // directory when there is none.
            this.cacheDir = externalDir == null ? context.getFilesDir() : externalDir;
        }
        return this.cacheDir;

    }
    /**
     * Synchronized so that concurrent first calls build a single FileCache.
     */
    public synchronized  MediaCache getCache() {
        if(cache==null){
            File cacheDir=resolveCacheDir(context,pathName);
            if(cacheDir==null){
                return null;
            }
            // maxSize is the cap the evictor enforces.
            LruCacheEvictor evictor = new LruCacheEvictor(maxSize);
            cache= new FileCache(cacheDir, evictor, new CacheDatabaseProvider(context));
        }
        return cache;

    }


    public final Context context;
    /**
     * 缓存目录
     */
    public File cacheDir;
    public FileCache cache;
    public final String pathName;
    public final long maxSize;
}
