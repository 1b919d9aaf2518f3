/*
 * Keeps tag values in a Properties table that is loaded from a file in initPeg and rewritten from
 * a background daemon thread every storeInterval seconds. initPeg must run first: it locates the
 * file, opens an input stream and an append-mode output stream on it, loads the existing entries
 * and builds the store thread without starting it. startPeg starts that thread, and
 * peg(String,long) updates both the cache map and the Properties table. stopPeg interrupts the
 * thread, closes both streams and drops every reference, so the object needs a new initPeg before
 * it can be used again.
 */
package com.brilezo.platform.peg;

import com.brilezo.framework.utils.FileHelper;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于Java Properties文件的应用系统标签数据记录类,文件路径取自配置参数对象,
 * 如果未提供配置参数，那么将默认使用“logs/.peg”位置为存放Properties文件。
 *
 */
public class PropertiesPeg implements IPeg{

    /**
     * Entries the store thread writes out. The field is null before initPeg and after stopPeg, and
     * startPeg and stopPeg use that null as their not-initialised check.
     */
    private  Properties pegProperties;
    /**
     * Concurrent map of the long values passed to peg. Its null check is what makes peg do nothing
     * before initPeg or after stopPeg.
     */
    private  Map<String,Object> pegCache;
    /**
     * Used only for the load in initPeg, but it stays open until stopPeg closes it.
     */
    private  InputStream pegIn;
    /**
     * Shared with the store thread, which casts it to FileOutputStream to truncate it, so it must
     * stay a file stream.
     */
    private  OutputStream pegOut;
    /**
     * Seconds between stores, taken unchanged from initPeg's argument. The thread multiplies it by
     * 1000 in int arithmetic, so 30 gives a 30000 ms sleep, and values above 2147483 overflow.
     */
    private  int storeInterval;
    private  Thread pegStoreThread;
    private  File pegFile;

    @Override
    public boolean initPeg(BlurObject config,int interval){

        if (!Logoo.isInited())
        {
            System.err.println("");
            return false;
        }

        String filePath=null;

        // Without a config the relative default path is used; with one, the whole config value is
        // read as the path string.
        if (null == config)
        {
            Logoo.error("");

            filePath = "logs/.peg"; //默认将.peg文件存放在logs目录下
        }
        else
        {
            //          获得配置对象中peg文件的路径
            filePath=config.asString();
        }

        //通过智能分析获得peg文件
        pegFile= FileHelper.smartSearch(filePath);

        //   未找到peg文件则初始化失败
        if (null == pegFile)
        {
            FileHelper.getUserDir();
            Logoo.error("");
            return false;
        }

        // The input stream is opened first. If the output stream then fails, the input is closed
        // before returning false, so no handle is left open.
        try {
            pegIn=new FileInputStream(pegFile);
        } catch (FileNotFoundException e) {
            Logoo.error(""+e.getMessage(),e);

            return false;
        }

        try {
            // Opened in append mode so the existing content of pegFile is kept until it has been
            // loaded.
            pegOut=new FileOutputStream(pegFile, true);
        } catch (FileNotFoundException e) {
            Logoo.error(""+e.getMessage(),e);
            closeStream(pegIn);

            return  false;
        }

        // These are created only once both streams are open, so a failure while opening leaves
        // pegProperties null and startPeg and stopPeg treat the object as uninitialised.
        pegProperties=new Properties();
        pegCache=new ConcurrentHashMap<String,Object>() ;
        storeInterval=interval;

        // The whole existing file is read through pegIn. On failure both streams are closed and
        // initPeg reports false.
        try {
            pegProperties.load(pegIn);
        } catch (IOException e) {
            Logoo.error(""+e.getMessage(),e);
            closeStream(pegIn);
            closeStream(pegOut);
            return  false;
        }

        // 按间隔周期性地将标签数据写入文件，直到被中断
        pegStoreThread=new Thread(""){
            @Override
            public void run()
            {
                Logoo.info("");

                try{
                    // Each pass stores first and sleeps afterwards, so a snapshot is written as
                    // soon as the thread starts. An IOException only skips that one write and the
                    // loop goes on.
                    do {
                        try {
                            // The file is truncated before each store, so every snapshot
                            // replaces the previous one.
                            ((FileOutputStream) PropertiesPeg.this.pegOut).getChannel().truncate(0);
                            PropertiesPeg.this.pegProperties.store(PropertiesPeg.this.pegOut, "");
                        } catch (IOException e) {
                            Logoo.error(""+e.getMessage(),e);
                        }

                        // An interrupt that arrives during a store leaves the thread's interrupt
                        // flag set, so this sleep throws at once and the loop still ends.
                        Thread.sleep(PropertiesPeg.this.storeInterval*1000);
                    }while (true);
                }catch (InterruptedException ie)
                {
                    Logoo.info("");
                }

            }
        };

        // As a daemon, the loop never keeps the JVM running on its own.
        pegStoreThread.setDaemon(true);

        return true;
    }

    @Override
    public void setPegInterval(int interval){

    }

    @Override
    public int getPegInterval()
    {
        return  0;
    }

    @Override
    public void startPeg(){

        if (!Logoo.isInited())
        {
            System.err.println("");
        }

        if (null==pegProperties)
        {
            Logoo.error("");
        }
        else
        {
            // A Thread can be started only once, so a second startPeg without a new initPeg throws
            // IllegalThreadStateException.
            pegStoreThread.start();
        }
    }

    @Override
    public void stopPeg(){

        if (!Logoo.isInited())
        {
            System.err.println("");
        }

        if (null==pegProperties)
        {
            Logoo.error("");
            return;
        }

        // The interrupt ends the store loop at its next sleep, and dropping the reference means
        // this thread is never started again.
        pegStoreThread.interrupt();
        pegStoreThread=null;

        // Each stream is closed in its own try block, so a failure on one still lets the other
        // close. The finally clause nulls the field either way.
        try {
            pegIn.close();
        } catch (IOException e) {
            Logoo.error(""+e.getMessage(),e);
        }finally
        {
            pegIn=null;
        }

        try {
            pegOut.close() ;
        } catch (IOException e) {
            Logoo.error(""+e.getMessage(),e);
        }finally {
            pegOut=null;
        }

        pegFile=null;

        // With pegProperties null, a later startPeg or stopPeg only logs an error; with pegCache
        // null, peg does nothing.
        pegProperties.clear();
        pegProperties=null;

        pegCache.clear();
        pegCache=null;

        System.gc();
    }

    @Override
    public void clear(){

    }

    @Override
    public void peg(String key, int value)
    {

    }

    @Override
    public void peg(String key, long value){
        // The value goes into the map as a boxed Long and into the Properties table as its decimal
        // string, so 42L becomes "42" and the next store writes it out. A null key makes the map
        // throw NullPointerException.
        if (null!= pegCache)
        {
            pegCache.put(key,value) ;
            pegProperties.setProperty(key,String.valueOf(value));
        }

    }

    @Override
    public void peg(String key, boolean value){

    }

    @Override
    public void peg(String key, float value){

    }

    @Override
    public void peg(String key, double value){

    }

    @Override
    public void peg(String key, short value){

    }

    @Override
    public void peg(String key, char value)
    {

    }

    @Override
    public void peg(String key, byte value){

    }

    @Override
    public void peg(String key, byte[] value){

    }

    @Override
    public void peg(String key, String value){

    }

    @Override
    public void peg(String key,Object value){

    }

    @Override
    public String get(String key)
    {
        return  null;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue){
        return  false;
    }

    @Override
    public boolean getBoolean(String key)
    {
        return  false;
    }

    @Override
    public byte getByte(String key, byte defaultValue)
    {
        return  0;
    }

    @Override
    public byte getByte(String key)
    {
        return  0;
    }

    @Override
    public byte[] getBytes(String key, byte[] defaultValue)
    {
        return  null;
    }

    @Override
    public byte[] getBytes(String key)
    {
        return  null;
    }

    @Override
    public char getCharacter(String key, char defaultValue)
    {
        return  0;
    }

    @Override
    public char getCharacter(String key)
    {
        return  0;
    }

    @Override
    public double getDouble(String key, double defaultValue){
        return  0;
    }

    @Override
    public double getDouble(String key)
    {
        return  0;
    }

    @Override
    public float getFloat(String key, float defaultValue){
        return  0;
    }

    @Override
    public float getFloat(String key)
    {
        return  0;
    }


    @Override
    public long getLong(String key, long defaultValue){
        return  0;
    }

    @Override
    public long getLong(String key)
    {
        return  0;
    }

    @Override
    public Object getObject(String key, Object defaultValue){
        return  null;
    }

    @Override
    public Object getObject(String key)
    {
        return  null;
    }

    @Override
    public short getShort(String key, short defaultValue)
    {
        return  0;
    }

    @Override
    public short getShort(String key)
    {
        return  0;
    }

    @Override
    public String get(String key,String defaultValue)
    {
        return  null;
    }

    @Override
    public int getInt(String key, int defaultValue)
    {
        return  0;
    }

    @Override
    public int getInt(String key)
    {
        return  0;
    }

    /**
     * Used on initPeg's failure paths. It logs any IOException instead of rethrowing it, so the
     * caller still returns false. The stream passed in must not be null.
     */
    private void closeStream(Closeable stream)
    {
        try {
            stream.close();
        } catch (IOException e) {
            Logoo.error(""+e.getMessage(),e);
        }
    }

    public static void main(String args[])
    {

    }
}
