/*
 * A procedure module that copies target-to-terminal mapping rows from a source database into a
 * target table over JDBC. initModule opens both connections from the static ToolsCfg. runModule
 * streams every row of a union query over vehicle and person targets into tc_tt_cachemap, one
 * insert per row. stopModule closes both connections. runModule uses srcConn and destConn
 * directly, so initModule must have succeeded first. main hands a new instance and the
 * command-line arguments to the procedure loader.
 */
package com.brilezo.platform.tools;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.LoaderFactory;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;
import com.brilezo.platform.module.loader.procedure.ProcedureStarter;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 工具启动器
 */
public class ToolsStarter extends ProcedureStarter {

    /**
     * A single config shared by all instances. getModuleCfg hands it to the loader, and initModule
     * reads whatever its fields hold at call time, which are the field defaults if nothing
     * overrode them.
     */
    private static final ToolsCfg cfg=new ToolsCfg() ;

    private Connection srcConn;//源数据库

    private Connection destConn;//目的数据库

    @Override
    public ProcedureModuleCfg getModuleCfg() {
        return ToolsStarter.cfg;
    }

    @Override
    public void runModule() throws ModuleLoadException {
        PreparedStatement queryPs = null;
        ResultSet rs = null;
        PreparedStatement insertPs = null;
        try{
            // Both branches reach the terminal through tr_tmn_vehicle, person targets included.
            // The outer filter drops rows with no id or no su_mdn, so targets without a matching
            // terminal are excluded. The column order id, target_id, tiid, corp_id matches the
            // insert's parameters.
            queryPs = srcConn.prepareStatement(
                    " select * from (" +
                    "select tv.id id, tt.su_mdn target_id,tt.tiid tiid,tt.business_id corp_id"+
                    " from te_vehicletarget tv "+
                    " left join tr_tmn_vehicle ttv on tv.id = ttv.vhc_id "+
                    " left join te_terminal tt on ttv.tmn_id = tt.id "+
                    "union all "+
                    "select tp.id, tt.su_mdn,tt.tiid,tt.business_id  "+
                    " from te_persontarget tp "+
                    " left join tr_tmn_vehicle ttv on tp.id = ttv.vhc_id "+
                    " left join te_terminal tt on ttv.tmn_id = tt.id "+
                    ")where id is not null and target_id is not null");
            rs = queryPs.executeQuery();
            // Prepared once and reused for every row. Each execute runs under the connection's
            // commit mode, which this code never changes.
            insertPs = destConn.prepareStatement("insert into tc_tt_cachemap(id, target_id, tiid, corp_id) values(?,?,?,?);");
            int count = 0;
            while(rs.next())
            {

                // All four columns are read and bound as strings, whatever their source types are.
                insertPs.setString(1, rs.getString(1));
                insertPs.setString(2, rs.getString(2));
                insertPs.setString(3, rs.getString(3));
                insertPs.setString(4, rs.getString(4));
                insertPs.execute();
                count ++;
                // Progress is logged every 100 rows, at 100, 200, 300 and so on, and the exact
                // total is logged after the loop.
                if(count % 100 == 0)
                {
                    Logoo.info("完成转移记录行："+count);
                }
            }
            Logoo.info("从源表获取并复制到目标表的记录行数："+count);
        }
        catch(SQLException e)
        {
            // The error is printed and rethrown, so runModule does not return normally. Rows already
            // executed are not rolled back here.
            e.printStackTrace();
            throw new ModuleLoadException("从源表复制到目标表失败："+e.getMessage(), e);
        }
        finally
        {
            // The result set is closed before its statement. closeQuietly skips any resource left
            // null by an earlier failure. The connections stay open for stopModule.
            closeQuietly(rs);
            closeQuietly(queryPs);
            closeQuietly(insertPs);
        }
    }

    /**
     * Accepts null so that finally blocks can pass resources that were never created. Close
     * failures are printed rather than thrown, so one failed close does not stop the next.
     */
    private static void closeQuietly(AutoCloseable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopModule() throws ModuleLoadException {
        // Each connection is closed separately, so a failure on the source still lets the target
        // close. A connection initModule never set is skipped.
        closeQuietly(srcConn);
        closeQuietly(destConn);
    }

    @Override
    public void initModule(LoaderCfg loaderCfg) throws ModuleLoadException {
        String url = cfg.srcDbUrl;
        String username = cfg.srcDbUser;
        String password = cfg.srcDbPassword;
        try {
            // The driver class is loaded explicitly before the DriverManager lookup. A missing
            // driver is only printed; the connection below then fails.
            Class.forName(cfg.srcDbDriver);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        // A source failure throws before the target is tried, leaving srcConn null. A later target
        // failure leaves the already open source connection in place until stopModule.
        try {
            srcConn = DriverManager.getConnection(url, username, password);
        } catch (SQLException e1) {
            throw new ModuleLoadException("建立源数据库连接失败："+e1.getMessage(), e1);
        }
        Logoo.info("成功建立源数据库连接");

        String mysqlUrl = cfg.destDbUrl;
        String mysqlUserName = cfg.destDbUser;
        String mysqlPassword = cfg.destDbPassword;
        try {
            Class.forName(cfg.destDbDriver);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            destConn = DriverManager.getConnection(mysqlUrl,mysqlUserName,mysqlPassword);
        } catch (SQLException e1) {
            throw new ModuleLoadException("建立目标数据库连接失败："+e1.getMessage(), e1);
        }
        Logoo.info("成功建立目标数据库连接");

    }

    /**
     * 工具启动器的入口程序
     * @param args 工具启动器入口参数
     */
    public static void main(String args[])
    {
        try {
            // Load errors are printed and logged. main then returns normally instead of ending
            // with an error status.
            LoaderFactory.newProcedureLoader().load(new ToolsStarter(),new BlurObject(args));
        } catch (ModuleLoadException e) {
            System.err.println();
            e.printStackTrace();
            Logoo.error("",e);
        }
    }
}
