/*
 * Shrinks photo files toward a target size in kilobytes and writes JPEG bytes to disk.
 * compressNativeImageFile reads the file size, decodes with a sampling factor from sampleSize and
 * log, then either encodes at quality 100 or passes the bitmap to qualityCompress, and stores the
 * bytes with saveBitmapDatas under the CacheUtils cache pictures directory. Files at or below the
 * target are returned untouched.
 */
package com.drasato.maxen.teacher.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BitmapUtils {
    /**
     * 文件大于outFileSize(kb)时先进行像素压缩,仍然过大再进行质量压缩,
     * 压缩结果保存到缓存目录;否则按照原图处理
     *
     * @param outFileSize 目标大小,单位kb
     * @return 压缩后文件路径,未压缩时返回原路径
     */
    public static String compressNativeImageFile(String photoFile, int outFileSize) throws Exception {
        // The output keeps the source file name, so /sdcard/DCIM/a.jpg becomes a.jpg in the cache
        // directory, and two sources with the same name replace each other's result.
        File outPutFile = new File(CacheUtils.getCachePicturesPathFile().getAbsolutePath()+"/"+photoFile.substring(photoFile.lastIndexOf("/")+1));//输出文件

        int originSize = getNativeFileSize(photoFile);    //原始文件大小 单位kb
        if(originSize > outFileSize) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // An outFileSize of 0 makes the integer division in sampleSize throw
            // ArithmeticException.
            options.inSampleSize = sampleSize(originSize, outFileSize);
            Bitmap bmp = BitmapFactory.decodeFile(photoFile, options);
            byte[] datas;
            // This estimates the size after sampling, with inSampleSize rounded down to a power of
            // two as the decoder may do. For example, 800 KB with a target of 100 gives a ratio of 8
            // and inSampleSize 3, taken as 2, and 800/4 = 200 does not fit, so the quality is
            // stepped down. When the ratio is below 2, the log is 0 and is treated as 1 here.
            if (originSize / (int) Math.pow(Integer.highestOneBit(options.inSampleSize == 0 ? 1 : options.inSampleSize), 2) <= outFileSize) {
                datas = getImageBytes(bmp, 100, Bitmap.CompressFormat.JPEG);
            } else {
                datas = qualityCompress(bmp, outFileSize);
            }
            saveBitmapDatas(datas, outPutFile.getAbsolutePath());

            // The bitmap is recycled only after its bytes are written; if encoding or saving
            // throws, this step is skipped.
            if(!bmp.isRecycled()){
                bmp.recycle();
            }
            return outPutFile.getAbsolutePath();
        }
        return photoFile;
    }

    private static int sampleSize(int originSize, int outSize){
        int xScale = originSize / outSize ;
        return log(xScale, 2 );
    }

    private static byte[] qualityCompress(Bitmap bmp, int outSize) throws Exception {
        // Quality falls by 2 from 98 and stops at the first fit or after the attempt at 50, so at
        // most 25 encodes run and the last bytes are returned even if still over outSize; sizes
        // are whole kilobytes rounded down.
        int quality = 98;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int bitmapSize;
        do {
            baos.reset();//重置baos, 即清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            bitmapSize = baos.size() / 1024;
            quality -= 2;
        } while (quality >= 50 && bitmapSize > outSize);
        byte[] datas = baos.toByteArray();
        baos.close();
        return datas;
    }

    private static int getNativeFileSize(String fileName) throws Exception {
        File file = new File(fileName);
        FileInputStream fis = new FileInputStream(file);
        // For a FileInputStream just opened, available() gives the whole file length; the integer
        // division counts anything under 1024 bytes as 0 KB.
        int sourceSize = fis.available();
        fis.close();
        return sourceSize / 1024;
    }

    private static int log(double value, double base) {
        // The cast truncates toward zero: log(8, 2) gives 3 and log(7, 2) gives 2.
        return (int) (Math.log(value) / Math.log(base));
    }

    public static byte[] getImageBytes(Bitmap bmp, int quality, Bitmap.CompressFormat format) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(format, quality, baos);
        byte[] datas = baos.toByteArray();
        baos.close();
        return datas;
    }

    public static void saveBitmapDatas(byte[] datas, String fileName) throws Exception {
        File file = new File(fileName);
        if(file.exists()){
            file.delete();
        }
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(datas);
        fos.flush();
        fos.close();
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        if(bitmap == null || bitmap.isRecycled()){
            return false;
        }
        boolean saved = false;
        File f = new File(filePath);
        // Writing happens only when no file exists at the path, so an existing file is left as is
        // and false is returned; any exception while creating or writing also gives false.
        if (!f.exists()) {
            try {
                // 注意：前面是文件夹路径后面是文件名,这个千万要注意
                f.createNewFile();
                try {
                    FileOutputStream fos = new FileOutputStream(
                            new File(filePath));

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    saved = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }
        }

        return saved;
    }
}
