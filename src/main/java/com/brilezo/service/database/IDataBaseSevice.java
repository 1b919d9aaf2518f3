/*
 * Declares the database service contract: counting, deleting, updating, running scripts, ordered
 * and paged queries, and explicit transaction start and stop. Each operation takes a typed
 * parameter object and returns a typed result. Every operation pairs a marker interface extending
 * IServiceParam or IServiceReturn with a concrete ServiceParam or ServiceReturn subclass. The
 * SQL-bearing parameters carry a nullable directSql string, and the transaction parameters carry a
 * transaction name. String constants name keys for execute mode, SQL name or text, parameter
 * objects and result slots, while integer constants give execute modes (0 to 2), DML kinds (1 to
 * 3) and page-size bounds (1 to 100000, default 10).
 */
package com.brilezo.service.database;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceOrderParam;
import com.brilezo.service.IServicePageParam;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceOrderParam;
import com.brilezo.service.ServicePageParam;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceReturn;
import com.brilezo.service.ServiceVersion;

public interface IDataBaseSevice extends IService {

	/**
	 * 原子性执行（不开启事务） 
	 **/
	public final static int EXECUTE_TYPE_SHARE = 0;

	/**
	 * 执行方式
	 **/
	public static final String PARAM_EXECUTE_TYPE = "EXECUTE_TYPE";
	/**
	 * 原子性执行（不开启事务，但是独占连接） 
	 **/
	public final static int EXECUTE_TYPE_ENGROSS = 1;
	/**
	 * 原子性执行（开启事务，且独占连接） 
	 **/
	public final static int EXECUTE_TYPE_TRANSACTION = 2;

	/**
	 * 没有设置单页尺寸时,的默认单页尺寸
	 */
	public final static int PAGESIZE_DEFAULT = 10;

	/**
	 * 参数集：key为String, value为Object
	 **/
	public static final String PARAM_OBJS = "PARAM_OBJS";

	/**
	 * 单页尺寸最大值
	 */
	public final static int PAGESIZE_MAXIMUM = 100000;

	/**
	 * 单页尺寸最小值
	 */
	public final static int PAGESIZE_MINIMUM = 1;

	/**
	 * SQL名称
	 **/
	public static final String PARAM_SQL_NAME = "SQL_NAME";
	/**
	 * 直接执行的SQL语句
	 **/
	public static final String PARAM_SQL_STRING = "SQL_STRING";

	/**
	 * 事务名称
	 **/
	public static final String PARAM_TRANSACTION_NAME = "TRANSACTION_NAME";

	/**
	 * Each RETURN_ key's text equals its constant name, e.g. RETURN_DELETE is the string
	 * "RETURN_DELETE". Most PARAM_ keys drop their prefix, e.g. PARAM_SQL_NAME is "SQL_NAME", but
	 * PARAM_OBJS keeps it as "PARAM_OBJS", so build keys from the constants rather than by string
	 * concatenation.
	 */
	public static final String RETURN_DELETE = "RETURN_DELETE";

	public static final String RETURN_PROCEDURE = "RETURN_PROCEDURE";

	public static final String RETURN_QUERY = "RETURN_QUERY";

	public static final String RETURN_UPDATE = "RETURN_UPDATE";

	/**
	 * DML条目类型：执行的查询语句
	 **/
	public final static int DML_TYPE_QUERY = 1;
	/**
	 * DML条目类型：执行的更新语句
	 **/
	public final static int DML_TYPE_UPDATE = 2;
	
	/**
	 * DML条目类型：执行的存储过程
	 **/
	public final static int DML_TYPE_PROCEDURE = 3;

	/**
	 * Version 0.1.0, evaluated once when the interface is initialized; the binary timestamp comes
	 * from ClassUtils reading IDataBaseSevice.class.
	 */
	public static final IServiceVersion	VERSION	= new ServiceVersion(
			0,// 主版本
			1,// 次版本
			0,// 修订版本
			"devuser",// 开发者名称
			"devuser@mail.example",// 开发者联系方式
			200904132304L,// 服务更新时间
			ClassUtils.getClassTimestamp(IDataBaseSevice.class));// 服务二进制代码时间

	/**
	 * 统计参数
	 */
	public interface ICountParam extends IServiceParam {

	}

	/**
	 * 统计返回
	 */
	public interface ICountReturn extends IServiceReturn {

	}

	/**
	 * 统计参数
	 */
	public static class CountParam extends ServiceParam implements ICountParam {
		/**
		 * Fixed serialization id; CountParam declares no fields, so any counting criteria must
		 * travel in what ServiceParam already holds.
		 */
		private static final long	serialVersionUID	= 1L;

	}

	/**
	 * 统计返回
	 */
	public static class CountReturn extends ServiceReturn implements
			ICountReturn {
		/**
		 * CountReturn adds no fields either, so a count result can only be carried by
		 * ServiceReturn's own state.
		 */
		private static final long	serialVersionUID	= 1L;

	}

	/**
	 * 删除参数
	 */
	public interface IDeleteParam extends IServiceParam {
		/**
		 * 直接的删除语句
		 */
		String getDirectSql();

	}

	/**
	 * 删除返回
	 */
	public interface IDeleteReturn extends IServiceReturn {
	}

	/**
	 * 删除参数
	 */
	public static class DeleteParam extends ServiceParam implements
			IDeleteParam {
		private static final long	serialVersionUID	= 1L;
		/**
		 * 直接的SQL语句
		 */
		private String				directSql			= null;

		@Override
		public String getDirectSql() {
			// Returns the statement exactly as stored: null until setDirectSql is called, and
			// nothing checks that the text is actually a delete.
			return directSql;
		}

		/**
		 * 直接的SQL语句
		 */
		public void setDirectSql(String directSql) {
			// Stores the text unchanged; passing null puts the field back into its unset state.
			this.directSql = directSql;
		}

	}

	/**
	 * 删除返回
	 */
	public static class DeleteReturn extends ServiceReturn implements
			IDeleteReturn {
		private static final long	serialVersionUID	= 1L;

	}

	/**
	 * 执行数据库脚本
	 */
	public interface IProcedureParam extends IServiceParam {
		/**
		 * 直接的执行脚本
		 */
		String getDirectSql();

	}

	/**
	 * 执行数据库脚本返回
	 */
	public interface IProcedureReturn extends IServiceReturn {
	}

	/**
	 * 执行数据库脚本
	 */
	public static class ProcedureParam extends ServiceParam implements
			IProcedureParam {
		private static final long	serialVersionUID	= 1L;
		/**
		 * 直接的SQL语句
		 */
		private String				directSql			= null;

		@Override
		public String getDirectSql() {
			// Same contract as DeleteParam's accessor: null until set, returned verbatim.
			return directSql;
		}

		/**
		 * 直接的SQL语句
		 */
		public void setDirectSql(String directSql) {
			// No trimming or validation; the script text is kept exactly as given.
			this.directSql = directSql;
		}

	}

	/**
	 * 执行数据库脚本返回
	 */
	public static class ProcedureReturn extends ServiceReturn implements
			IProcedureReturn {
		private static final long	serialVersionUID	= 1L;

	}

	/**
	 * 查询排序参数
	 */
	public interface IQueryOrderParam extends IServiceOrderParam { 
	}

	/**
	 * 查询分页参数
	 */
	public interface IQueryPageParam extends IServicePageParam { 
	}

	/**
	 * 查询排序参数
	 */
	public static class QueryOrderParam extends ServiceOrderParam implements
			IQueryOrderParam {
		/**
		 * Adds no fields; all ordering state lives in ServiceOrderParam.
		 */
		private static final long	serialVersionUID	= 1L;

	}

	/**
	 * 查询分页参数
	 */
	public static class QueryPageParam extends ServicePageParam implements
			IQueryPageParam {
		/**
		 * Each constructor forwards to the ServicePageParam constructor with the same parameter
		 * list, so this class adds no paging logic of its own.
		 */
		private static final long serialVersionUID = 1L;

		public QueryPageParam() {
			// Leaves every paging value to ServicePageParam's no-argument constructor.
			super();
		}

		/**
		 * @param isPaged
		 *            是否分页
		 * @param pageNumber
		 *            页码
		 * @param pageSize
		 *            每页尺寸
		 */
		public QueryPageParam(boolean isPaged, int pageNumber, int pageSize) {
			// For example (true, 2, 20) passes isPaged true, page number 2 and page size 20
			// straight through, in that order.
			super(isPaged, pageNumber, pageSize);
		}

		/**
		 * @param isPaged
		 *            是否分页
		 * @param maxPageSize
		 *            最大每页行数
		 */
		public QueryPageParam(boolean isPaged, int maxPageSize) {
			// The int here is a maximum page size, not a page number: (true, 500) means at most
			// 500 rows per page.
			super(isPaged, maxPageSize);
		}

		/**
		 * @param isOnlyCount
		 *            是否只返回统计
		 */
		public QueryPageParam(boolean isOnlyCount) {
			// A lone boolean means count-only, not isPaged, so new QueryPageParam(true) requests
			// only the count.
			super(isOnlyCount);
		}

		/**
		 * @param pageNumber
		 *            页码
		 * @param pageSize
		 *            每页尺寸
		 */
		public QueryPageParam(int pageNumber, int pageSize) {
			// (3, 10) selects page 3 with 10 rows per page; unlike the three-argument form, it
			// passes no isPaged flag.
			super(pageNumber, pageSize);
		}

		/**
		 * @param maxPageSize
		 *            最大每页行数
		 */
		public QueryPageParam(int maxPageSize) {
			// A lone int is the maximum page size, so new QueryPageParam(10) does not select page
			// 10.
			super(maxPageSize);
		}

	}

	/**
	 * 查询参数
	 */
	public interface IQueryParam extends IServiceParam {
		/**
		 * Raw query text; ordering and paging are not part of this object but arrive as separate
		 * arguments to query.
		 */
		String getDirectSql();
	}


	/**
	 * 查询返回
	 */
	public interface IQueryReturn extends IServiceReturn {
		/**
		 * 总共页数
		 */
		int getTotalPageCount();

		/**
		 * 总共记录数
		 */
		int getTotalRowCount();

	}

	/**
	 * 查询参数
	 */
	public static class QueryParam extends ServiceParam implements IQueryParam {
		private static final long	serialVersionUID	= 1L;
		
		/**
		 * 直接的SQL语句
		 */
		private String				directSql			= null;

		@Override
		public String getDirectSql() {
			// null until setDirectSql runs; the query operation receives whatever string was
			// stored, unchecked.
			return directSql;
		}

		/**
		 * 直接的SQL语句
		 */
		public void setDirectSql(String directSql) {
			// Overwrites any earlier text; there is no append or merge.
			this.directSql = directSql;
		}

	}

	/**
	 * 查询返回
	 */
	public static class QueryReturn extends ServiceReturn implements IQueryReturn {
		private static final long	serialVersionUID	= 1L;
		
		/**
		 * Stays 0 until setTotalPageCount is called; nothing in this class derives it from
		 * totalRowCount.
		 */
		private int totalPageCount;
		
		/**
		 * Stays 0 until set and is independent of totalPageCount; neither setter reads or adjusts
		 * the other field.
		 */
		private int totalRowCount; 

		/**
		 * Accepts any int, including negatives; no range check is made.
		 */
		public void setTotalRowCount(int totalRowCount) {
			this.totalRowCount = totalRowCount;
		}

		public void setTotalPageCount(int totalPageCount) {
			this.totalPageCount = totalPageCount;
		}
		
		@Override
		public int getTotalPageCount() {
			return this.totalPageCount;
		}
		
		@Override
		public int getTotalRowCount() {
			return this.totalRowCount;
		}

	}

	/**
	 * 开启事物
	 */
	public interface IStartTransactionParam extends IServiceParam {
		/**
		 * 取的事物名称
		 */
		public String getTransactionName();
	}

	/**
	 * 开启事物返回
	 */
	public interface IStartTransactionReturn extends IServiceReturn {
	}

	/**
	 * 开启事物
	 */
	public static class StartTransactionParam extends ServiceParam implements
			IStartTransactionParam {
		private static final long	serialVersionUID	= 1L;

		/**
		 * 取的事物名称
		 */
		private String				transactionName;

		/**
		 * Leaves transactionName null until setTransactionName is called.
		 */
		public StartTransactionParam() {
		}

		/**
		 * Stores the name as given; null or repeated names are not rejected here.
		 */
		public StartTransactionParam(String transactionName) {
			this.transactionName = transactionName;
		}

		@Override
		public String getTransactionName() {
			return transactionName;
		}

		public void setTransactionName(String transactionName) {
			// Replaces the name outright; any earlier value is lost.
			this.transactionName = transactionName;
		}

	}

	/**
	 * 开启事物返回
	 */
	public static class StartTransactionReturn extends ServiceReturn implements
			IStartTransactionReturn {
		private static final long	serialVersionUID	= 1L;

	}

	/**
	 * 关闭事物
	 */
	public interface IStopTransactionParam extends IServiceParam {

		/**
		 * 取的事物名称
		 */
		public String getTransactionName();

		/**
		 * 停止事物的同时，是否提交
		 */
		public boolean isCommit();
	}

	/**
	 * 关闭事物返回
	 */
	public interface IStopTransactionReturn extends IServiceReturn {
	}

	/**
	 * 关闭事物
	 */
	public static class StopTransactionParam extends ServiceParam implements
			IStopTransactionParam {
		private static final long	serialVersionUID	= 1L;

		/**
		 * 取的事物名称
		 */
		private String				transactionName;

		/**
		 * Whether stopping the transaction should also commit it; every constructor assigns it,
		 * and all but the three-argument one assign true.
		 */
		private boolean				isCommit;

		public StopTransactionParam() {
			// Explicit true: without this line the Java default for boolean fields would leave a
			// plain new StopTransactionParam() set not to commit.
			this.isCommit = true;
		}

		public StopTransactionParam(String transactionName) {
			this.transactionName = transactionName;
			// Same default as the no-argument form: naming the transaction alone still means
			// commit.
			this.isCommit = true;
		}

		public StopTransactionParam(String transactionName, boolean isCommit) {
			this.transactionName = transactionName;
			// Only this constructor and setCommit can make isCommit false, e.g. new
			// StopTransactionParam("t1", false).
			this.isCommit = isCommit;
		}

		@Override
		public String getTransactionName() {
			return transactionName;
		}

		@Override
		public boolean isCommit() {
			return isCommit;
		}

		public void setTransactionName(String transactionName) {
			this.transactionName = transactionName;
		}

		public void setCommit(boolean isCommit) {
			// Can flip the flag either way after construction, overriding whatever the constructor
			// set.
			this.isCommit = isCommit;
		}
	}

	/**
	 * 关闭事物返回
	 */
	public static class StopTransactionReturn extends ServiceReturn implements
			IStopTransactionReturn {
		private static final long	serialVersionUID	= 1L;

	}

	/**
	 * 更新
	 */
	public interface IUpdateParam extends IServiceParam {
		
		/**
		 * 直接的命令SQL语句
		 */
		String getDirectSql();
		
		/**
		 * 取的事物名称
		 */
		public String getTransactionName();
	}

	/**
	 * 更新
	 */
	public interface IUpdateReturn extends IServiceReturn {
	}

	/**
	 * 更新
	 */
	public static class UpdateParam extends ServiceParam implements
			IUpdateParam {
		private static final long	serialVersionUID	= 1L;

		/**
		 * 直接的SQL语句
		 */
		private String				directSql			= null;
		/**
		 * 取的事物名称
		 */
		private String				transactionName;

		/**
		 * Both fields start null; directSql can be filled in later through setDirectSql, but
		 * transactionName has no setter, so it stays null for an object built this way.
		 */
		public UpdateParam() {

		}

		public UpdateParam(String directSql) {
			// A single String argument is the SQL text, not the transaction name.
			this.directSql = directSql;
		}

		/**
		 * Only constructor that sets transactionName; since no setter exists, the name is fixed
		 * from here on.
		 */
		public UpdateParam(String directSql, String transactionName) {
			this.directSql = directSql;
			this.transactionName = transactionName;
		}

		@Override
		public String getDirectSql() {
			return directSql;
		}

		public void setDirectSql(String directSql) {
			this.directSql = directSql;
		}

		@Override
		public String getTransactionName() {
			// null unless the two-argument constructor supplied a name.
			return transactionName;
		}

	}

	/**
	 * 更新
	 */
	public static class UpdateReturn extends ServiceReturn implements
			IUpdateReturn {
		private static final long	serialVersionUID	= 1L;

	}

	/**
	 * 统计数量
	 */
	public ICountReturn count(ICountParam param)
			throws ServiceException;

	/**
	 * 删除
	 */
	public IDeleteReturn delete(IDeleteParam param) throws ServiceException;

	/**
	 * 执行数据库脚本
	 */
	public IProcedureReturn procedure(IProcedureParam param) throws ServiceException;
	
	/**
	 * 执行数据库脚本
	 */
	public IProcedureReturn procedureResultSet(IProcedureParam param) throws ServiceException;

	/**
	 * 查询
	 */
	public IQueryReturn query(IQueryParam param, IQueryOrderParam orderParam,
			IQueryPageParam pageParam) throws ServiceException;

	/**
	 * 开启一个事物
	 */
	public IStartTransactionReturn startTransaction(IStartTransactionParam param)
			throws ServiceException;

	/**
	 * 关闭一个事物
	 */
	public IStopTransactionReturn stopTransaction(IStopTransactionParam param)
			throws ServiceException;

	/**
	 * 更新
	 */
	public IUpdateReturn update(IUpdateParam param) throws ServiceException;
}
