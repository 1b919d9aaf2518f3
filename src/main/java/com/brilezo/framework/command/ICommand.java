package com.brilezo.framework.command;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

 /**
  * 命令对象接口
  */
 public interface ICommand extends Serializable, Cloneable, ILogable, IBytable {
   /**
    * Interface fields are implicitly public static final, so these are shared constants of every
    * command class. Commands carry the tag "GC"; responses use "GCR".
    */
   public final static String PROTOCOL_TAG = "GC";
   public final static String STAR = "*";
   /**
    * Kept apart from the type codes below, none of which is 0.
    */
   public final static int CMD = 0;
  
   /**
    * Command type codes returned by getCmd. Each abbreviation matches an IGCBuilder pair, for
    * example TC with build(TmlCtrlCmd) and supportedTC. Keep every value unique so a code maps to
    * one command kind. Some groups are consecutive: PRQ, PRR, PRS are 583583639 to 583583641, and
    * RTQ/RTR/RTS and RLQ/RLR/RLS follow the same pattern. A renumbering should keep each group
    * together.
    */
   public final static int TC  = 2097035367; //terminal control                    终端控制
   public final static int EC  = 2097034902; //external control                    外部控制
   public final static int MS  = 2097035166; //message sending                     消息发送
   public final static int EDS = 583572636;  //external data settings              设置外部数据
   public final static int EDG = 583572624;  //external data getting               获取外部数据
   public final static int TAQ = 583586956;  //terminal attribute query            终端属性查询
   public final static int EAQ = 583572541;  //external attribute query            外部属性查询
   public final static int TSQ = 583587514;  //terminal status query               终端状态查询
   public final static int ESQ = 583573099;  //external status query               外部状态查询
   public final static int TST = 583587517;  //terminal settings modify            终端设置修改
   public final static int TSTQ = 911343924; //terminal settings query             终端设置查询
   public final static int EST = 583573102;  //external settings modify            外部设置修改
   public final static int ESTQ = 910897059; //external settings query             外部设置查询
   public final static int PRST = 911223771; //positionpost report setting         位置速度上报设置
   public final static int PRR = 583583640;  //positionpost report rule remove     位置速度上报规则去除
   public final static int PRQ = 583583639;  //positionpost report query           位置速度上报查询
   public final static int PRS = 583583641;  //positionpost report switch          位置速度上报开关
   public final static int RTST = 911285275; //report trigger setting              事件触发上报设置
   public final static int RTR = 583585624;  //report trigger rule remove          事件触发上报规则去除
   public final static int RTQ = 583585623;  //report trigger query                事件触发上报查询
   public final static int RTS = 583585625;  //report trigger switch               事件触发上报开关
   public final static int RD  = 2097035306; //report handle data                  报表处理数据
   public final static int RLST = 911277587; //report logic setting                报表逻辑设置
   public final static int RLR = 583585376;  //report logic rule remove            报表逻辑规则去除
   public final static int RLQ = 583585375;  //report logic query                  报表逻辑查询
   public final static int RLS = 583585377;  //report logic switch                 报表逻辑开关
   
   /**
    * One counter shared by every command class in the JVM. It starts at 0. The field is final, so
    * it can only be advanced, never replaced. Static fields are not serialized, so each JVM
    * restarts it at 0.
    */
   public final static AtomicLong Seq = new AtomicLong(0);
   
   /**
    * 获取命令所属的协议标识
    * @return
    */
   String getTag();
   
   /**
    * 获取命令名称
    * @return
    */
   String getName();
   
   /**
    * 获取命令类型
    * @return
    */
   int getCmd();
   
   /**
    * 获取序号号
    * @return
    */
   long getSeq();

   /**
    * 设置序号号
    * @param seq
    */
   void setSeq(long seq);

   /**
    * 获取命令创建时间
    * @return
    */
   long getTime();

   /**
    * 设置命令创建时间
    * @param time
    */
   void setTime(long time);

   /**
    * 获取指令起始时的启动次数
    * @return
    */
   int getCycleTimes();

   /**
    * 设置指令起始时的启动次数
    * @param cycleTimes
    */
   void setCycleTimes(int cycleTimes);
   
   /**
    * 启动次数增长1
    * @return
    */
   int incrementCycleTimes();
   
   /**
    * 获取指令目标对象
    * @return
    */
   ITarget getTarget();
   
   /**
    * 获取指令执行超时时间
    * @return
    */
   long getTimeout();
   
   /**
    * 设置指令执行超时时间
    * @param timeout
    */
   void setTimeout(long timeout);
   
   /**
    * 指令是否需要回令
    * @return
    */
   boolean isNeedReturn();
   
   /**
    * 设置是否需要回令
    * @param needReturn
    */
   void setNeedReturn(boolean needReturn);
   
   /**
    * 设置指令目标对象
    * @param target
    */
   void setTarget(ITarget target);
   
   /**
    * 获取指令重传次数
    * @return
    */
   int getReSendTimes();
   
   /**
    * 设置指令重传次数
    * @param reSendTimes
    */
   void setReSendTimes(int reSendTimes);
   
   /**
    * 获取指令发送人
    * @return
    */
   ICommander getCommander();
   /**
    * 设置指令发送人
    * @param commander
    */
   void setCommander(ICommander commander);
   
   /**
    * 获取接口ids，当前命令通过哪些接口获取目标id列表
    * @return
    */
   List<String> getInterfaceIdList();
   
   /**
    * 获取指令费用
    * @return
    */
   int getFee();
   
   /**
    * 设置指令费用
    * @param fee
    */
   void setFee(int fee);
   
   /**
    * 获取指令参数对象
    * @return
    */
   TObject getParam();

   /**
    * 设置指令参数对象
    * @param param
    */
   void setParam(TObject param);
  
   /**
    * 添加参数
    * @param key
    * @param value
    * @return
    */
   TObject putParam(String key, TObject value);
   
   /**
    * 取得参数
    * @param key
    * @return
    */
   TObject takeParam(String key);

   /**
    * 指令是否生成透传报文
    * @return
    */
   boolean isTransparent();

   /**
    * 设置指令是否生成透传报文
    * @param flag
    */
   void setTransparent(boolean flag);

   /**
    * 添加跟踪对象
    * @param commandTrace
    */
   int addTrace(ICommandTrace commandTrace);

   /**
    * 获取指令是否跟踪
    * @return
    */
   boolean isTrace();

   /**
    * 设置指令是否跟踪
    * @param flag
    */
   void setTrace(boolean flag);

   /**
    * 获取指令跟踪集合
    * @return
    */
   List<ICommandTrace> getTraceList();
   
   /**
    * 生成GC报文
    * @param gcBuilder
    * @return
    * @throws CommandToGCException
    */
   String toGC(IGCBuilder gcBuilder) throws CommandToGCException;
   
   /**
    * 生成GC透传报文
    * @param cmBuilder
    * @return
    * @throws CommandToCMException
    */
   String toCM(ICMBuilder cmBuilder) throws CommandToCMException;
   
 }
