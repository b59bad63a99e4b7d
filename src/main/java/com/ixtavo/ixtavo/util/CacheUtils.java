/*
 * Wipes the app's private storage areas (shared preferences, databases, internal and external
 * cache, the files directory, and any extra paths) and reports the combined cache size as text.
 * Every clear method funnels into deleteRecursive, which removes the target directory itself as
 * well as its contents. Size reporting walks the same two cache directories through getDirSize and
 * hands the byte total to formatFileSize.
 */
package com.ixtavo.ixtavo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
	
	/**
	 * 删除SharedPreference
	 * @param context
	 */
	public static void clearSharedPrefs(Context context){
	    // The path is built by hand from the package name rather than asked from the Context, so
	    // it relies on the /data/data layout.
	    File sharedFolder = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
	    deleteRecursive(sharedFolder);
	}
	
	/**
	 * 删除数据库
	 * @param context
	 */
	public static void clearDatabases(Context context){
	    File dbFolder = new File("/data/data/" + context.getPackageName() + "/databases");
	    deleteRecursive(dbFolder);
	}
	
	/**
	 * 按数据库名称删除数据库
	 * @param context
	 * @param dbName
	 */
	public static void deleteDatabaseByName(Context context, String dbName){
		// Unlike clearDatabases, this removes one named database through the Context and leaves
		// the folder and any other databases in place.
		context.deleteDatabase(dbName);
	}
	
	/**
	 * 删除内部缓存
	 * @param context
	 */
	public static void clearCache(Context context){
	    File cacheDir = context.getCacheDir();
	    deleteRecursive(cacheDir);
	}
	
	/**
	 * 删除外部缓存
	 * @param context
	 */
	public static void clearExternalCache(Context context){
	    // The external cache is only touched when external storage is mounted; otherwise the call
	    // does nothing.
	    if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
	        File cacheDir = context.getExternalCacheDir();
	        deleteRecursive(cacheDir);
	    }
	}
	
	/**
	 * 清除内部文件
	 * @param context
	 */
	public static void clearFiles(Context context){
		 File filesDir = context.getFilesDir();
		 deleteRecursive(filesDir);
	}

    /**
     * 删除制定路径的的文件夹或文件
     * @param path
     */
    public static void clearPath(String path){
        deleteRecursive(new File(path));
    }

	/**
	 * 删除缓存，文件，数据库，配置，以及额外指定的路径
	 * @param context
	 * @param paths 额外要删除的路径
	 */
	public static void clearAll(Context context, String... paths){
		// Each area is cleared independently because the results of deleteRecursive are dropped,
		// so a failed deletion in one area does not stop the later ones.
		clearCache(context);
		clearExternalCache(context);
		clearDatabases(context);
		clearSharedPrefs(context);
		clearFiles(context);
        for (String path : paths) {
            clearPath(path);
        }
	}
    /**
     * 删除缓存和文件，保留数据库和配置
     * @param context
     */
    public static void clearCacheAndFiles(Context context){
        clearCache(context);
        clearExternalCache(context);
        clearFiles(context);
    }
	
	/**
	 * Depth-first delete that returns true only if f and everything under it were removed. On the
	 * first child that cannot be deleted it returns false at once, leaving later siblings and f
	 * itself in place. A plain file goes straight to the final delete, and a null f yields false.
	 */
	private static boolean deleteRecursive(File f){
		boolean ret = false;
	    if(f != null && f.isDirectory()){
	        if(f.exists()){
	            String[] files = f.list();
	            for (int i = 0; i < files.length; i++) {
	                ret = deleteRecursive(new File(f, files[i]));
	                if(!ret)
	                	return ret;
	            }
	        }
	    }
	    // Deletes f itself, so clearing a directory removes the directory too, not just its
	    // contents.
	    return f != null && f.delete();
	}
	
	/**
	 * Sums the internal cache and, only when external storage is mounted, the external cache, then
	 * formats the total. For example, 3,000,000 bytes becomes 2.86MB.
	 */
	public static String getFormattedCacheSize(Context context) throws Exception{
		File cacheDir = context.getCacheDir();
		long cacheSize = getDirSize(cacheDir);
	    if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
	        File extCacheDir = context.getExternalCacheDir();
	        cacheSize += getDirSize(extCacheDir);
	    }
		return formatFileSize(cacheSize);
	}
	
	/**
	 * Recursively sums file lengths under dir. Any exception, including one from a null or
	 * unlistable directory, is printed, and the size gathered so far is returned instead of being
	 * thrown.
	 */
	public static long getDirSize(File dir) throws Exception{
		long size = 0;
		try {
			File[] files = dir.listFiles();
			for (int i=0; i<files.length; i++) {
				if (files[i].isDirectory()) {
					size += getDirSize(files[i]);
				} else{
					size += files[i].length();
				}
			}
			return size;
		} catch (Exception e) {
			e.printStackTrace();
			return size;
		}
	}
	
	/**
	 * Divides by 1024 at each step and uses the first unit whose value is below 1, then rounds
	 * half up to two decimals. Anything under 1024 bytes gives 0KB, 1536 gives 1.50KB, and
	 * 5,242,880 gives 5.00MB. Going through Double.toString keeps the BigDecimal from carrying the
	 * double's full binary expansion.
	 */
	public static String formatFileSize(double size){
		double kiloByte = size/1024;
		if (kiloByte < 1) {
			return "0KB";   
		}
		double megaByte = kiloByte/1024;
		if (megaByte < 1) {
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
			.toPlainString() + "KB";
		}
		double gigaByte = megaByte/1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
			.toPlainString() + "MB";
		}
		double teraBytes = gigaByte/1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
			.toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
		.toPlainString() + "TB";
	}
}
